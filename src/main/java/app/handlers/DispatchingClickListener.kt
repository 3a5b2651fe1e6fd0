/*
 * Handles the clicks of several screens through one listener class, picking one of twenty branches
 * by the integer it was built with. Each branch casts target and data to the types that branch
 * expects, so a listener built with a mismatched kind, target or data throws ClassCastException
 * only when clicked. Most branches change state owned by the target: a view model's lists, an
 * adapter's expanded ids or submitted list, or a binding's views. Several branches only pass the
 * data on to a callback held by the target and do nothing when that callback is null.
 */
package app.handlers

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.asset.RfidSupportedDevicesAdapter
import app.asset.ScannedAssetAdapter
import app.asset.ZebraRfidDeviceModel
import app.asset.loan.SytaBexDetailFragment
import app.asset.loan.SytaBexListAdapter
import app.asset.loan.LoanExtendSubmitter
import app.layout.FormBinding
import app.sytabex.support.SytaBexFieldCallback
import app.sytabex.ui.SytaBexFragment
import app.sytabex.ui.LoanedAssetAdapter
import app.assets.picker.ItemFilterPredicate
import app.assets.picker.ProductFormFragment
import app.assets.ui2.AssetNameEditFragment
import databinding.LayoutBasicInfoBinding
import app.camera.OtpBinding
import app.camera.SettingsBinding
import app.camera.TabbedBinding
import com.google.android.material.snackbar.Snackbar
import app.core.DialogClickHandler
import datetime.DatePickerDialogFragment
import app.forms.AssetViewHolder
import app.forms.FormFieldBinder
import app.forms.UiHelper
import app.inject.DialogDismissListener
import app.producttype.ProductTypeAdapter
import app.producttype.TreeNode2
import app.sdp.common.ProductUtils
import app.assets.ui2.AssetNameEditBinding
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.calvodex.sdp.assets.AssetModel
import com.calvodex.sdp.assets.AssetScannerActivity
import com.calvodex.sdp.assets.ScannedAssetModel
import com.calvodex.sdp.assets.ScannedAssetUIModel
import com.calvodex.sdp.assets.addassets.AddAssetActivity
import com.calvodex.sdp.assets.sytabex.SytaBexViewModel
import com.calvodex.sdp.assets.sytabex.addloan.SytaBexAddAndReturnActivity
import com.calvodex.sdp.assets.sytabex.loandetail.SytaBexDetailActivity
import com.calvodex.sdp.assets.sytabex.model.SytaBex
import com.calvodex.sdp.assets.sytabex.model.LoanedAsset
import com.calvodex.sdp.base.SDPTextInputEditText
import com.calvodex.sdp.base.model.SDPBaseFormData
import com.calvodex.sdp.base.model.SDPBaseItem
import com.calvodex.sdp.base.model.SDPItemWithInternalName
import com.calvodex.sdp.login.MFAActivity
import com.calvodex.sdp.login.MFAViewModel
import android.widget.Toast
import com.calvodex.sdp.settings.SettingActivity
import com.zoho.apptics.appupdates.AppticsInAppUpdates
import com.zoho.apptics.appupdates.AppticsNativeAlertFragment
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Click listener shared by several screens. [kind] selects the action, [target] is the object the
 * action works on and [data] the value the listener was created with.
 */
