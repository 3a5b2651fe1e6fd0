/*
 * Shows one loan's details in a two-tab pager, asking a presenter to load them by the "loan_id"
 * intent extra and filling the pager adapter's bindings when the presenter calls back through
 * LoanDetailInterface. When the presenter reports a selection, a contextual action mode starts on
 * the toolbar. Its menu either opens ExtendLoanBottomSheet to extend the selected assets or starts
 * AddLoanAssetActivity to return them. The selection lives in three presenter lists, which the
 * action mode clears when it ends. onCreate requests the details before setUpTabsLayout creates
 * the pager adapter, so the callbacks that reach that adapter must not run inside getLoanDetails
 * itself.
 */
package com.calvodex.assetexplorer.loandetails.view

import android.content.Intent
import android.os.Bundle
import android.view.ActionMode
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.addloanasset.view.AddLoanAssetActivity
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.basesetup.BaseActivityKotlin
import com.calvodex.assetexplorer.databinding.ActivityLoanDetailsBinding
import com.calvodex.assetexplorer.loandetails.adapter.LoanDetailsAdapter
import com.calvodex.assetexplorer.loandetails.adapter.LoanDetailsViewPagerAdapter
import com.calvodex.assetexplorer.loandetails.interfaces.LoanDetailInterface
import com.calvodex.assetexplorer.loandetails.model.ExtendAssetsInputData
import com.calvodex.assetexplorer.loandetails.model.LoanedAssetsResponse
import com.calvodex.assetexplorer.loandetails.presenter.LoanDetailsPresenter
import com.calvodex.assetexplorer.loanhistory.view.LoanHistoryActivity
import com.calvodex.assetexplorer.utils.AssetUtilsKotlin
import java.io.Serializable

class LoanDetailsActivity : BaseActivityKotlin(), LoanDetailInterface, ExtendLoanBottomSheet.ExtendLoanBottomSheetInterface {
    /**
     * Built on first access, which is the getLoanDetail call in onCreate; the callback created in
     * setActionMode only touches it once the action mode runs.
     */
    private val loanDetailsPresenter by lazy { LoanDetailsPresenter(this, this) }
    /**
     * The running contextual mode, null until a selection first starts one;
     * updateActionMode(false) and every page change finish it through this reference.
     */
    private var mode: ActionMode? = null
    /**
     * Assigned only in setUpTabsLayout; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loanDetailsViewPagerAdapter: LoanDetailsViewPagerAdapter
    private lateinit var viewBinding: ActivityLoanDetailsBinding
    private lateinit var actionMode: ActionMode.Callback
    /**
     * Replaced by a new Snackbar on every askRetry call.
     */
    private lateinit var retrySnackBar: Snackbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityLoanDetailsBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setToolBar()
        setActionMode()
        // The "loan_id" extra is required and must hold an integer string; a missing extra fails
        // the !! and non-numeric text makes toInt throw NumberFormatException.
        val loanId = intent.extras!!.getString("loan_id")
        getLoanDetail(loanId!!.toInt())
        setUpTabsLayout()

