/*
 * Drives the screen for creating a new asset loan or recording the return of loaned assets, with
 * the mode set by the "loan_type" intent extra. Assets chosen from a list bottom sheet or returned
 * by a barcode scanner go into the presenter's selectedAssetList, and each one is shown as a chip
 * in chipsView. The presenter loads sites, users and loan data and reports back through the
 * overridden interface methods, such as progress, messages, list sheets and results. The site and
 * user fields are disabled when tapped and are enabled again only when progress is dismissed. The
 * submit menu item validates the form and dates, then asks the presenter to add the loan or return
 * it.
 */
package com.calvodex.assetexplorer.addloanasset.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.chip.ChipGroup
import com.google.zxing.integration.android.IntentIntegrator
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.addasset.adapter.IOnSiteItemSelectedKotlin
import com.calvodex.assetexplorer.addasset.model.SiteKotlin
import com.calvodex.assetexplorer.addasset.view.SiteListFragmentKotlin
import com.calvodex.assetexplorer.addloanasset.interfaces.AddLoanInterface
import com.calvodex.assetexplorer.addloanasset.model.AddLoanAssetResponse
import com.calvodex.assetexplorer.addloanasset.presenter.AddLoanPresenter
import com.calvodex.assetexplorer.basesetup.BaseActivityKotlin
import com.calvodex.assetexplorer.basesetup.DatePickerFragment
import com.calvodex.assetexplorer.databinding.ActivityAddLoanAssetBinding
import com.calvodex.assetexplorer.editasset.model.UserDetail
import com.calvodex.assetexplorer.editasset.view.IOnUserSelected
import com.calvodex.assetexplorer.editasset.view.UserFragment
import com.calvodex.assetexplorer.loandetails.view.LoanDetailsActivity
import com.calvodex.assetexplorer.scanasset.view.ScanType
import com.calvodex.assetexplorer.scanasset.view.ScannerActivityKotlin
import com.calvodex.assetexplorer.scanasset.view.ScannerActivityNonPlayServicesKotlin
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin
import com.calvodex.assetexplorer.searchasset.model.DepartmentKotlin
import com.calvodex.assetexplorer.utils.AssetUtilsKotlin
import com.calvodex.assetexplorer.utils.AssetUtilsKotlin.dateToMillis
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

/**
 * Implements the presenter's view contract and the callbacks of the site, user, asset list and
 * asset detail sheets, so each of those reports straight back to this activity.
 */