class DispatchingClickListener(
    private val kind: Int,
    private val target: Any,
    private val data: Any,
) : View.OnClickListener {
    /**
     * Every kind outside 0 to 18, negative values included, falls into the final else branch,
     * which resends the MFA code.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> { // apply the settings
                val activity = target as SettingActivity
                // The progress dialog is shown before the job starts. The job runs in the
                // activity's lifecycleScope, so it is cancelled if the activity is destroyed
                // first.
                activity.showProgressDialog(activity.getString(2131886765))
                val binding = data as SettingsBinding
                activity.lifecycleScope.launch { ResetLocaleJob(activity, binding)(this) }
            }
            1 -> { // clear the search text
                (target as FormFieldBinder).interactions.onSearchCleared(data as String)
            }
            2 -> { // item selected
                val holder = target as AssetViewHolder
                // A position of -1 means the holder is not bound to an adapter item, for example
                // while it is being removed, so the click is dropped instead of sending a stale
                // item.
                if (holder.bindingAdapterPosition != -1) {
                    holder.selectionListener?.invoke(data as SDPItemWithInternalName)
                }
            }
            3 -> { // save the entered name, serial number and notes
                val binding = target as LayoutBasicInfoBinding
                val name = (binding.productLayout as TextInputLayout).editText?.text?.toString()
                val serialNo = (binding.manufacturerLayout as TextInputLayout).editText?.text?.toString()
                val notes = (binding.costLayout as TextInputLayout).editText?.text?.toString()
                val dialog = data as ProductFormFragment
                // Only the name is required. A null or blank name puts the error on the layout and
                // keeps the dialog open, while serial number and notes are passed as they are,
                // possibly null or empty.
                if (name == null || name.isBlank()) {
                    (binding.productLayout as TextInputLayout).error = dialog.getString(2131886640)
                } else {
                    dialog.formListener?.onFormSubmitted(name, serialNo, notes)
                    dialog.dismiss()
                }
            }
            4 -> { // accept the picked date only if it passes the date constraints
                val fragment = target as DatePickerDialogFragment
                val validator = fragment.requireArguments()
                val endDate = data as Calendar
                val timeInMillis = endDate.getTimeInMillis()
                // A missing bound reads as 0, and any bound of 0 or below means no limit. Both
                // checks are inclusive: with max_date 1000, a pick at 1000 passes and a pick at
                // 1001 shows the toast.
                val maxDate = validator.getLong("max_date", 0L)
                if (maxDate <= 0 || timeInMillis <= maxDate) {
                    val minDate = validator.getLong("min_date", 0L)
                    if (minDate <= 0 || timeInMillis >= minDate) {
                        // A missing field_key is sent as an empty string. The dialog is dismissed
                        // only on this accepted path; a rejected date leaves it open for another
                        // pick.
                        fragment.dateSelectionListener?.onDateSelected(validator.getString("field_key") ?: "", endDate.getTimeInMillis())
                        fragment.dialog?.dismiss()
                    } else {
                        Toast.makeText(fragment.requireContext(), fragment.getString(2131887510), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(fragment.requireContext(), fragment.getString(2131887510), Toast.LENGTH_SHORT).show()
                }
            }
            5 -> { // run the action, then dismiss
                val bar = target as Snackbar
                val callback = data as View.OnClickListener
                // The wrapped action runs first and receives the clicked view; the snackbar is
                // dismissed only after it returns.
                callback.onClick(view)
                bar.dismiss()
            }
            6 -> { // remove a scanned code chip
                val activity = target as AssetScannerActivity
                val binding = activity.binding
                (binding.headerView as ChipGroup).removeView(view)
                (binding.headerView as ChipGroup).clearCheck()
                // The clicked view is removed from the group before the list is updated, and the
                // checked state is cleared so no removed chip stays selected.
                val viewModel = activity.viewModel
                val chip = data as Chip
                val code = chip.text?.trim()?.toString()
                // A blank chip text removes nothing. Otherwise every scanned asset whose trimmed
                // code equals the trimmed chip text is removed, and assets with a null code never
                // match.
                if (code != null && !code.isBlank()) {
                    viewModel.scannedAssets.removeIf { it.code?.trim() == code }
                }
                // The count is refreshed in every case, even when nothing was removed from the
                // list.
                activity.updateScannedCountText()
            }
            7 -> { // open AddAssetActivity for the clicked scanned asset
                val adapter = target as ScannedAssetAdapter
                val fragment = adapter.onScannedAssetClicked
                val item = data as ScannedAssetUIModel
                val intent = Intent(fragment.requireActivity(), AddAssetActivity::class.java)
                // The single clicked item is wrapped in an ArrayList and sent as a Serializable
                // extra, so its elements must be serializable when the intent is sent.
                intent.putExtra("scanned_codes", arrayListOf(item))
                fragment.startActivity(intent)
            }
            8 -> { // start an RFID scan through the device's add-on app, or offer to download it
                val adapter = target as RfidSupportedDevicesAdapter
                val sheet = adapter.onItemInteraction
                val device = data as ZebraRfidDeviceModel
                val packageName = device.packageName
                val listener = sheet.activity
                // Nothing happens if the sheet has no activity or the scan limit has already been
                // reached.
                if (listener != null) {
                    val activity = listener as AssetScannerActivity
                    if (!activity.isScanLimitReached()) {
                        val maxBulkScanLimit: Int
                        // The limit sent to the add-on is 1 for the "scan_code" source. For any
                        // other source it is 25 minus the current result count, for example 25 − 7
                        // = 18.
                        if (activity.viewModel.scanSource == "scan_code") {
                            maxBulkScanLimit = 1
                        } else {
                            activity.sharedPreference
                            maxBulkScanLimit = 25 - activity.viewModel.getResultCount()
                        }
                        var appInfo: ApplicationInfo?
                        try {
                            // API 33 and later take the flags as ApplicationInfoFlags; older
                            // levels take an int. NameNotFoundException means the package is not
                            // installed, and that leads to the download dialog below.
                            appInfo = if (Build.VERSION.SDK_INT >= 33) {
                                activity.packageManager.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(0))
                            } else {
                                activity.packageManager.getApplicationInfo(packageName, 0)
                            }
                        } catch (e: PackageManager.NameNotFoundException) {
                            appInfo = null
                        }
                        if (appInfo != null) {
                            // The action, category and explicit package make only the add-on's
                            // component receive the scan request. A failed launch is caught and
                            // reported through showErrorMessage.
                            val intent = Intent("android.intent.action.SDP_RFID_SCAN")
                            intent.addCategory("com.calvodex.remoteplugin.intent.category.ADDON")
                            intent.setPackage(packageName)
                            intent.putExtra("maxBulkScanLimit", maxBulkScanLimit)
                            try {
                                activity.scannerLauncher.launch(intent)
                            } catch (e: Exception) {
                                activity.showErrorMessage(2131886159, activity.getString(2131887290), null, false)
                            }
                        } else {
                            val builder = MaterialAlertDialogBuilder(activity, 2131951644)
                            builder.setTitle(activity.getString(2131886140))
                            builder.setMessage(2131886139)
                            builder.setCancelable(true)
                            // The positive button hands the device to DialogClickHandler kind 3.
                            // The negative button uses DialogDismissListener kind 5.
                            builder.setPositiveButton(activity.getString(2131887440), DialogClickHandler(3, activity, device))
                            builder.setNegativeButton(2131886751, DialogDismissListener(5))
                            val dialog = builder.create()
                            // When the preference forbids screen capture, the window flag is set
                            // before the dialog is shown.
                            if (!activity.sharedPreference.isAllowToCaptureScreen()) {
                                val window = dialog.window
                                if (window != null) {
                                    window.setFlags(8192, 8192)
                                }
                            }
                            // The dialog drops touches delivered while another window covers it.
                            dialog.window?.decorView?.setFilterTouchesWhenObscured(true)
                            dialog.show()
                        }
                    }
                }
            }
            9 -> { // rename the scanned asset
                val binding = target as AssetNameEditBinding
                // A null text becomes an empty string, so the blank check below also covers it.
                val asset = (binding.input as SDPTextInputEditText).getText()?.toString() ?: ""
                val dialog = data as AssetNameEditFragment
                if (asset.isBlank()) {
                    (binding.input as SDPTextInputEditText).error = dialog.getString(2131886640)
                } else {
                    val listener = dialog.listener
                    // The dialog's barcode must be set and its listener must be an
                    // AddAssetActivity; otherwise these lines throw.
                    val barcode = dialog.barcode!!
                    val activity = listener as AddAssetActivity

                    val list = ArrayList<ScannedAssetUIModel>()
                    var onChangeNameUpdate = false

                    (activity.viewModel.scannedAssets as ArrayList<ScannedAssetUIModel>).forEach {
                        if (it.code == barcode) {
                            onChangeNameUpdate = true
                            val updatedAsset = it.copy(name = asset)
                            list.add(updatedAsset)
                        } else {
                            list.add(it)
                        }
                    }

                    // With no matching code, the adapter and the view model keep their lists, but
                    // the keyboard is still hidden and the dialog still dismissed.
                    if (onChangeNameUpdate) {
                        activity.scannedAssetsAdapter.submitList(list)
                        activity.viewModel.scannedAssets = list
                    }

                    activity.uiUtils.hideKeyboard(activity)
                    dialog.dismiss()
                }
            }
            10 -> { // update button of the in-app update alert
                val fragment = target as AppticsNativeAlertFragment
                val alertDialog = data as AlertDialog
                val activity = fragment.requireActivity()
                val updateData = fragment.getUpdateData()
                AppticsInAppUpdates.redirectToStore(activity as androidx.appcompat.app.AppCompatActivity, updateData)
                // The order is: redirect to the store, report the click for this update id, then
                // record the alert date.
                AppticsInAppUpdates.sendStats(updateData.updateId, AppticsInAppUpdates.AppticsInAppUpdateStats.UPDATE_CLICKED)
                AppticsInAppUpdates.updateLastUpdateAlertDate()
                // For an update option of "3" the alert stays open after the redirect; any other
                // value dismisses it.
                if (updateData.updateOption != "3") {
                    alertDialog.dismiss()
                }
            }
            11 -> { // loan clicked
                val sytaBexListAdapter = target as SytaBexListAdapter
                // A null clickListener makes the click do nothing.
                sytaBexListAdapter.clickListener?.invoke(data as SytaBex)
            }
            12 -> { // show the details of the scanned asset
                val activity = target as SytaBexAddAndReturnActivity
                val isOptIn = activity.viewModel.isReturnAssetRequest
                val model = data as ScannedAssetModel
                val bottomSheet = SytaBexDetailFragment()
                val arguments = Bundle()
                val gson = Gson()
                // The model is passed to the bottom sheet as JSON under "asset_details_value_key",
                // together with the return-request flag under "from_return_loan".
                val scannedAssetValue = gson.toJson(model)
                arguments.putString("asset_details_value_key", scannedAssetValue)
                arguments.putBoolean("from_return_loan", isOptIn)
                bottomSheet.arguments = arguments
                bottomSheet.adapter = SytaBexFieldCallback(activity, 0)
                bottomSheet.show(activity.supportFragmentManager, null)
            }
            13 -> { // reset and show the first page
                val activity = target as SytaBexDetailActivity
                // The selection is cleared before the flipper goes back to child 0, so the first
                // page does not show earlier selections.
                activity.tracker.clearSelection()
                val binding = data as TabbedBinding
                binding.flipper.setDisplayedChild(0)
            }
            14 -> { // submit the loan extension
                val fragment = target as SytaBexFragment
                val loanForm = data as FormBinding
                // A null text from the reason field is stored as null comments.
                fragment.getViewModel().comments = (loanForm.reasonField as android.widget.EditText).getText()?.toString()
                val viewModel = fragment.ownerViewModel.value as SytaBexViewModel
                val selectedAssets = fragment.getViewModel().selectedAssetIds
                val remarks = fragment.getViewModel().comments
                val dueDate = fragment.getViewModel().loanEndTime
                // Assets, remarks and due date are read on the main thread before the job starts;
                // the submitter does its request on IO and posts the result on the main thread.
                viewModel.viewModelScope.launch {
                    // The job runs in the owner's view model scope, so it lives until that view
                    // model is cleared, not until the fragment's view is destroyed.
                    LoanExtendSubmitter(viewModel, selectedAssets, remarks, dueDate)()
                }
            }
            15 -> { // loaned asset clicked
                val adapter = target as LoanedAssetAdapter
                adapter.clickHandler?.invoke(data as LoanedAsset)
            }
            16 -> { // asset selected
                val holder = target as app.zenderia.AssetViewHolder
                val asset = data as AssetModel

                holder.listener.openAssetDetails(asset)
            }
            17 -> { // expand or collapse a product type
                val adapter = target as ProductTypeAdapter
                val baseNode = data as TreeNode2
                // A node missing from the current list gives -1. The click is then ignored and the
                // expanded ids stay as they are.
                val index = adapter.currentList.indexOf(baseNode)

                if (index != -1) {
                    val ids = adapter.expandedIds
                    val product = baseNode.data
                    val nodeId = product.id

                    // expandedIds holds the ids of the expanded nodes, and each click toggles the
                    // node's id.
                    if (ids.contains(nodeId)) {
                        ids.remove(nodeId)

                        // COLLAPSE
                        adapter.collapseChildren(baseNode)
                    } else {
                        ids.add(nodeId)

                        // EXPAND
                        val children = adapter.collectChildren(baseNode)

                        val newList = adapter.currentList.toMutableList()
                        // The children go right after the node. A node at index 4 with three
                        // children puts them at 5 to 7 and leaves the node's own index unchanged.
                        newList.addAll(index + 1, children)
                        adapter.submitList(newList)
                    }

                    // The node's own row is rebound with a null payload, so a full bind shows its
                    // new expanded or collapsed state. The index still points to the node because
                    // only later rows moved.
                    adapter.notifyItemRangeChanged(index, 1, null)
                }
            }
            18 -> { // remove a chip and its form item
                val binder = target as SDPBaseFormData
                val formList = binder.formListItem

                if (formList != null) {
                    // The clicked view's tag must be an SDPBaseItem. When formListItem is null,
                    // neither the item nor the chip is removed.
                    val baseItem = view.tag as SDPBaseItem
                    ProductUtils.removeItem(formList, baseItem)
                    (data as ChipGroup).removeView(view)
                }
            }
            else -> { // resend the MFA code
                val tvResend = (target as OtpBinding).resendText
                val text = tvResend.getText().toString()
                val activity = data as MFAActivity
                val string = activity.getString(2131887269)
                // The resend runs only when the label text equals that string exactly. With any
                // other text on the label, the click does nothing.
                if (text == string) {
                    val viewModel = activity.getMfaViewModel()
                    MFAViewModel.refreshMfaState(viewModel, true, false, 0)
                }
            }
        }
    }
}
