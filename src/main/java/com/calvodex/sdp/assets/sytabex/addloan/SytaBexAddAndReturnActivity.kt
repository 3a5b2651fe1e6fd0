/*
 * Runs one form that either creates a loan for a set of assets or records the return of loaned
 * assets, chosen by the "is_return_loan_asset" intent extra. onCreate reads the intent once into
 * SytaBexViewModel and then shapes the form for that mode. The view model keeps the site,
 * recipient, assets and dates across recreation, and the views are redrawn from it. Pickers call
 * back through the ItemStore, EditableItemStore and SearchCallbacks methods, and date dialogs
 * through onDateSelected. The save menu item checks site, assets, return date and recipient in
 * that order, and only then calls addLoanAssets or returnLoanAssets.
 */
package com.calvodex.sdp.assets.sytabex.addloan

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calvodex.sdp.R
import com.calvodex.sdp.assets.ScannedAssetModel
import com.calvodex.sdp.assets.sytabex.SytaBexViewModel
import com.calvodex.sdp.base.model.SDPBaseItem
import com.calvodex.sdp.base.model.SDPItem
import com.calvodex.sdp.base.model.SDPItemWithInternalName
import com.calvodex.sdp.base.model.SDPUserItem
import app.assets.ui.InjectableActivity
import dagger.hilt.android.AndroidEntryPoint
import app.camera.FormFieldsBinding
import app.util.DateFormatter
import datetime.DatePickerDialogFragment
import dialogs.DialogFactory
import app.asset.loan.SytaBexDetailFragment
import app.sytabex.support.SytaBexFieldCallback
import app.sytabex.support.SytaBexOptionClickListener
import app.handlers.ResourceHandler
import app.inject.FragmentAttachListener
import app.inject.LiveDataObserver
import app.assets.form.FormFieldViewFactory
import app.forms.AssetFieldTextWatcher
import app.forms.SearchCallbacks
import app.core.EditableItemStore
import app.core.ItemStore
import utils.getColorFilter
import app.support.KeyboardUtils.setRequired as markFieldMandatory
import utils.markTextMandatory
import app.support.KeyboardUtils.showKeyboard
import app.sdp.common.ProductUtils.isItemEmpty
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.max