class AddLoanAssetActivity : BaseActivityKotlin(), AddLoanInterface, IOnSiteItemSelectedKotlin,
    IOnUserSelected, AssetListLoanBottomSheet.AssetListInterface,
    AssetDetailsBottomSheet.AssetDetailsBottomSheetInterface {

    /**
     * Created again each time openAssetListBottomSheet runs; it is never read before that first
     * assignment.
     */
    private lateinit var assetListLoanBottomSheet: AssetListLoanBottomSheet
    /**
     * Loan start in milliseconds, read from the "loan_start_time" extra in return mode and 0
     * otherwise; together with maxDate it is the lower bound for the return date.
     */
    private var loanStartDate = 0L
    /**
     * Latest loanStart among the selected assets. It is recomputed before the return-date picker
     * opens and again before a return is submitted.
     */
    private var maxDate = 0L
    /**
     * Compared against the literal strings "Add Loan" and "Return Loan". Only "Return Loan"
     * changes the UI, but submit and end-date picking take the return path for any value other
     * than "Add Loan", including this empty default.
     */
    private var loanType: String? = ""

    /**
     * Assigned first thing in onCreate; every other method reads views through it.
     */
    lateinit var viewBinding: ActivityAddLoanAssetBinding

    /**
     * Built lazily on first use, with this activity passed as both constructor arguments.
     */
    private val addLoanPresenter: AddLoanPresenter by lazy {
        AddLoanPresenter(
            this,
            this
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityAddLoanAssetBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // readIntent must run before setToolbar, setReturnLoanUi and the listeners, because they
        // all read loanType; the toolbar title and return-mode layout are decided only once, here.
        readIntent()
        chipsViewTouchListener()
        chipsEditTextClickListener()
        setToolbar()
        setReturnLoanUi()
        scanIconClickListener()
        showStartDateDialog()
        showEndDateDialog()
        userCheck()
        viewBinding.includeLayoutAddLoanAsset.etComments.imeOptions = EditorInfo.IME_ACTION_DONE

        viewBinding.includeLayoutAddLoanAsset.etSites.setOnClickListener {
            // The field stays disabled so repeated taps cannot start overlapping site requests;
            // setClickable, reached through dismissProgress, enables it again.
            viewBinding.includeLayoutAddLoanAsset.etSites.isEnabled = false
            addLoanPresenter.getSiteList()
        }

        viewBinding.includeLayoutAddLoanAsset.etLoanedUser.setOnClickListener {
            viewBinding.includeLayoutAddLoanAsset.etLoanedUser.isEnabled = false
            addLoanPresenter.getUsersList()
        }
    }

    private fun readIntent() {
        // Without this extra loanType keeps its empty default, and the screen stays in the
        // add-loan layout.
        if (intent.getStringExtra("loan_type") != null) {
            loanType = intent.getStringExtra("loan_type")
        }

        if (loanType == "Return Loan") {
            // Only return mode accepts a preselected asset list; the cast requires the extra to
            // hold an ArrayList of AssetKotlin.
            if (intent.getSerializableExtra("return_loan_from_multi_selection") != null) {
                addLoanPresenter.selectedAssetList.addAll(
                    intent.extras?.getSerializable("return_loan_from_multi_selection") as ArrayList<AssetKotlin>
                )

                // The display name from "user" is shown only when a user id is also present; the
                // non-null assertion relies on that same key check.
                if (intent.extras?.getString("selected_user_id") != null) {
                    viewBinding.includeLayoutAddLoanAsset.etLoanedUser.setText(
                        intent.extras?.getString(
                            "user"
                        )
                    )
                    addLoanPresenter.selectedUserId =
                        intent.extras?.getString("selected_user_id")!!
                }
                // The presenter list was just filled, so addChipFromList finds every name already
                // present and only builds chips without adding duplicates.
                addChipFromList(
                    viewBinding.includeLayoutAddLoanAsset.chipsView,
                    addLoanPresenter.selectedAssetList
                )

                // A missing extra gives 0, but a non-numeric string makes toLong throw
                // NumberFormatException.
                loanStartDate= intent.getStringExtra("loan_start_time")?.toLong() ?: 0L
            }
        }
    }

    /**
     * Builds one removable chip for an asset. Both its click and its close actions find the asset
     * again from the chip text, so the text must stay equal to the asset name.
     */
    private fun getChip(
        chipGroup: ChipGroup,
        asset: AssetKotlin
    ): Chip {
        val chip = Chip(this)
        val chipDrawable = ChipDrawable.createFromResource(this, R.xml.chip)
        chip.setChipDrawable(chipDrawable)
        // Converts 10 dp to pixels; at a display density of 2.0 this gives 20 px of padding on
        // every side.
        val paddingDp = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 10f,
            resources.displayMetrics
        ).toInt()
        chip.setPadding(paddingDp, paddingDp, paddingDp, paddingDp)

        chip.setOnClickListener {
            // The lookup by name is asserted non-null, so a chip whose name is no longer in
            // selectedAssetList throws here.
            addLoanPresenter.addLoanInterface.showAssetDetails(
                addLoanPresenter.getAssetDetailFromSelectedAssetsUsingName(
                    chip.text.toString()
                )!!
            )

            // Clears any checked state the tap left on the group, so chips do not stay checked.
            chipGroup.clearCheck()
        }

        chip.setBackgroundColor(Color.parseColor("#e5e5e5"))
        chip.text = asset.name
        // Removes the view first. When the last chip is gone, the empty group is swapped back for
        // the edit text. Then the matching asset is dropped from the presenter list, keeping chips
        // and selection in step.
        chip.setOnCloseIconClickListener {
            chipGroup.removeView(chip)

            if (viewBinding.includeLayoutAddLoanAsset.chipsView.childCount <= 0) {
                viewBinding.includeLayoutAddLoanAsset.chipsEdittext.visibility = View.VISIBLE
                viewBinding.includeLayoutAddLoanAsset.chipsView.visibility = View.GONE
            }
            addLoanPresenter.getAssetDetailFromSelectedAssetsUsingName(chip.text.toString())?.let {
                addLoanPresenter.selectedAssetList.remove(it)
            }
        }
        return chip
    }

    /* Opens the bottom sheet with list of assets when chip edit text is clicked if site is selected */
    private fun chipsEditTextClickListener() {
        viewBinding.includeLayoutAddLoanAsset.chipsEdittext.setOnClickListener(View.OnClickListener {
            // A network check comes before every asset list opens, because the sheet's contents
            // are not available offline.
            if (isNetworkAvailable()) {
                // In return mode the site field is hidden, so the sheet opens with no site check;
                // in add mode the site text must differ from the placeholder title.
                if (loanType == "Return Loan") {
                    openAssetListBottomSheet(
                        viewBinding.includeLayoutAddLoanAsset.etSites.text.toString(), loanType
                    )
                } else {
                    if (viewBinding.includeLayoutAddLoanAsset.etSites.text.toString() != getString(R.string.add_asset_select_site_bottom_sheet_title)) {
                        openAssetListBottomSheet(
                            viewBinding.includeLayoutAddLoanAsset.etSites.text.toString(), loanType
                        )
                    } else {
                        showSnackBar(viewBinding.parentLay, getString(R.string.select_site_error))
                    }
                }
            } else {
                showSnackBar(viewBinding.parentLay, getString(R.string.network_unavailable))
            }

        })
    }

    private fun openAssetListBottomSheet(site: String, pLoanType: String?) {
        // The sheet receives the current selection, so it can show what is already chosen, plus
        // the site text and loan mode.
        val assetBundle = Bundle()
        assetBundle.putSerializable("selected_list", addLoanPresenter.selectedAssetList)
        assetBundle.putString("site", site)
        assetBundle.putString("loan_type", pLoanType)

        assetListLoanBottomSheet = AssetListLoanBottomSheet()
        assetListLoanBottomSheet.arguments = assetBundle
        assetListLoanBottomSheet.show(
            supportFragmentManager,
            assetListLoanBottomSheet.tag
        )
    }

    /* Chips View is visible once the asset is selected. On tapping chip view assets list is shown if site is selected */
    private fun chipsViewTouchListener() {
        viewBinding.includeLayoutAddLoanAsset.chipsView.setOnClickListener(View.OnClickListener {

            if (isNetworkAvailable()) {
                // Same rule as the edit-text listener, with the conditions in a different order:
                // add mode needs a chosen site, and return mode always opens the sheet.
                if ((viewBinding.includeLayoutAddLoanAsset.etSites.text.toString() != getString(R.string.add_asset_select_site_bottom_sheet_title)) && (loanType != "Return Loan")
                ) {

                    openAssetListBottomSheet(
                        viewBinding.includeLayoutAddLoanAsset.etSites.text.toString(), loanType
                    )

                } else if (loanType == "Return Loan") {
                    openAssetListBottomSheet(
                        viewBinding.includeLayoutAddLoanAsset.etSites.text.toString(), loanType
                    )
                } else {
                    showSnackBar(viewBinding.parentLay, getString(R.string.select_site_error))
                }
            } else {
                showSnackBar(viewBinding.parentLay, getString(R.string.network_unavailable))
            }

        })
    }

    /**
     * Clears the group and rebuilds one chip per list entry. An entry is appended to
     * selectedAssetList only when no asset with that name is already there, so passing the
     * presenter's own list never duplicates it.
     */
    private fun addChipFromList(chipGroup: ChipGroup, list: ArrayList<AssetKotlin>) {
        chipGroup.visibility = View.VISIBLE
        viewBinding.includeLayoutAddLoanAsset.chipsEdittext.visibility = View.GONE
        chipGroup.removeAllViews()
        for (i in 0 until list.size) {
            chipGroup.addView(getChip(chipGroup, list[i]))
            if (!addLoanPresenter.inAssetSelectedList(list[i].name)) {
                addLoanPresenter.selectedAssetList.add(list[i])
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results from the Play Services scanner and from the non-Play Services scanner
        if (requestCode == 1 || requestCode == IntentIntegrator.REQUEST_CODE) {
            // On success loanType is replaced by the scanner's "loan_type" extra, and the scanned
            // list replaces the whole selection. An empty list clears the selection and brings the
            // edit text back.
            if ((resultCode == RESULT_OK)) {
                loanType = data?.getStringExtra("loan_type").toString()
                if (data != null) {
                    val scannedResult =
                        data.getSerializableExtra("scanned_result") as ArrayList<AssetKotlin>?

                    scannedResult?.let {
                        setSelectedList(it)
                    }

                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.add_loan_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Routes the toolbar home item through the back dispatcher, so it behaves like the
            // system back action.
            onBackPressedDispatcher.onBackPressed()
        } else if (item.itemId == R.id.btn_submit) {
            // Only "Add Loan" goes to addLoan; every other value is checked as a return.
            if (loanType == "Add Loan") {
                addLoan()
            } else {
                // The list is sorted newest start first, so its first element holds the latest
                // loan start. When no selected asset has a loan start, maxDate is reset to 0.
                val list = getSortedByLoanDateAssetList()

                // Example: loanStartDate 1000 and the newest asset loanStart 5000 give a bound of
                // 5000, so an end date parsed as 4000 shows the error and 6000 submits.
                if (list.isNotEmpty()){
                    list.first().loanStart?.let {
                        maxDate = it.value!!.toLong()
                    }
                }else{
                    maxDate = 0L
                }
                if (maxOf(loanStartDate, maxDate) <= dateToMillis(viewBinding.includeLayoutAddLoanAsset.etLoanEndDate.text.toString())){
                    returnLoan()
                }else{
                    showSnackBar(viewBinding.parentLay,getString(R.string.greater_end_date_error))
                }


            }
        }
        // Returns true for every item, so the menu event is always treated as handled here.
        return true
    }

    override fun onDestroy() {
        // Released before super.onDestroy while the presenter is still reachable; this also
        // creates the lazy presenter if nothing used it before.
        addLoanPresenter.disposeDisposable()
        super.onDestroy()
    }

    override fun onRestart() {
        super.onRestart()
        // Hides any keyboard still open when the user comes back to this screen.
        hideKeyboard(this)
    }

    /**
     * On click of etLoanStartDate, date picker dialog is shown
     */
    private fun showStartDateDialog() {
        //START DATE DIALOG
        viewBinding.includeLayoutAddLoanAsset.etLoanStartDate.setText(
            SimpleDateFormat("dd/MM/yyyy").format(System.currentTimeMillis())
        )
        // Both date fields start at today in dd/MM/yyyy and are later read back through
        // dateToMillis, so any text written into them must stay in a form that function accepts.
        setOnClickForStartDate()
    }

    /**
     * On click of etLoanEndDate, date picker dialog is shown
     */
    private fun showEndDateDialog() {
        //END DATE DIALOG
        viewBinding.includeLayoutAddLoanAsset.etLoanEndDate.setText(
            SimpleDateFormat("dd/MM/yyyy").format(System.currentTimeMillis())
        )
        setOnClickForEndDate()
    }

    /**
     * Shows date picker for start date selection
     */
    private fun setOnClickForStartDate() {
        viewBinding.includeLayoutAddLoanAsset.etLoanStartDate.setOnClickListener {
            // The picker opens on the date currently shown in the field.
            val selectedDateInMillis: Long =

                dateToMillis(viewBinding.includeLayoutAddLoanAsset.etLoanStartDate.text.toString())
            val datePickerFragment = DatePickerFragment(
                this,
                selectedDateInMillis
            )
            // If the new start falls after the shown end, the end is moved to the same day and the
            // user is warned. For example, with end 10/05 and a chosen start of 12/05, both fields
            // read 12/05.
            datePickerFragment.getDateValueFromDatePicker = { selectedDateValue ->
                setStartDate(selectedDateValue)
                if (selectedDateValue > dateToMillis(viewBinding.includeLayoutAddLoanAsset.etLoanEndDate.text.toString())) {
                    showSnackBar(
                        viewBinding.parentLay,
                        getString(R.string.greater_end_date_error)
                    )
                    setEndDate(selectedDateValue)
                }
            }
            datePickerFragment.show(supportFragmentManager, "datePicker")
        }
    }

    /**
     * Shows date picker for end date selection
     */
    private fun setOnClickForEndDate() {
        viewBinding.includeLayoutAddLoanAsset.etLoanEndDate.setOnClickListener {
            // Add mode bounds the picker by the start field. Return mode first recomputes maxDate
            // from the selection, falling back to 0 when no asset is selected or none has a
            // loanStart.
            if (loanType == "Add Loan") {
                showEndDateForAddLoan()
            } else {
                if (addLoanPresenter.selectedAssetList.isNotEmpty()) {
                    val list = getSortedByLoanDateAssetList()

                    if (list.isNotEmpty()){
                        list.first().loanStart?.let {
                            maxDate = it.value!!.toLong()
                        }
                    }else{
                        maxDate = 0L
                    }
                } else {
                    maxDate = 0L
                }

                showEndDateForReturnLoan()
            }
        }
    }

    /**
     * Keeps only assets with a loanStart and sorts them newest first. For example, starts of 100,
     * 300 and 200 come out as 300, 200, 100. A loanStart whose value is null fails the assertion.
     */
    private fun getSortedByLoanDateAssetList(): List<AssetKotlin> {
        val assetsWithLoanStart = addLoanPresenter.selectedAssetList.filter { it.loanStart != null }
        return assetsWithLoanStart.sortedWith { d1, d2 ->
            val d1Date = Date(d1.loanStart?.value!!.toLong())
            val d2Date = Date(d2.loanStart?.value!!.toLong())
            return@sortedWith d2Date.compareTo(d1Date)
        }
    }

    private fun showEndDateForAddLoan() {
        val endDate =
            dateToMillis(viewBinding.includeLayoutAddLoanAsset.etLoanEndDate.text.toString())
        val startDate =
            dateToMillis(viewBinding.includeLayoutAddLoanAsset.etLoanStartDate.text.toString())
        // The picker gets the shown end date as its initial value and the shown start date as its
        // extra bound.
        val endDatePickerFragment =
            DatePickerFragment(
                this,
                endDate,
                startDate
            )
        endDatePickerFragment.getDateValueFromDatePicker = { selectedDateValue -> setEndDate(selectedDateValue) }
        endDatePickerFragment.show(supportFragmentManager, "datePicker")

    }

    private fun showEndDateForReturnLoan() {
        val endDate =
            dateToMillis(viewBinding.includeLayoutAddLoanAsset.etLoanEndDate.text.toString())
        // Uses the later of the intent start and the newest asset start; for example, 0 and 5000
        // give 5000, so earlier days cannot be chosen.
        val minDate = maxOf(loanStartDate, maxDate)
        val endDatePickerFragment =
            DatePickerFragment(
                this,
                endDate,
                minDate
            )
        endDatePickerFragment.getDateValueFromDatePicker = { selectedDateValue -> setEndDate(selectedDateValue) }
        endDatePickerFragment.show(supportFragmentManager, "datePicker")
    }

    /**
     * Set start date to editText
     */
    fun setStartDate(millis: Long) {
        // Formats through AssetUtilsKotlin.millisToDate, so the text matches what dateToMillis
        // reads back.
        viewBinding.includeLayoutAddLoanAsset.etLoanStartDate.setText(AssetUtilsKotlin.millisToDate(millis))
    }

    /**
     * Set end date to editText
     */
    fun setEndDate(millis: Long) {
        viewBinding.includeLayoutAddLoanAsset.etLoanEndDate.setText(AssetUtilsKotlin.millisToDate(millis))
    }

    /*
    * Scan to add loaned assets or to return loaned assets
    */

    private fun scanIconClickListener() {
        viewBinding.includeLayoutAddLoanAsset.scanAsset.setOnClickListener {
            // Scanning is allowed only while fewer than 10 assets are selected; with 10 or more
            // the extra-assets error is shown.
            if (addLoanPresenter.selectedAssetList.size < 10) {
                // Permission is checked before network. Without the camera permission a request is
                // made, and its result comes back to onRequestPermissionsResult.
                if (checkForRequiredPermission(Manifest.permission.CAMERA)) {
                    if (isNetworkAvailable()) {
                        redirectToScannerActivity()
                    } else {
                        viewBinding.let { binding ->
                            showSnackBar(
                                binding.parentLay,
                                getString(R.string.network_unavailable)
                            )
                        }
                    }
                } else {
                    // Code 100 is the one onRequestPermissionsResult matches before retrying the
                    // scan.
                    requestPermission(arrayOf(Manifest.permission.CAMERA), 100)
                }
            } else {
                showSnackBar(
                    viewBinding.parentLay,
                    getString(R.string.additional_assets_error_message)
                )
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        // Dispatches back, then still returns the superclass result.
        return super.onSupportNavigateUp()
    }

    /* Configuring the Toolbar */
    private fun setToolbar() {
        setSupportActionBar(viewBinding.toolbar)

        if (loanType == "Return Loan") {
            viewBinding.toolbar.title = getString(R.string.return_loan)
        } else {
            viewBinding.toolbar.title = getString(R.string.add_loan)
        }

        // The action bar was set just above, so the non-null assertions hold.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(
            ContextCompat.getDrawable(
                this,
                R.drawable.toolbar_backarrow
            )
        )
    }

    /*
    * Checks for Google Play Services Availability and adds the next scanned asset to the list
    */

    private fun redirectToScannerActivity() {
        // Both branches send the same site, loan type and current selection. The Play Services
        // scanner starts with request code 1, and the ZXing capture activity reports under
        // IntentIntegrator.REQUEST_CODE; onActivityResult accepts both codes.
        if (checkPlayServices()) {
            val playServicesIntent =
                Intent(this@AddLoanAssetActivity, ScannerActivityKotlin::class.java)
            val bundle = Bundle()
            bundle.putString("site", addLoanPresenter.selectedSiteId)
            playServicesIntent.putExtra("is_scan_asset", ScanType.LOAN.type)
            bundle.putString("loan_type", loanType)
            bundle.putSerializable("loaned_assets", addLoanPresenter.selectedAssetList)
            playServicesIntent.putExtra("bundle", bundle)

            // In add mode, a site still showing the placeholder sets an error on the site field
            // and no scan starts; return mode skips this check.
            if (viewBinding.includeLayoutAddLoanAsset.etSites.text
                    .toString() == getString(R.string.add_asset_select_site_bottom_sheet_title) &&
                loanType == "Add Loan"
            ) {
                viewBinding.includeLayoutAddLoanAsset.layoutSiteListSpinner.error =
                    getString(R.string.add_asset_select_site_bottom_sheet_title)
            } else {
                viewBinding.includeLayoutAddLoanAsset.layoutSiteListSpinner.isErrorEnabled = false
                startActivityForResult(
                    playServicesIntent,
                    1
                )
            }
        } else {
            val bundle = Bundle()

            bundle.putString("site", addLoanPresenter.selectedSiteId)
            bundle.putString("loan_type", loanType)
            bundle.putSerializable("loaned_assets", addLoanPresenter.selectedAssetList)

            if (viewBinding.includeLayoutAddLoanAsset.etSites.text
                    .toString() == getString(R.string.add_asset_select_site_bottom_sheet_title) &&
                loanType == "Add Loan"
            ) {
                viewBinding.includeLayoutAddLoanAsset.layoutSiteListSpinner.error =
                    getString(R.string.add_asset_select_site_bottom_sheet_title)
            } else {
                viewBinding.includeLayoutAddLoanAsset.layoutSiteListSpinner.isErrorEnabled = false
                // The capture activity is swapped for ScannerActivityNonPlayServicesKotlin, and
                // the same extras travel through addExtra.
                val integrator = IntentIntegrator(this)
                integrator.setCaptureActivity(ScannerActivityNonPlayServicesKotlin::class.java)
                integrator.setOrientationLocked(true)
                integrator.addExtra("is_scan_asset", ScanType.LOAN.type)
                integrator.addExtra("bundle", bundle)
                integrator.initiateScan()
            }
        }
    }

    /*
    * Camera Permission Checking
    */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the camera request issued from the scan icon is handled. Granting it starts the
        // scanner right away; denying it shows a snackbar that points to settings.
        if (requestCode == 100) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                redirectToScannerActivity()
            } else {
                showSettingsnackBar(
                    viewBinding.parentLay,
                    getString(R.string.snackbar_camera_permission_msg)
                )
            }
        }
    }

    // checks for user text change
    private fun userCheck() {
        // Holds the text from before each edit, so the user-field error is cleared only when the
        // text really changes, for example after a new user is picked.
        var user = ""
        viewBinding.includeLayoutAddLoanAsset.etLoanedUser.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                user = s.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (user != s.toString()) {
                    viewBinding.includeLayoutAddLoanAsset.loanedUser.isErrorEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    /**
     * Needs at least one chip and a user other than the placeholder title; otherwise an error is
     * shown and the presenter is not called.
     */
    private fun addLoan() {
        if (viewBinding.includeLayoutAddLoanAsset.chipsView.childCount > 0) {

            if (viewBinding.includeLayoutAddLoanAsset.etLoanedUser.text
                    .toString() != getString(R.string.select_user_bottom_sheet_title)
            ) {
                // Both dates are parsed from the field text into milliseconds and passed as end
                // first, then start.
                val endDate = dateToMillis(
                    viewBinding.includeLayoutAddLoanAsset.etLoanEndDate.text.toString()
                )
                val startDate = dateToMillis(
                    viewBinding.includeLayoutAddLoanAsset.etLoanStartDate.text.toString()
                )

                addLoanPresenter.addNewLoan(
                    endDate,
                    startDate,
                    viewBinding.includeLayoutAddLoanAsset.etComments.text.toString()
                )
                hideKeyboard(this)
            } else {
                viewBinding.includeLayoutAddLoanAsset.loanedUser.error =
                    getString(R.string.select_user_bottom_sheet_title)
            }
        } else {
            showSnackBar(viewBinding.parentLay, getString(R.string.helper_text_no_assets))
        }
    }

    /** Return Loan UI
     * - hide site list spinner
     * - hide loan start date editText
     * - if loan type is return loan then change the loaned user editText into returned user editText
     */
    private fun setReturnLoanUi() {
        // Return mode hides the site selector and the start date, and relabels the end-date and
        // user fields as return date and returned-by.
        if (loanType == "Return Loan") {
            viewBinding.includeLayoutAddLoanAsset.layoutSiteListSpinner.visibility = View.GONE
            viewBinding.includeLayoutAddLoanAsset.loanStartDate.visibility = View.GONE
            viewBinding.includeLayoutAddLoanAsset.loanEndDate.hint =
                getString(R.string.loan_return_date)
            viewBinding.includeLayoutAddLoanAsset.loanedUser.hint =
                getString(R.string.loan_returned_by)
        }
    }

    override fun updateAssetReturnStatus(isReturned: Boolean) {
        // False shows the return progress dialog; true dismisses it, which also enables the site
        // and user fields again.
        if (!isReturned) {
            val message = getString(R.string.progress_message_return)
            showProgress(message)
        } else {
            dismissProgress()
        }
    }

    override fun successMessage(message: String) {
        // The screen closes after any success toast.
        showToast(message, this)
        finish()
    }

    override fun failureMessage(failureMessage: String) {
        // A message equal to the success-return text also closes the screen; the toast is shown in
        // both cases.
        if (failureMessage == getString(R.string.success_return_message)) {
            finish()
        }
        showToast(failureMessage, this)
    }

    override fun setLoanAssetDetails(loanAssetDetails: AddLoanAssetResponse.SytaBex) {
        // Opens the details of the new loan and finishes, so back navigation skips this form.
        val intent = Intent(this, LoanDetailsActivity::class.java)
        intent.putExtra("loan_id", loanAssetDetails.id)
        intent.putExtra("custom_loan_id", loanAssetDetails.customId)
        startActivity(intent)
        finish()
    }

    override fun showAssetDetails(asset: AssetKotlin) {
        val assetBundle = Bundle()
        assetBundle.putString("loan_type", loanType)
        assetBundle.putString("asset_id", asset.id)
        // The repair flag comes from the presenter's repaired list; changes made in the sheet
        // return through updateRepairState.
        if (addLoanPresenter.inRepairedAssetList(asset.id)) {
            assetBundle.putBoolean("repair_state_value", true)
        } else {
            assetBundle.putBoolean("repair_state_value", false)
        }

        val assetDetailsBottomSheet = AssetDetailsBottomSheet()
        assetDetailsBottomSheet.arguments = assetBundle

        assetDetailsBottomSheet.show(
            supportFragmentManager,
            assetDetailsBottomSheet.tag
        )
    }

    override fun updateProgress(isLoading: Boolean) {
        if (isLoading) {
            dismissProgress()
        } else {
            val message = getString(R.string.progress_creating_loan)
            showProgress(message)
        }
    }

    private fun returnLoan() {
        // Needs network, at least one chip and a chosen user. The end date is sent as a string of
        // milliseconds.
        if (isNetworkAvailable()) {
            if (viewBinding.includeLayoutAddLoanAsset.chipsView.childCount >= 1) {

                if (viewBinding.includeLayoutAddLoanAsset.etLoanedUser.text
                        .toString() != getString(R.string.select_user_bottom_sheet_title)
                ) {
                    val endDate =
                        dateToMillis(viewBinding.includeLayoutAddLoanAsset.etLoanEndDate.text.toString())
                            .toString()
                    addLoanPresenter.returnSytaBex(
                        endDate,
                        viewBinding.includeLayoutAddLoanAsset.etComments.text.toString()
                    )
                    // RESULT_OK is set as soon as the request is handed to the presenter, before
                    // any reply arrives.
                    setResult(Activity.RESULT_OK)
                    viewBinding.includeLayoutAddLoanAsset.loanedUser.isErrorEnabled = false

                    hideKeyboard(this)
                } else {
                    viewBinding.includeLayoutAddLoanAsset.loanedUser.error =
                        getString(R.string.select_user_bottom_sheet_title)
                }
            } else {
                showSnackBar(viewBinding.parentLay, getString(R.string.helper_text_no_assets))
            }
        } else {
            showSnackBar(viewBinding.parentLay, getString(R.string.network_unavailable))
        }
    }

    /**
     * A non-empty list replaces the whole selection and rebuilds the chips. An empty list clears
     * the selection and shows the edit text; old chips stay in the hidden group until the next
     * rebuild.
     */
    override fun setSelectedList(selectedList: ArrayList<AssetKotlin>) {
        if (selectedList.size > 0) {
            addLoanPresenter.selectedAssetList.clear()
            addLoanPresenter.selectedAssetList.addAll(selectedList)

            viewBinding.includeLayoutAddLoanAsset.chipsEdittext.visibility = View.GONE
            viewBinding.includeLayoutAddLoanAsset.chipsView.visibility = View.VISIBLE

            // Finds the same chip group by id instead of through the binding.
            val chipsView = findViewById<ChipGroup>(R.id.chips_view)

            chipsView.removeAllViews()

            addChipFromList(chipsView, selectedList)
        } else {
            addLoanPresenter.selectedAssetList.clear()
            viewBinding.includeLayoutAddLoanAsset.chipsEdittext.visibility = View.VISIBLE
            viewBinding.includeLayoutAddLoanAsset.chipsView.visibility = View.GONE
        }
    }

    override fun updateRepairState(isRepaired: Boolean, assetId: String) {
        // Keeps the presenter's repaired list in step with the toggle in the detail sheet; removal
        // happens only when the id is found.
        if (isRepaired) {
            addLoanPresenter.addToRepairedAssetList(assetId)
        } else {
            addLoanPresenter.getAssetDetailFromRepairedAssetsUsingId(assetId)?.let {
                addLoanPresenter.repairedAssetsList.remove(it)
            }
        }
    }

    override fun onUserSelected(userId: String, name: String, department: DepartmentKotlin?) {
        // Selecting the same user again changes nothing. A new name changes the text, which lets
        // userCheck clear the field error.
        if (addLoanPresenter.selectedUserId != userId) {
            addLoanPresenter.selectedUserId = userId

            viewBinding.includeLayoutAddLoanAsset.etLoanedUser.setText(name)
        }
    }

    override fun selectedSiteItem(site: SiteKotlin) {
        // A different site discards the selected and repaired assets and their chips, so assets
        // chosen for one site never carry over; the site id is asserted non-null.
        if (addLoanPresenter.selectedSiteId != site.id) {
            addLoanPresenter.selectedSiteId = site.id!!
            viewBinding.includeLayoutAddLoanAsset.etSites.setText(site.name)
            viewBinding.includeLayoutAddLoanAsset.chipsView.removeAllViews()
            addLoanPresenter.selectedAssetList.clear()
            addLoanPresenter.repairedAssetsList.clear()
            viewBinding.includeLayoutAddLoanAsset.chipsView.visibility = View.GONE
            viewBinding.includeLayoutAddLoanAsset.chipsEdittext.visibility = View.VISIBLE
            viewBinding.includeLayoutAddLoanAsset.layoutSiteListSpinner.isErrorEnabled = false
        }
    }

    override fun showSiteListBottomSheetFragment(
        siteList: ArrayList<SiteKotlin>,
        selectedSite: String
    ) {
        // The sheet calls back into selectedSiteItem through this activity.
        val siteListBottomSheetFragment = SiteListFragmentKotlin.newInstance(
            siteList,
            selectedSite.toString(),
            this
        )
        siteListBottomSheetFragment.show(supportFragmentManager, "dialog")
    }

    override fun showUsersBottomSheetFragment(users: ArrayList<UserDetail>, selectedUser: String) {
        // The presenter's current user id marks the existing choice, and selections come back
        // through onUserSelected.
        val userFragment =
            UserFragment(users, addLoanPresenter.selectedUserId, "", this)
        userFragment.show(supportFragmentManager, "dialog")
    }

    override fun dismissProgress() {
        // Every dismissal also enables the site and user fields that were disabled when tapped.
        super.dismissProgress()
        setClickable()
    }

    override fun setClickable() {
        viewBinding.includeLayoutAddLoanAsset.etSites.isEnabled = true
        viewBinding.includeLayoutAddLoanAsset.etLoanedUser.isEnabled = true
    }

    override fun showSnackBar(message: String) {
        // Lets the presenter show a snackbar without holding a view; it always anchors to
        // parentLay.
        showSnackBar(viewBinding.parentLay, message)
    }
}