        viewBinding.btLoanHistory.setOnClickListener {
            startLoanHistoryActivity()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /**
     * Method to set the Action Mode
     */
    private fun setActionMode() {
        // While this mode is active the loan-history button is hidden, and onDestroyActionMode
        // shows it again.
        actionMode = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                viewBinding.btLoanHistory.visibility = View.GONE
                val inflater: MenuInflater? = mode?.menuInflater
                inflater?.inflate(R.menu.loan_details_menu, menu)
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return true
            }

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                when (item?.itemId) {
                    R.id.extend_loan_asset -> {
                        val bottomSheetDialogFragment = ExtendLoanBottomSheet()
                        val args = Bundle()
                        args.putSerializable("asset_list_to_extend", loanDetailsPresenter.assetListToExtend as Serializable)
                        args.putString("start_date", AssetUtilsKotlin.millisToDate(loanDetailsPresenter.startDate.toLong()))
                        // With more or fewer than one selected asset the presenter's loan-wide
                        // endDate is sent. With exactly one, that asset's own end time is looked
                        // up in assetList by id: selecting asset id 7 sends the endTime of the
                        // entry whose asset.id is 7. That element must be an
                        // ExtendAssetsInputData.Asset with a matching entry, or the cast or index
                        // throws.
                        if (loanDetailsPresenter.assetListToExtend.size != 1) {
                            args.putString("end_date", AssetUtilsKotlin.millisToDate(loanDetailsPresenter.endDate.toLong()))
                        } else {
                            val loanedEndDate = loanDetailsPresenter.assetList.filter { it.first.asset.id == (loanDetailsPresenter.assetListToExtend[0] as ExtendAssetsInputData.Asset).id }
                            args.putString("end_date", AssetUtilsKotlin.millisToDate(loanedEndDate[0].first.endTime.value.toLong()))
                        }

                        // The bottom sheet gets the same loan id that this screen loaded.
                        val loanId = intent.extras!!.getString("loan_id")!!
                        args.putString("loan_id", loanId)
                        bottomSheetDialogFragment.arguments = args
                        bottomSheetDialogFragment.show(supportFragmentManager, bottomSheetDialogFragment.tag)

                    }
                    R.id.return_loan_asset -> {
                        // The borrower name, borrower id and loan start time are all read from the
                        // first assetList entry, so this path needs at least one loaded asset.
                        val intent = Intent(this@LoanDetailsActivity, AddLoanAssetActivity::class.java)
                        intent.putExtra("loan_type", "Return Loan")
                        intent.putExtra("return_loan_from_multi_selection", loanDetailsPresenter.assetDetailsToReturn as Serializable)
                        intent.putStringArrayListExtra("asset_list_to_return", loanDetailsPresenter.assetToReturn)
                        intent.putExtra("user", loanDetailsPresenter.assetList[0].first.sytaBex.loanedTo.name)
                        intent.putExtra("selected_user_id", loanDetailsPresenter.assetList[0].first.sytaBex.loanedTo.id)
                        intent.putExtra("loan_start_time", loanDetailsPresenter.assetList[0].first.startTime.value)
                        // Started with request code 1, which onActivityResult handles.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivityForResult(intent, 1)
                    }
                }
                return true
            }

