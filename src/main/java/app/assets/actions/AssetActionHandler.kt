/*
 * Routes each value collected from a flow to one handler, chosen by the integer kind fixed at
 * construction, and casts both the value and the target to the types that handler expects. Kinds 0
 * to 3 adapt internal DataStore and coroutine-flow plumbing: they unwrap read states, refresh a
 * cache, capture a single value and abort, or forward to a wrapped collector. Kinds 4 and 6 turn
 * field/action pairs into UI changes on the add and edit asset screens, kinds 5 and 7 pass network
 * results into view models, kind 8 fills a loan detail view, and every other kind builds a product
 * type tree. The file-level suppressions let the code reach internal members of those libraries.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.assets.actions

import androidx.datastore.core.Data as ReadSuccess
import androidx.datastore.core.DataStoreImpl as ApiRequest
import androidx.datastore.core.Final as FinalState
import androidx.datastore.core.ReadException as ReadFailure
import androidx.datastore.core.State as DataStoreState
import androidx.datastore.core.UnInitialized as ReadLoading

import android.view.View
import androidx.lifecycle.viewModelScope
import app.assets.ui2.EditAssetFieldAction
import app.assets.ui2.SiteFieldMandateCheck
import app.asset.loan.SytaBexDetailFragment
import app.asset.ClearAssetsTask
import app.fieldutils.ItemFieldHelper
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.flow.internal.SafeCollector as StateCollector
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textview.MaterialTextView
import com.calvodex.sdp.R
import com.calvodex.sdp.assets.ProductTypeListResponse
import com.calvodex.sdp.assets.addassets.AddAssetActivity
import com.calvodex.sdp.assets.addassets.AddAssetViewModel
import com.calvodex.sdp.assets.addassets.EditAssetActivity
import com.calvodex.sdp.assets.assetdetails.EditAssetViewModel
import com.calvodex.sdp.assets.producttype.ProductTypesViewModel
import com.calvodex.sdp.base.model.MetaDataResponse
import com.calvodex.sdp.base.model.SDPItemWithApiName
import com.calvodex.sdp.custommodule.models.CustomDetailsResponseModel
import com.calvodex.sdp.rest.NetWorkResponseResource
import com.google.gson.JsonNull
import app.sdp.common.ProductUtils
import app.sdp.common.UDfItemUtils
import dialogs.DialogFactory
import kotlinx.coroutines.flow.internal.AbortFlowException as SuspendSignal
import kotlinx.coroutines.flow.internal.NULL as UnitMarker
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.assets.ui.ResourceState
import app.producttype.ProductTypeJsonUtil
import app.producttype.ProductTypeSyncBlock
import app.producttype.TreeNode2
import app.support.KeyboardUtils

/**
 * One collector class serves many call sites, and kind decides how target is read. A target or
 * value of the wrong type for its kind fails with a ClassCastException on the first emit, not at
 * construction.
 */