@AndroidEntryPoint
class SytaBexAddAndReturnActivity : InjectableActivity(2), ItemStore,
    EditableItemStore, SearchCallbacks, DatePickerDialogFragment.DateSelectionListener {

    /**
     * Scoped by viewModels(), so it outlives configuration changes; this is why onCreate reads the
     * intent only when savedInstanceState is null.
     */
    val viewModel: SytaBexViewModel by viewModels()

    lateinit var binding: FormFieldsBinding

    @Inject
    lateinit var dateUtil: DateFormatter

    @Inject
    lateinit var assetFormUtil: FormFieldViewFactory

    /**
     * Registered in a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // The scanner hands the chosen assets back as JSON under "scanned_codes".
            val json = result.data?.getStringExtra("scanned_codes")
            // A cancelled scan, or one with no JSON, leaves the current selection untouched.
            if (result.resultCode == RESULT_OK && !json.isNullOrEmpty()) {
                val assets: ArrayList<ScannedAssetModel> = Gson().fromJson(json, object : TypeToken<ArrayList<ScannedAssetModel>>() {}.type)
                // Goes through saveItems, so scanned results face the same 25-item cap and chip
                // rebuild as picker results.
                saveItems(assets, "asset")
            }
        }

    /**
     * Puts a field into its error state, opens the keyboard and focuses it. With no errorText the
     * error is a single space, so the field is marked without showing a message;
     * validateReturnDate relies on this.
     */
    fun showFieldError(
        textInputLayout: TextInputLayout,
        editText: EditText?,
        errorText: String? = null
    ) {
        textInputLayout.error = errorText ?: " "
        showKeyboard(textInputLayout, this)
        textInputLayout.editText?.requestFocus()
        if (editText != null) {
            // The watcher gets the edit text, the layout and uiUtils, so it can act on the field's
            // error state as the user types.
            editText.addTextChangedListener(AssetFieldTextWatcher(editText, uiUtils, textInputLayout, 1))
        }
    }

    /**
     * Both attach listeners and the back callback are added before super.onCreate, because
     * fragments restored after recreation are attached during super.onCreate and would otherwise
     * miss them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is DatePickerDialogFragment) {
                // This wiring is how a DatePickerDialogFragment, including one restored after
                // recreation, reports back to onDateSelected.
                fragment.dateSelectionListener = this
            }
        }
        // The pick lists (site, user) and the asset picker take this screen as their store.
        supportFragmentManager.addFragmentOnAttachListener(FragmentAttachListener(this, 7))
        // Back never closes the screen directly; it always goes through the discard dialog.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showDiscardDialog()
            }
        })
        super.onCreate(savedInstanceState)
        binding = FormFieldsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (savedInstanceState == null) {
            with(intent) {
                viewModel.isReturnAssetRequest = getBooleanExtra("is_return_loan_asset", false)
                // Loan start in epoch millis, passed as a string. When absent it becomes 0, which
                // removes it from the max() in validateReturnDate. A non-numeric string makes
                // toLong throw.
                viewModel.formattedStartDate = getStringExtra("loan_start_date")?.toLong() ?: 0L
                var loanAssetReturningTo = getStringExtra("return_by")
                loanAssetReturningTo = loanAssetReturningTo ?: ""
                if (loanAssetReturningTo.isNotEmpty()) {
                    val type = object : TypeToken<SDPUserItem>() {}.type
                    val user: SDPUserItem = Gson().fromJson(loanAssetReturningTo, type)
                    // A null user id is stored as an empty string.
                    viewModel.loanReturningTo = SDPItemWithInternalName(
                        user.id ?: "", user.name
                    )
                }
                val loanAssetList = getStringExtra("loan_asset_list_for_return")
                if (!loanAssetList.isNullOrEmpty()) {
                    val type = object : TypeToken<ArrayList<ScannedAssetModel>>() {}.type
                    viewModel.scannedAssets = Gson().fromJson(loanAssetList, type)

                    // Each preloaded asset is stamped with the recipient's name. With no
                    // "return_by" extra, loanReturningTo is null and the name is null.
                    viewModel.scannedAssets.forEach {
                        it.user = SDPUserItem(name = viewModel.loanReturningTo?.name)
                    }
                }
            }
        }

        // Runs on every creation, so the loan date field shows the current time again after
        // recreation, while viewModel.startTime only changes in onDateSelected.
        binding.thirdEditText.setText(dateUtil.formatDateTime(System.currentTimeMillis()))
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(getDrawable(R.drawable.ic_cancel))
            title =
                if (viewModel.isReturnAssetRequest) getString(R.string.android_activity_asset_loan_forms_return_title)
                else getString(R.string.android_activity_asset_loan_add_new_loan)
        }

        if (!viewModel.isReturnAssetRequest) {
            // In add mode the return date field starts at the current time, so the blank check on
            // save passes unless the user clears it. In return mode it starts empty and must be
            // picked.
            binding.secondEditText.setText(dateUtil.formatDateTime(System.currentTimeMillis()))
        }

        // Return mode hides the site field and the loan date field. The site check in
        // validateSiteSelection is also skipped in that mode.
        binding.inputLayout.isVisible = !viewModel.isReturnAssetRequest
        binding.thirdInputLayout.isVisible = !viewModel.isReturnAssetRequest

        binding.secondInputLayout.hint =
            getString(if (!viewModel.isReturnAssetRequest) 2131886768 else 2131886774)
        binding.fourthInputLayout.hint =
            getString(if (!viewModel.isReturnAssetRequest) R.string.asset_loan_to else R.string.android_activity_asset_loan_forms_return_to)

        markTextMandatory(binding.labelText, true)
        markFieldMandatory(binding.fourthInputLayout, true)
        if (viewModel.isReturnAssetRequest) {
            markFieldMandatory(binding.secondInputLayout, true)
        }

        // After recreation this restores the recipient's name from the view model, since the
        // intent is not read again.
        viewModel.loanReturningTo?.let {
            binding.fourthEditText.setText(it.name)
        }
        (binding.secondaryLayout.background as GradientDrawable).setStroke(2, getColor(R.color.assets_asset_tag_input_background))

        // Draws chips for the assets kept by the view model: preloaded ones, or the survivors
        // after recreation.
        renderAssetChips(viewModel.scannedAssets, binding.chipGroup)

        viewModel.filteredAssetsListLiveData.observe(this) {
            renderAssetChips(it, binding.chipGroup)
        }
        // Progress, then RESULT_OK and finish on success, or the error, for the submitted loan or return.
        viewModel.resultLiveData.observe(this, LiveDataObserver(18, ResourceHandler(this, 18)))

        // The site and recipient fields act as buttons that open pickers. The answers come back in
        // updateItems.
        binding.inputLayout.editText?.setOnClickListener {
            invokeSearchPicker("site")
        }
        binding.fourthInputLayout.editText?.setOnClickListener {
            invokeSearchPicker("user")
        }
        binding.secondaryLayout.setOnClickListener {
            invokeMultiSelectPicker()
        }
        binding.thirdInputLayout.editText?.setOnClickListener {
            showDatePicker("loan_date", System.currentTimeMillis(), 0L)
        }
        binding.secondInputLayout.editText?.setOnClickListener {
            // The return date picker is bounded below by the loan start from the intent. The loan
            // date picker gets 0 instead.
            showDatePicker("return_date", System.currentTimeMillis(), viewModel.formattedStartDate)
        }
        binding.imageView.setOnClickListener {
            invokeMultiSelectPicker()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.save_asset_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            android.R.id.home -> {
                showDiscardDialog()
            }

            // Comments are copied before validation, so they stay in the view model even when a
            // check fails.
            R.id.checkin_menu_save -> {
                viewModel.comments = binding.firstEditText.text.toString()
                // The checks run in this order and stop at the first failure, so only one error
                // shows per tap.
                if (validateSiteSelection()) {
                    if (viewModel.scannedAssets.isNotEmpty()) {
                        // Blank return date is checked for both modes. It rarely fails in add
                        // mode, where the field was pre-filled.
                        if (binding.secondEditText.text.toString().isBlank()) {
                            val errorText = getString(R.string.empty_text_error_msg, getString(R.string.asset_return_date))
                            showFieldError(binding.secondInputLayout, binding.secondInputLayout.editText, errorText)
                        } else if (viewModel.loanReturningTo != null) {
                            // Only a return re-checks the date against the assets' loan starts. A
                            // new loan is submitted as long as the field is non-blank.
                            if (viewModel.isReturnAssetRequest) {
                                if (validateReturnDate()) {
                                    viewModel.returnLoanAssets()
                                }
                            } else {
                                viewModel.addLoanAssets()
                            }
                        } else {
                            showFieldError(binding.fourthInputLayout, binding.fourthInputLayout.editText, getString(R.string.return_to_is_mandatory))
                        }
                    } else {
                        showLoanAssetError(true)
                    }
                }
            }
        }
        // Falls through to super even after handling home or save.
        return super.onOptionsItemSelected(item)
    }

    fun validateSiteSelection(): Boolean {
        // An empty site blocks saving only when the server build number is below 7700 and the
        // screen is adding a loan. In every other case the method returns true.
        if (sharedPreference.getServerBuildNumber() < 7700 && !viewModel.isReturnAssetRequest && isItemEmpty(viewModel.site)) {
            showFieldError(
                binding.inputLayout,
                binding.inputLayout.editText,
                getString(R.string.invalid_site_for_return)
            )
            return false
        }
        return true
    }

    fun showDiscardDialog() {
        val title = getString(2131886159)
        val content = getString(2131887292)
        val discardDialog = DialogFactory.newInstance(title, content, true, getString(2131887760), false)
        // Confirming closes the screen without saving anything. Declining leaves the form as it
        // is.
        discardDialog.onConfirm = { finish() }
        discardDialog.show(supportFragmentManager, "javaClass")
    }

    override fun deleteItem(fieldKey: String, itemId: String) {
    }

    @Suppress("UNCHECKED_CAST")
    override fun saveItems(selectedItems: ArrayList<*>, fieldKey: String) {
        // Example: a picker returning 26 assets gets a snackbar naming the limit of 25, and the
        // previous selection and chips stay unchanged.
        if (selectedItems.size <= 25) {
            // Chips are drawn before the list is stored. renderAssetChips casts each element to
            // ScannedAssetModel, so a list of another type throws here, before the view model
            // changes.
            renderAssetChips(selectedItems, binding.chipGroup)
            // The picker's list object itself becomes the selection; the cast does not copy it.
            viewModel.scannedAssets = selectedItems as ArrayList<ScannedAssetModel>
            // Re-checks an entered return date, because the new assets may have a later loan
            // start.
            if (!binding.secondEditText.text.toString().isBlank()) validateReturnDate()
        } else {
            uiUtils.showSnackbar(
                binding.root,
                getString(R.string.multiselect_item_restriction, 25.toString()), null, null, 24
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun fetchItems(fieldKey: String): ArrayList<SDPBaseItem> {
        // Hands out the live selection list, so a caller that changes it changes the view model's
        // assets.
        return viewModel.scannedAssets as ArrayList<SDPBaseItem>
    }

    override fun fetchList(fieldKey: String): ArrayList<SDPBaseItem> {
        // Wraps the current site or recipient as a one-item list. When nothing is chosen, the item
        // has empty id and name strings.
        return when (fieldKey) {
            "site" -> arrayListOf(
                SDPItem(viewModel.site?.id ?: "", viewModel.site?.name ?: "")
            )
            "user" -> arrayListOf(
                SDPItem(viewModel.loanReturningTo?.id ?: "", viewModel.loanReturningTo?.name ?: "")
            )
            else -> arrayListOf()
        }
    }

    override fun updateItems(selectedItems: ArrayList<*>, fieldKey: String) {
        when (fieldKey) {
            "site" -> {
                // Compared with !=, so picking a site equal to the current one keeps the asset
                // selection. A different site drops all chosen assets and their chips.
                if (viewModel.site != selectedItems[0]) {
                    viewModel.site = selectedItems[0] as SDPItemWithInternalName
                    binding.inputLayout.editText?.setText(viewModel.site?.name ?: "")
                    // Applies the color filter from getColorFilter to the site field's background
                    // once a site is chosen.
                    binding.inputLayout.editText?.background?.colorFilter = getColorFilter(this, 2131099771)
                    refreshFieldState("site")
                    binding.chipGroup.removeAllViews()
                    viewModel.scannedAssets.clear()
                }
            }
            "user" -> {
                // Unlike the site branch, a new recipient does not change the asset selection.
                // Both branches read selectedItems[0], so an empty list throws.
                viewModel.loanReturningTo = selectedItems[0] as SDPItemWithInternalName
                binding.fourthInputLayout.editText?.setText(viewModel.loanReturningTo?.name ?: "")
            }
        }
    }

    override fun isSearchSelected(fieldName: String) = false

    override fun onSearchChanged(newText: String) {}

    override fun onSearchResult(itemIndex: Int, itemId: String, fieldName: String) {}

    override fun onSearchCleared(fieldKey: String) {
        // Clearing the site also empties the asset selection, the same as picking a different
        // site.
        when (fieldKey) {
            "site" -> {
                viewModel.site = null
                binding.chipGroup.removeAllViews()
                viewModel.scannedAssets.clear()
            }
        }
        // Runs for every key, but refreshFieldState returns at once for anything except "site".
        refreshFieldState(fieldKey)
    }

    override fun isSearchActive(fieldKey: String): Boolean {
        // Only the site field reports an active search.
        return when (fieldKey) {
            "site" -> true
            else -> false
        }
    }

    /** Assets that already carry a loan start date, latest start first. */
    fun getAssetsWithLoanStart(): List<ScannedAssetModel> {
        // Sorting is by the numeric value of loanStart. A value that does not parse sorts as null,
        // and sortedByDescending places nulls last. Example: starts "500", "900" and "x" give the
        // order 900, 500, x.
        return viewModel.scannedAssets.filter { it.loanStart != null }
            .sortedByDescending { it.loanStart?.value?.toLongOrNull() }
    }

    /**
     * Accepts the entered return date only if it is no earlier than both the intent's loan start
     * and the latest asset loan start. It is called on save, after asset changes, and after a
     * return date pick in return mode.
     */
    fun validateReturnDate(): Boolean {
        val assets = getAssetsWithLoanStart()
        val maxStartDate = if (assets.isNotEmpty()) {
            // Takes the latest start from the sorted list. A null value counts as "0", while a
            // non-numeric value makes toLong throw.
            assets.first().loanStart?.let { (it.value ?: "0").toLong() } ?: 0L
        } else 0L
        if (binding.secondInputLayout.editText?.text.toString().trim().isNotEmpty()) {
            // The return date counts until the end of the selected day.
            val formattedReturnDate =
                dateUtil.parse(binding.secondInputLayout.editText?.text.toString(), getString(R.string.date_format)) + TimeUnit.MINUTES.toMillis(1439)

            val formattedDate = max(
                viewModel.formattedStartDate,
                maxStartDate
            )
            // Equal times pass.
            if (formattedDate <= formattedReturnDate) {
                return true
            } else {
                // The message names the first asset in sorted order, which is the one with the
                // latest loan start.
                val formattedDateString =
                    dateUtil.formatDate(assets[0].loanStart?.value?.toLong() ?: 0L)
                val error = String.format(
                    getString(R.string.asset_loan_start_date_error_msg),
                    assets[0].name,
                    formattedDateString
                )
                uiUtils.showSnackbar(binding.root, error, null, null, 24)
                // A rejected date is wiped, so the next save fails the blank check until a new
                // date is picked.
                binding.secondInputLayout.editText?.setText("")
                showFieldError(binding.secondInputLayout, binding.secondInputLayout.editText)
                return false
            }
        } else {
            // Reaching here with an empty field also marks it, using the message-less error from
            // showFieldError.
            binding.secondInputLayout.editText?.setText("")
            showFieldError(binding.secondInputLayout, binding.secondInputLayout.editText)
            return false
        }
    }

    fun showDatePicker(fieldKey: String, defaultTime: Long, minDate: Long) {
        val transaction = supportFragmentManager.beginTransaction()
        // Drops focus from the site field before the dialog opens.
        clearSearchFocus()
        val datePickerDialogFragment =
            DatePickerDialogFragment().apply {
                arguments = Bundle().apply {
                    // The same field_key comes back in onDateSelected, which uses it to pick the
                    // field to update.
                    putString("field_key", fieldKey)
                    putLong("default_time", defaultTime)
                    putLong("max_date", 0L)
                    putLong("min_date", minDate)
                    putBoolean("disable_past_date", false)
                    putBoolean("is_need_to_hide_time", false)
                }
            }
        datePickerDialogFragment.show(transaction, "javaClass")
    }

    fun clearSearchFocus() {
        binding.inputLayout.editText?.clearFocus()
    }

    /**
     * Returns the lateinit binding, so calling it before onCreate has inflated the layout throws.
     */
    override fun getViewBinding(): ViewBinding {
        return binding
    }

    /**
     * Toggles the "no assets" error: red outline and error text when shown, and the normal outline
     * color from onCreate when hidden.
     */
    fun showLoanAssetError(isVisible: Boolean) {
        if (isVisible) {
            binding.errorText.isVisible = true
            (binding.secondaryLayout.background as GradientDrawable).setStroke(2, getColor(android.R.color.holo_red_dark))
            showKeyboard(binding.secondaryLayout, this)
        } else {
            binding.errorText.isVisible = false
            (binding.secondaryLayout.background as GradientDrawable).setStroke(2, getColor(R.color.assets_asset_tag_input_background))
        }
    }

    /**
     * Only "site" is handled. Every other key returns before bindTextField is reached.
     */
    fun refreshFieldState(fieldName: String) {
        val layout: TextInputLayout?
        val value: String?
        when (fieldName) {
            "site" -> {
                value = viewModel.site?.name
                layout = binding.inputLayout
            }
            else -> return
        }
        if (layout != null) {
            assetFormUtil.bindTextField(fieldName, layout, value, false)
        }
    }

    /**
     * Rebuilds every chip from scratch. The hint text shows only while the list is empty.
     */
    fun renderAssetChips(assetList: List<*>, chipGroup: ChipGroup) {
        chipGroup.removeAllViews()
        if (assetList.isNotEmpty()) {
            binding.hintText.text = ""
        } else {
            binding.hintText.text = getString(R.string.android_activity_asset_loan_no_assets_selected)
        }
        assetList.forEachIndexed { index, item ->
            val asset = item as ScannedAssetModel
            val chip =
                layoutInflater.inflate(R.layout.layout_filter_chip, chipGroup, false) as Chip
            // Chip ids are list positions, and they are not renumbered after a chip is closed.
            chip.id = index
            chip.text = asset.name
            chip.isCloseIconVisible = true
            chip.setOnCloseIconClickListener {
                chipGroup.removeView(chip)
                // Removes by id, so every selected asset sharing that id leaves the selection.
                // Only the closed chip's view is removed.
                viewModel.scannedAssets.removeIf { it.id == asset.id }
                // Removing the asset with the latest loan start can turn an earlier return date
                // valid again, so an entered date is re-checked.
                if (!binding.secondEditText.text.toString().isBlank()) validateReturnDate()
            }
            chip.setOnClickListener {
                onScannedAssetClicked(asset)
            }
            binding.chipGroup.addView(chip)
        }
    }

    /** A picked date of the loan date ("loan_date") or return date ("return_date") field. */
    override fun onDateSelected(fieldKey: String, timeMillis: Long) {
        when (fieldKey) {
            "loan_date" -> {
                binding.thirdEditText.setText(dateUtil.formatDateTime(timeMillis))
                // The loan date is stored in the view model only when it is picked. The current
                // time written in onCreate is not stored there.
                viewModel.startTime = timeMillis
            }
            "return_date" -> {
                binding.secondEditText.setText(dateUtil.formatDateTime(timeMillis))
                viewModel.loanEndTime = timeMillis
                // In add mode the picked return date is stored without being checked against loan
                // starts.
                if (viewModel.isReturnAssetRequest) validateReturnDate()
            }
        }
    }

    /** Opens the site ("site") or user picker. */
    fun invokeSearchPicker(fieldKey: String) {
        // Mode 0 opens the site picker and 1 the user picker; the result returns through
        // updateItems.
        SytaBexOptionClickListener(this, if (fieldKey == "site") 0 else 1).onClick(binding.root)
    }

    /** Opens the asset picker for the loan's assets. */
    fun invokeMultiSelectPicker() {
        // The picked assets come back through saveItems with the "asset" key, the same path as
        // scanner results.
        SytaBexOptionClickListener(this, 2).onClick(binding.root)
    }

    /** Shows the tapped asset's details in a bottom sheet (with the repair choice when returning). */
    fun onScannedAssetClicked(asset: ScannedAssetModel) {
        val bottomSheet = SytaBexDetailFragment()
        bottomSheet.arguments = Bundle().apply {
            // The asset is passed as a Gson JSON string, so the sheet gets a copy and the
            // selection is not changed.
            putString("asset_details_value_key", Gson().toJson(asset))
            putBoolean("from_return_loan", viewModel.isReturnAssetRequest)
        }
        // Uses mode 0 of SytaBexFieldCallback, tied to this activity.
        bottomSheet.adapter = SytaBexFieldCallback(this, 0)
        bottomSheet.show(supportFragmentManager, null)
    }

    /** The listeners' names for [showLoanAssetError], [getAssetsWithLoanStart] and the stored preferences. */
    fun setAssetListError(isVisible: Boolean) = showLoanAssetError(isVisible)

    fun getSortedLoanAssets(): List<ScannedAssetModel> = getAssetsWithLoanStart()

    fun getAppPreferences() = sharedPreference

    /**
     * A TypeToken subclass that captures the List<ScannedAssetModel> type for Gson, the same way
     * the anonymous TypeToken objects above do.
     */
    class ScannedAssetListType : TypeToken<List<ScannedAssetModel>>()

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