            // Called when the mode ends. If a selection existed, the adapter leaves selection mode
            // and is set on the RecyclerView again so its rows are rebound. Then the three
            // presenter selection lists are emptied so the next mode starts clean.
            override fun onDestroyActionMode(mode: ActionMode?) {
                viewBinding.btLoanHistory.visibility = View.VISIBLE
                if (loanDetailsPresenter.assetListToExtend.size > 0) {
                    loanDetailsPresenter.loanDetailsAdapter.isSelectionClick = false
                    loanDetailsViewPagerAdapter.loanedAssetsBinding.rvLoanedAssets.adapter = loanDetailsPresenter.loanDetailsAdapter
                    loanDetailsPresenter.assetListToExtend.clear()
                    loanDetailsPresenter.assetDetailsToReturn.clear()
                    loanDetailsPresenter.assetToReturn.clear()
                }
                // After the clearing above, the size here is always 0, so this branch runs
                // whenever a mode is passed in.
                if (loanDetailsPresenter.assetListToExtend.size == 0 && mode != null) {
                    mode.finish()
                }
            }
        }
    }

    /**
     * Method to set the toolbar
     */
    private fun setToolBar() {
        setSupportActionBar(viewBinding.toolbar)
        // The three supportActionBar!! calls rely on setSupportActionBar having just installed the
        // toolbar.
        supportActionBar!!.setHomeAsUpIndicator(ContextCompat.getDrawable(this, com.calvodex.assetexplorer.R.drawable.toolbar_backarrow))
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The title joins a string resource with the required "custom_loan_id" extra, for example
        // "<loan title>#: L-42".
        viewBinding.toolbar.title = "${resources.getString(R.string.dashboard_title_loan)}#: ${intent.extras!!.getString("custom_loan_id")!!}"


    }

    /**
     * Method to call the get Details method
     */
    private fun getLoanDetail(loanid: Int) {
        loanDetailsPresenter.getLoanDetails(loanid)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Request code 1 is the return flow: on RESULT_OK this screen reports RESULT_OK to its own
        // caller and closes. Request code 1003 with RESULT_OK reloads the details only when
        // "is_edited_asset" is true, and it expects a non-null data intent.
        when (requestCode) {
            1 -> {
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK)
                    finish()
                }
            }

            1003 -> {
                if (resultCode == RESULT_OK) {
                    val isEdited = data!!.getBooleanExtra("is_edited_asset", false)
                    if (isEdited) {
                        val loanId = intent.extras!!.getString("loan_id")
                        getLoanDetail(loanId!!.toInt())
                    }


                }
            }
        }
        // Every request code still reaches the superclass after the handling above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Implemented methods from LoanDetails interface
     */
    override fun loanDetails(assetDetailsList: LoanedAssetsResponse.SytaBex, loanDetailsAdapter: LoanDetailsAdapter) {

        // An empty asset list hides the RecyclerView and shows the no-asset layout instead.
        // Otherwise a new LinearLayoutManager and the presenter's adapter are attached on each
        // call.
        if (assetDetailsList.loanedAssets.isNotEmpty()) {
            val mLayoutManager = LinearLayoutManager(this)
            loanDetailsViewPagerAdapter.loanedAssetsBinding.rvLoanedAssets.layoutManager = mLayoutManager
            loanDetailsViewPagerAdapter.loanedAssetsBinding.rvLoanedAssets.adapter = loanDetailsAdapter
            loanDetailsViewPagerAdapter.loanedAssetsBinding.rvLoanedAssets.visibility = View.VISIBLE
            loanDetailsViewPagerAdapter.loanedAssetsBinding.noAssetLayout.visibility = View.INVISIBLE
        } else {
            loanDetailsViewPagerAdapter.loanedAssetsBinding.rvLoanedAssets.visibility = View.INVISIBLE
            loanDetailsViewPagerAdapter.loanedAssetsBinding.noAssetLayout.visibility = View.VISIBLE
        }
        loanDetailsViewPagerAdapter.viewBinding.loanStatus.text = assetDetailsList.status
        loanDetailsViewPagerAdapter.viewBinding.loanDuration.text = "${assetDetailsList.startTime.displayValue} - ${assetDetailsList.endTime.displayValue}"
        loanDetailsViewPagerAdapter.viewBinding.loanedUser.text = assetDetailsList.loanedTo.name

        // A null site and a site whose name equals the placeholder text both end up showing the
        // placeholder.
        if (assetDetailsList.site != null && assetDetailsList.site.name != getString(R.string.not_associated_to_any_site)) {
            loanDetailsViewPagerAdapter.viewBinding.site.text = "${assetDetailsList.site.name}"
        } else {
            loanDetailsViewPagerAdapter.viewBinding.site.text = getString(R.string.not_associated_to_any_site)
        }
        if (assetDetailsList.comments != null)
            loanDetailsViewPagerAdapter.viewBinding.comments.text = "${assetDetailsList.comments}"
        else
            loanDetailsViewPagerAdapter.viewBinding.comments.text = getString(R.string.no_comments)

        loanDetailsViewPagerAdapter.viewBinding.createdBy.text = "${assetDetailsList.createdBy.name}"

        // The "extended till" row shows only when extendedTo differs from endTime after both go
        // through toLong. For example, endTime 1000 and extendedTo 2000 show the row, while equal
        // values hide it.
        if (assetDetailsList.endTime.value.toLong() != assetDetailsList.extendedTo.value.toLong()) {
            loanDetailsViewPagerAdapter.viewBinding.extendedTill.visibility = View.VISIBLE
            loanDetailsViewPagerAdapter.viewBinding.extendedTill.text = assetDetailsList.extendedTo.displayValue
            loanDetailsViewPagerAdapter.viewBinding.tvExtendedTill.visibility = View.VISIBLE
        } else {
            loanDetailsViewPagerAdapter.viewBinding.extendedTill.visibility = View.GONE
            loanDetailsViewPagerAdapter.viewBinding.extendedTill.text = assetDetailsList.extendedTo.displayValue
            loanDetailsViewPagerAdapter.viewBinding.tvExtendedTill.visibility = View.GONE
        }

        // These views only become visible when returnedOn is present; no branch here hides them
        // again.
        assetDetailsList.returnedOn?.let {
            loanDetailsViewPagerAdapter.viewBinding.tvReturnedOn.visibility = View.VISIBLE
            loanDetailsViewPagerAdapter.viewBinding.returnedOn.visibility = View.VISIBLE
            loanDetailsViewPagerAdapter.viewBinding.returnedOn.text = it.displayValue
        }
    }

    override fun failureMessage(message: String) {
        showSnackBar(loanDetailsViewPagerAdapter.viewBinding.parentLay, message)
    }

    override fun updateProgress(isLoading: Boolean) {
        if (isLoading)
            showProgress(getString(R.string.progress_loan_details))
        else
            dismissProgress()
    }

    /**
     * The presenter reports whether any asset is selected, and the action mode follows that flag.
     */
    override fun getSelectedList(hasSelection: Boolean) {
        updateActionMode(hasSelection)
    }

    override fun updateUi(isVisible: Boolean) {
        if (isVisible)
            viewBinding.loanDetailsTabsLayout.visibility = View.VISIBLE
        else
            viewBinding.loanDetailsTabsLayout.visibility = View.INVISIBLE
    }

    /**
     * Method to show and close the action menu
     */
    private fun updateActionMode(hasSelection: Boolean) {
        if (hasSelection) {
            // The returned mode is stored so that a later false flag or a tab change can finish
            // it.
            mode = viewBinding.toolbar.startActionMode(actionMode)
        } else
            mode?.finish()
    }

    /**
     * Method to restart the activity and show the message on success of the api
     */
    override fun dismissOnSuccess(message: String) {
        // Relaunches with this activity's own intent, so the new instance reloads the details with
        // the same extras.
        finish()
        startActivity(intent)
        showSnackBar(loanDetailsViewPagerAdapter.viewBinding.parentLay, message)
    }

    /**
     * Method to show the retry snackBar when an error occurs
     */
    override fun askRetry(message: String) {
        dismissProgress()
        // LENGTH_INDEFINITE keeps the message up until the user taps retry, which dismisses it and
        // requests the same loan again.
        retrySnackBar = Snackbar.make(loanDetailsViewPagerAdapter.viewBinding.parentLay, message, Snackbar.LENGTH_INDEFINITE)
        retrySnackBar.setActionTextColor(getPrimaryColor())
        retrySnackBar.setAction(getString(R.string.add_asset_retry)) {
            retrySnackBar.dismiss()
            val loanId = intent.extras!!.getString("loan_id")
            getLoanDetail(loanId!!.toInt())
        }
        // Show is skipped when this snackbar is already on screen.
        if (!retrySnackBar.isShown)
            retrySnackBar.show()
    }

    override fun onDestroy() {
        // The presenter's disposal runs before the superclass tears the activity down.
        loanDetailsPresenter.disposeDisposable()
        super.onDestroy()
    }

    /**
     * Method to setup the Tabs layout
     */
    private fun setUpTabsLayout() {
        loanDetailsViewPagerAdapter = LoanDetailsViewPagerAdapter(this)
        viewBinding.loandetailsViewPager.adapter = loanDetailsViewPagerAdapter
        viewBinding.loandetailsViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Only page 1 can show the long-press hint, and other pages hide it. Any page change
            // finishes the action mode, so switching tabs drops the current selection.
            override fun onPageSelected(position: Int) {
                if (position == 1)
                    showHintOverlayView()
                else
                    viewBinding.includeLoanDetailsHint.hintOverlayView.visibility = View.GONE
                mode?.finish()
            }


            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // The tabs take their titles and count from the pager adapter set just above.
        viewBinding.loanDetailsTabsLayout.setupWithViewPager(viewBinding.loandetailsViewPager)
    }

    /**
     * Method to show the long press hint when user come to the view for the first time
     */
    private fun showHintOverlayView() {
        // The hint appears only while the application-wide flag says it has not been shown and the
        // presenter holds at least one asset. "Got it" hides the overlay and sets that flag.
        if (!AssetApplication.instance.getIsLongPressHintShown() && loanDetailsPresenter.assetList.isNotEmpty()) {
            viewBinding.includeLoanDetailsHint.hintOverlayView.visibility = View.VISIBLE
            viewBinding.includeLoanDetailsHint.hintOverlayView.isFocusable = true
            viewBinding.includeLoanDetailsHint.btGotIt.setOnClickListener {
                viewBinding.includeLoanDetailsHint.hintOverlayView.visibility = View.GONE
                AssetApplication.instance.setIsLongPressHintShown()
            }
            // The empty click listener makes the overlay consume taps, so views underneath do not
            // react while the hint is visible.
            viewBinding.includeLoanDetailsHint.hintOverlayView.setOnClickListener {
                //do nothing
            }
        }
    }

    /**
     * Method to start the LoanHistory activity
     */
    private fun startLoanHistoryActivity() {
        // Loan history opens only when a network is available and receives both loan id extras.
        // Without a network, a message is shown instead.
        if (isNetworkAvailable()) {
            val intent = Intent(this, LoanHistoryActivity::class.java)
            intent.putExtra("loan_id", this@LoanDetailsActivity.intent.getStringExtra("loan_id"))
            intent.putExtra("custom_loan_id", this@LoanDetailsActivity.intent.getStringExtra("custom_loan_id"))
            startActivity(intent)
        } else {
            showSnackBar(loanDetailsViewPagerAdapter.viewBinding.parentLay, resources.getString(R.string.network_unavailable))
        }
    }
}