class AssetActionHandler(
    private val target: Any,
    private val kind: Int
): FlowCollector<Any?> {
    /**
     * Each branch handles a single value and keeps no state between calls, apart from what it
     * writes into its target.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Only a successful read reaches the downstream collector. A failed read rethrows
                // its stored exception, and an uninitialized or final state throws
                // IllegalStateException, so downstream never sees a non-data state.
                when (val sdpRes = value as DataStoreState<*>) {
                    is ReadFailure<*> -> throw sdpRes.readException
                    is ReadSuccess<*> -> (target as FlowCollector<Any?>).emit(sdpRes.value)
                    is ReadLoading, is FinalState<*> -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
            }
            // The emitted value is ignored here, because any emission only acts as a trigger to
            // re-read the store.
            1 -> {
                val request = target as ApiRequest<*>
                // The re-read is skipped while the in-memory cache is still uninitialized, and it
                // passes true to readDataAndUpdateCache.
                if (request.inMemoryCache.currentState !is ReadLoading)
                    request.readDataAndUpdateCache(true)
            }
            // Stores the value in the shared reference and then throws an abort signal that
            // carries this collector, so collection stops after exactly one value. The caller can
            // match the signal to this owner and read the reference afterwards.
            2 -> {
                (target as Ref.ObjectRef<Any?>).element = value
                throw SuspendSignal(this)
            }
            3 -> {
                // Emits into the collector held inside the wrapping SafeCollector, which bypasses
                // the wrapper itself.
                val forwardingFlowCollector = target as StateCollector<Any?>
                // A null value is replaced by the NULL marker before forwarding, so the receiving
                // collector never gets a plain null.
                forwardingFlowCollector.collector.emit(value ?: UnitMarker)
            }
            4 -> {
                // The value must be a Pair of field name and action name, both Strings. Any other
                // pair type fails at these casts.
                val t = value as Pair<*, *>
                val fieldName = t.first as String
                val actionName = t.second as String
                val activity = target as AddAssetActivity
                when (actionName) {
                    "fill_mandatory_fields" -> activity.showFieldError(fieldName)

                    "mandate_action" -> {
                        // Only product_type, site and product have layouts here, and any other
                        // field name leaves the screen unchanged. The non_mandate_action branch
                        // below mirrors this one but passes false.
                        when (fieldName) {
                            "product_type" -> KeyboardUtils.setRequired(activity.binding.productTypeLayout as TextInputLayout, true)
                            "site" -> KeyboardUtils.setRequired(activity.binding.siteLayout as TextInputLayout, true)
                            "product" -> KeyboardUtils.setRequired(activity.binding.productNameLayout as TextInputLayout, true)
                        }
                    }

                    "non_mandate_action" -> {
                        when (fieldName) {
                            "product_type" -> KeyboardUtils.setRequired(activity.binding.productTypeLayout as TextInputLayout, false)
                            "site" -> KeyboardUtils.setRequired(activity.binding.siteLayout as TextInputLayout, false)
                            "product" -> KeyboardUtils.setRequired(activity.binding.productNameLayout as TextInputLayout, false)
                        }
                    }

                    "set_field_action" -> activity.updateFieldLayout(fieldName)
                }
            }
            // Results that are not a success carrying MetaDataResponse are dropped without any
            // effect.
            5 -> {
                val res = value as NetWorkResponseResource
                if (res.state == ResourceState.SUCCESS && (res.data is MetaDataResponse)) {
                    val metadataResponse = res.data as MetaDataResponse
                    val viewModel = target as AddAssetViewModel
                    // The mandate check runs on the IO dispatcher, and emit suspends until it
                    // finishes.
                    withContext(Dispatchers.IO) { SiteFieldMandateCheck(metadataResponse, viewModel).invoke() }
                }
            }
            // Consent actions open a yes/no dialog, and every other action name goes to an
            // activity method. Unknown names do nothing.
            6 -> {
                val t = value as Pair<*, *>
                val fieldName = t.first as String
                val actionName = t.second as String
                val activity = target as EditAssetActivity
                
                if (actionName == "consent_to_autofill_site") {
                    // For retain_user_site the label always comes from the department field. For
                    // other fields the field's own display text is used, falling back to the
                    // Department string for department and the Site string for anything else.
                    val fLabel = if (fieldName == "retain_user_site") {
                        activity.getFieldDisplayText("department", false)
                    } else {
                        activity.getFieldDisplayText(fieldName, false) ?: 
                        if (fieldName == "department") activity.getString(R.string.sdp_mo_s_Department) else activity.getString(R.string.sdp_mo_s_Site)
                    }
                    val title = activity.getString(R.string.sdp_dialog_title_info)
                    val body = activity.getString(R.string.sdp_dialog_body_retain_existing)
                    val confirm = activity.getString(R.string.sdp_global_yes)
                    // A blank label, for example an empty display text on retain_user_site, is
                    // replaced by the Department string so the formatted body never has an empty
                    // gap.
                    val fakeLabel = if (fLabel.isNullOrBlank()) {
                        activity.getString(R.string.sdp_mo_s_Department)
                    } else fLabel
                    
                    // The body string is a format template whose placeholder receives the label.
                    val finalLabel = String.format(body, fakeLabel)
                    val dialogFragment = DialogFactory.newInstance(title, finalLabel, true, confirm, false)
                    // Confirm runs EditAssetFieldAction with code 2. A cancel action with code 3
                    // is attached only for retain_user_site, so cancelling a plain site or
                    // department prompt runs nothing.
                    dialogFragment.onConfirm = EditAssetFieldAction(activity, 2)
                    if (fieldName == "retain_user_site") {
                        dialogFragment.onCancel = EditAssetFieldAction(activity, 3)
                    }
                    dialogFragment.show(activity.supportFragmentManager, "javaClass")
                } else if (actionName == "consent_to_mark_loanable") {
                    val title = activity.getString(R.string.sdp_dialog_title_info)
                    val body = activity.getString(R.string.sdp_dialog_body_mark_user_asset)
                    val confirm = activity.getString(R.string.sdp_global_yes)
                    // The loanable prompt uses fixed text, with code 0 on confirm and code 1 on
                    // cancel.
                    val dialogFragment = DialogFactory.newInstance(title, body, true, confirm, false)
                    dialogFragment.onConfirm = EditAssetFieldAction(activity, 0)
                    dialogFragment.onCancel = EditAssetFieldAction(activity, 1)
                    dialogFragment.show(activity.supportFragmentManager, "javaClass")
                } else {
                    // The validation failures scroll to the field with a message that matches the
                    // problem. Show, hide, enable and disable pass the action name through, so the
                    // activity can tell the two directions apart.
                    when (actionName) {
                        "fill_dependent_fields" -> activity.scrollToField(R.string.sdp_mandatory_problem, fieldName)
                        "fill_mandatory_fields" -> activity.scrollToField(R.string.sdp_asset_mandate_problem, fieldName)
                        "show_action", "hide_action" -> activity.applyVisibilityAction(fieldName, actionName)
                        "enable_action", "disable_action" -> activity.handleToggleAction(fieldName, actionName)
                        "invalid_url" -> activity.scrollToField(R.string.sdp_invalid_url, fieldName)
                        "invalid_input" -> activity.scrollToField(R.string.sdp_invalid_input, fieldName)
                        "invalid_email_id" -> activity.scrollToField(R.string.sdp_invalid_email_id, fieldName)
                        "date_validation_failed" -> activity.scrollToField(R.string.sdp_reservation_date_validation_failed, fieldName)
                        "mandate_action" -> activity.setFieldHighlight(fieldName, true)
                        "non_mandate_action" -> activity.setFieldHighlight(fieldName, false)
                        "update_attachments" -> activity.refreshAttachments()
                        "set_field_action" -> activity.refreshField(fieldName)
                    }
                }
            }

            7 -> {
                val res = value as NetWorkResponseResource
                // An empty CustomDetailsResponseModel wrapped as a success is merged with the
                // incoming result before processing, so mergeResponses always receives a
                // successful first argument.
                val constantResource = NetWorkResponseResource(ResourceState.SUCCESS, CustomDetailsResponseModel())
                val model = target as EditAssetViewModel
                model.processResponse(model.mergeResponses(constantResource, res))
            }
            8 -> {
                val res = value as NetWorkResponseResource
                // A missing body, a body that is not CustomDetailsResponseModel, or absent entity
                // details all lead to the fallback branch, which reads the fragment's own asset.
                val customDetailsModel = res.data as? CustomDetailsResponseModel
                val entityDetails = customDetailsModel?.entityDetails
                val fragment = target as SytaBexDetailFragment
                if (entityDetails != null) {
                    fragment.setLoadingState(false)
                    // The binding is force-unwrapped, so this throws if the fragment's view is
                    // already gone when the result arrives.
                    val binding = fragment.binding!!
                    val none = fragment.getString(R.string.sdp_org_none)
                    val nameElement = entityDetails["name"]
                    // Name and barcode fall back to the none string when the key is missing or
                    // holds JSON null. A JSON null would otherwise make asString throw.
                    binding.subtitleText.setText(if (nameElement != null && nameElement !is JsonNull) nameElement.asString else fragment.getString(R.string.sdp_org_none))
                    val barcodeElement = entityDetails["barcode"]
                    binding.titleView.setText(if (barcodeElement != null && barcodeElement !is JsonNull) barcodeElement.asString else fragment.getString(R.string.sdp_org_none))
                    val productTypeElement = entityDetails["product_type"]
                    // The product type label prefers the display name, then the plural display
                    // name, then the raw name, then none.
                    val prodNet = if (productTypeElement != null) ProductTypeJsonUtil.toProductTypeNetworkModel(productTypeElement) else null
                    val prettyProductName = prodNet?.displayName ?: prodNet?.displayPluralName ?: prodNet?.name ?: none
                    (binding.phoneLayout as MaterialTextView).setText(prettyProductName)
                    (binding.container as MaterialTextView).setText(entityDetails["product"]?.let { ProductUtils.toSDPItem(it) }?.name ?: none)
                    (binding.dots as MaterialTextView).setText(entityDetails["site"]?.let { ProductUtils.toSDPItem(it) }?.name ?: none)
                    (binding.inputLayout as MaterialTextView).setText(entityDetails["user"]?.let { ProductUtils.toSDPItem(it) }?.name ?: none)
                    (binding.iconView as MaterialTextView).setText(entityDetails["loan_start"]?.let { UDfItemUtils.parseUdfItem(it) }?.value?.let { fragment.formatter.format(it.toLong()) } ?: none)
                    (binding.titleText as MaterialTextView).setText(entityDetails["loan_end"]?.let { UDfItemUtils.parseUdfItem(it) }?.value?.let { fragment.formatter.format(it.toLong()) } ?: none)
                    (binding.action as MaterialCheckBox).apply {
                        // The repair checkbox is shown only when the fragment was opened from a
                        // loan return. Its checked state is true only for a present, non-null JSON
                        // true.
                        visibility = if (fragment.fromReturnLoan) View.VISIBLE else View.GONE
                        val repairElement = entityDetails["isRepairStateChecked"]
                        isChecked = repairElement != null && repairElement !is JsonNull && repairElement.asBoolean
                    }
                    // Both branches end the same way: the loading state is cleared first, then the
                    // layout is made visible and the message is cleared.
                    SytaBexDetailFragment.setLayoutVisible(fragment, true)
                    fragment.showMessage(null, false)
                } else {
                    fragment.setLoadingState(false)
                    val binding = fragment.binding!!
                    val none = fragment.getString(R.string.sdp_org_none)
                    // Blank strings from the local asset count as missing and show none.
                    binding.subtitleText.setText(fragment.asset?.name?.takeIf { !it.isBlank() } ?: none)
                    binding.titleView.setText(fragment.asset?.barcode?.takeIf { !it.isBlank() } ?: none)
                    // Servers with a build number below 7700 get the product type's name, and
                    // newer ones get its display name. The site field below also splits on 7700:
                    // older builds show the no-sites text instead of none.
                    val prodName = (if (fragment.preferences.getServerBuildNumber() < 7700) fragment.asset?.productType?.name else fragment.asset?.productType?.displayName) ?: none
                    (binding.phoneLayout as MaterialTextView).setText(if (prodName.isBlank()) none else prodName)
                    (binding.container as MaterialTextView).setText(fragment.asset?.product?.name?.takeIf { !it.isBlank() } ?: none)
                    (binding.dots as MaterialTextView).setText(fragment.asset?.site?.name?.takeIf { !it.isBlank() } ?: (if (fragment.preferences.getServerBuildNumber() >= 7700) none else fragment.getString(R.string.sdp_no_sites)))
                    (binding.inputLayout as MaterialTextView).setText(fragment.asset?.user?.name?.takeIf { !it.isBlank() } ?: none)
                    (binding.iconView as MaterialTextView).setText(fragment.asset?.loanStart?.value?.let { fragment.formatter.format(it.toLong()) } ?: none)
                    (binding.titleText as MaterialTextView).setText(fragment.asset?.loanEnd?.value?.let { fragment.formatter.format(it.toLong()) } ?: none)
                    (binding.action as MaterialCheckBox).apply {
                        visibility = if (fragment.fromReturnLoan) View.VISIBLE else View.GONE
                        // A null asset or a null repair flag leaves the box unchecked.
                        isChecked = fragment.asset?.isRepairStateChecked ?: false
                    }
                    SytaBexDetailFragment.setLayoutVisible(fragment, true)
                    fragment.showMessage(null, false)
                }
            }
            else -> {
                // Every kind not listed above lands here, and every path ends by posting the
                // result to liveData, whether it succeeded or not.
                val res = value as NetWorkResponseResource
                val viewModel = target as ProductTypesViewModel
                if (res.state == ResourceState.SUCCESS && res.data is ProductTypeListResponse) {
                    val list = (res.data as ProductTypeListResponse).productType?.map { it.toProductTypeUIModel() } ?: emptyList()
                    // The root is the parent of the first item whose parent is named asset_asset,
                    // copied with both display names set to the all-assets string. If no item
                    // matches, productTypeTree keeps whatever tree it already held.
                    list.firstOrNull { it.parent?.name == "asset_asset" }?.parent?.let {
                        val allAssets = viewModel.getApplication<android.app.Application>().getString(R.string.sdp_all_assets)
                        val root = it.copy(displayName = allAssets, displayPluralName = allAssets)
                        viewModel.productTypeTree = TreeNode2(root)
                    }
                    // Items are attached in list order. An item with no parent id goes under the
                    // root; any other item goes under the node that matches its parent id. An item
                    // whose parent has not been added yet finds no node and is dropped, so parents
                    // must come before their children.
                    list.forEach {
                        val parent = it.parent
                        val node = if (parent?.id == null) viewModel.productTypeTree else ProductTypesViewModel.findNode(viewModel.productTypeTree, parent!!.id)
                        if (node != null) {
                            val newNode = TreeNode2(it)
                            // Each child's selected value is its parent's plus one. If the root
                            // holds 0, its children get 1 and their children get 2.
                            newNode.selected =  node.selected + 1
                            node.children.add(newNode)
                        }
                    }
                    // The tree is sorted only after all nodes are attached, so insertion order
                    // does not decide the final order.
                    ProductTypesViewModel.sortTree(viewModel.productTypeTree)
                    if (viewModel.loaded) {
                        // The saved product type is read from the database on the IO dispatcher.
                        // withContext resumes in the caller's context before the tree is used
                        // again.
                        val savedProductType = withContext(Dispatchers.IO) { ItemFieldHelper.parseItemFields(viewModel.appDatabase, listOf("assets")) } as SDPItemWithApiName?
                        
                        if (ProductUtils.isNullOrEmpty(savedProductType)) {
                            // With no saved choice, the root's data (the all-assets entry) becomes
                            // the selection.
                            viewModel.selectedProductType = viewModel.productTypeTree.data
                        } else {
                            val savedProductTypeNode = ProductTypesViewModel.findNode(viewModel.productTypeTree, savedProductType!!.id!!)
                            // A saved id that no longer matches any node, or a node without data,
                            // falls back to the root's data.
                            viewModel.selectedProductType = if (savedProductTypeNode?.data == null) viewModel.productTypeTree.data else savedProductTypeNode.data
                        }
                        // The sync runs in the view model's scope, so it is not awaited and can
                        // outlive this emit call.
                        viewModel.viewModelScope.launch(Dispatchers.IO) { ProductTypeSyncBlock(viewModel).run() }
                        // LiveData.setValue only works on the main thread, so this relies on the
                        // flow being collected there.
                        viewModel.liveData.setValue(res)
                    } else viewModel.liveData.setValue(res)
                } else viewModel.liveData.setValue(res)
            }
        }
    }
}
