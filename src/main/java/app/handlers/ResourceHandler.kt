/*
 * Routes observed results and UI events to the screen object that owns them. Each instance pairs a
 * receiver with a kind number, and invoke casts both the receiver and its argument to the types
 * that kind expects before running that kind's branch. Most kinds take a NetWorkResponseResource
 * and switch on its state ordinal. Typically they toggle loading views at ordinal 0, apply data at
 * 2 (and for some kinds 3), and show a message, empty state or session-expired dialog at 4. The
 * remaining kinds are adapters: they forward to one receiver method, compare two models, publish
 * shortcuts or call a stored lambda. The only mutable field is the page-change callback that kind
 * 15 swaps on each success.
 */
package app.handlers

import android.app.Activity
import android.view.View
import android.widget.Toast
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import app.asset.ScannerPagerAdapter
import app.asset.AssetModelParser
import app.sytabex.ui.SytaBexFragment as SytaBexDetailActivityFragmentHolder
import app.assets.ui3.AssetDetailsFragment
import app.assets.ui3.AssetDetailsResultHandler
import app.assets.ui3.AssetSoftwareDetailsFragment
import app.assets.picker.PickListFragment
import app.assets.picker.AbstractListFragment
import app.assets.picker.PickSDPItemWithSiteFragment
import app.assets.picker.PickUserListFragment
import app.callbacks.PageChangeCallback
import app.core.ItemStore
import app.core.SessionHelper
import app.core.SdpUtil
import app.forms.FooterAdapter
import app.core.ShortcutPublisher
import com.calvodex.sdp.assets.ScannedAssetUIModel
import dialogs.DialogFactory
import app.login.ui.DomainBottomSheetFragment
import app.login.ui.MfaFragment
import app.login.ui.MfaFragmentBase
import app.network.ModelTaskHelper
import app.assets.ui.ResourceState
import app.forms.LogoutDialogFragment
import app.support.KeyboardUtils
import androidx.room.DatabaseConfiguration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.calvodex.sdp.assets.AssetDetailsResponseUIModel
import com.calvodex.sdp.assets.AssetModel
import com.calvodex.sdp.assets.AssetScannerActivity
import com.calvodex.sdp.assets.ScannedAssetModel
import com.calvodex.sdp.assets.SoftwareData
import com.calvodex.sdp.assets.SoftwareListResponse
import com.calvodex.sdp.assets.addassets.AddAssetSummaryActivity
import com.calvodex.sdp.assets.assetdetails.AssetDetailsActivity
import com.calvodex.sdp.assets.sytabex.addloan.SytaBexAddAndReturnActivity
import com.calvodex.sdp.assets.sytabex.history.SytaBexHistoryActivity
import com.calvodex.sdp.assets.sytabex.loandetail.SytaBexDetailActivity
import com.calvodex.sdp.assets.sytabex.model.History
import com.calvodex.sdp.assets.sytabex.model.LoanedAssetHistory
import com.calvodex.sdp.assets.sytabex.model.LoanedAssetsModel
import com.calvodex.sdp.assets.manageassets.ManageAssetsActivity
import com.calvodex.sdp.attachments.AttachmentUIObject
import app.sdp.common.SdpBaseActivity
import com.calvodex.sdp.base.model.SDPItemWithInternalName
import com.calvodex.sdp.custommodule.models.CustomListResponseModel
import com.calvodex.sdp.login.MFAAuthenticateModeResponse
import com.calvodex.sdp.login.LoginViewModel2
import com.calvodex.sdp.login.MFAViewModel
import com.calvodex.sdp.login.PostLoginProperties
import com.calvodex.sdp.login.SamlLoginActivity
import com.calvodex.sdp.rest.NetWorkResponseResource
import com.calvodex.sdp.settings.AppLockSettingsActivity
import com.calvodex.sdp.settings.LanguageChangeActivity
import com.calvodex.sdp.settings.applock.AppLockActivity

/**
 * The pairing of receiver and kind is a precondition. Each branch casts the receiver and argument
 * unchecked, so a receiver or argument of the wrong type fails there with ClassCastException.
 * Kinds 0 through 26 are listed explicitly. Any other kind value, including a negative one, falls
 * into the final backup-code MFA branch. Most branches return Unit. Kinds 11 and 14 return a
 * Boolean, kind 23 returns a string, and kind 17 returns whatever the stored lambda returns.
 */
class ResourceHandler(
    val receiver: Any?,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * Holds the callback that kind 15 registered on the asset details ViewPager. It is
     * unregistered before a new one is added, so repeated successful loads keep one listener on
     * the pager instead of one per load. It is null until the first such success.
     */
    private var pageChangeCallback: PageChangeCallback? = null

    /**
     * Kind 21: drives the loan fragment's loading flag from the resource state. It reports success
     * to the fragment's callback only for the extend endpoint.
     */
    private fun handleLoanExtendResult(o: Any?): Any? {
        val resource = o as NetWorkResponseResource
        val fragment = receiver as SytaBexDetailActivityFragmentHolder
        when (resource.state.ordinal) {
            0 -> {
                // Ordinal 0 turns the loading flag on. Ordinals 2 and 4 turn it off, and other
                // ordinals leave it unchanged.
                fragment.setLoading(true)
            }

            2 -> {
                fragment.setLoading(false)
                // A success from any other endpoint only clears loading. The callback fires with
                // true only when the apiName matches exactly.
                if (resource.apiName == "api/v3/loaned_assets/extend") {
                    fragment.callback?.invoke(true)
                }
            }

            4 -> {
                fragment.setLoading(false)
                // An auth failure gets the session-expired dialog, shown non-dismissible with the
                // exception text. Every other failure gets a short toast, falling back to a string
                // resource when the exception has no message.
                if (fragment.databaseHelper.isAuthError(resource.exception)) {
                    fragment.databaseHelper.showSessionExpiredDialog(
                        fragment.requireActivity() as SdpBaseActivity,
                        false,
                        resource.exception?.message
                    )
                } else {
                    Toast.makeText(
                        fragment.context,
                        resource.exception?.message ?: fragment.getString(2131887227),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        return Unit
    }

    /**
     * Kind 20: handles both the loan details fetch and the loan extend call, which share one live
     * data. The apiName tells the two apart.
     */
    private fun handleLoanDetailsResult(o: Any?): Any? {
        val resource = o as NetWorkResponseResource
        val activity = receiver as SytaBexDetailActivity
        when (resource.state.ordinal) {
            0 -> {
                activity.setContentVisibility(true)
                // Passing false with no resource clears any error state before the fetch runs.
                activity.handleResourceState(false, null)
            }

            2 -> {
                activity.setContentVisibility(false)
                // The details response is cast directly to LoanedAssetsModel, so this endpoint
                // must deliver that type on success.
                if (resource.apiName == "api/v3/asset_loans/{loan_id}") {
                    val sytaBex = (resource.data as LoanedAssetsModel).sytaBex
                    // A null sytaBex leaves the previously bound loan on screen.
                    if (sytaBex != null) {
                        activity.viewModel.sytaBex = sytaBex
                        activity.bindLoanDetails(sytaBex)
                    }
                } else if (resource.apiName == "api/v3/loaned_assets/extend") {
                    Toast.makeText(
                        activity,
                        activity.getString(2131886781),
                        Toast.LENGTH_SHORT
                    ).show()
                    activity.viewModel.fetchLoanDetails()
                }
                // Reset runs after either successful endpoint, once the result has been applied.
                ModelTaskHelper.reset(activity.viewModel.resultLiveData)
            }

            4 -> {
                activity.setContentVisibility(false)
                // Errors from either endpoint go to handleResourceState with the full resource, so
                // the activity picks the message and image.
                activity.handleResourceState(true, resource)
            }
        }
        return Unit
    }

    /**
     * Kind 22: loads the assets for the manage screen and recomputes which scanned codes are not
     * yet known assets. That set is stored in the view model's pendingAssets before the pager is
     * built.
     */
    private fun handleManageAssetsResult(o: Any?): Any? {
        val resource = o as NetWorkResponseResource
        val activity = receiver as ManageAssetsActivity
        when (resource.state.ordinal) {
            0 -> {
                activity.showContent()
                activity.binding.layLoading.root.visibility = View.VISIBLE
                activity.binding.layEmptyMessage.root.visibility = View.GONE
            }

            // Ordinals 2 and 3 share this path. Only a matching entity_list_url response with
            // CustomListResponseModel data fills the list. Any other case leaves assetList empty,
            // so stale assets from an earlier load never survive.
            2, 3 -> {
                activity.binding.layLoading.root.visibility = View.GONE
                activity.viewModel.assetList = ArrayList<Any?>()
                if (resource.apiName == "entity_list_url" && resource.data is CustomListResponseModel) {
                    val entityList = (resource.data as CustomListResponseModel).entityList
                    if (entityList != null) {
                        for (entity in entityList) {
                            // Entities that AssetModelParser cannot turn into an AssetModel are
                            // dropped silently instead of stopping the loop.
                            val asset = AssetModelParser.parseAssetModel(entity)
                            if (asset != null) {
                                activity.viewModel.assetList.add(asset)
                            }
                        }
                    }
                }
                val viewModel = activity.viewModel
                // pendingAssets is cleared and refilled in place rather than replaced, so holders
                // of that list see the new contents.
                val newAssets = viewModel.pendingAssets
                newAssets.clear()
                // Example: the fetched barcodes are "A1" and "B2", and the scanned codes are " A1
                // ", "C3" and "". " A1 " matches after trimming and is skipped. "" matches nothing
                // but is blank, so it is also skipped. Only "C3" is added.
                for (scannedAsset in viewModel.scannedAssets as ArrayList<ScannedAssetUIModel>) {
                    // A scanned code whose barcode is already among the fetched assets is not new
                    val isExisting = (viewModel.assetList as ArrayList<AssetModel>).any { asset ->
                        asset.barcode?.trim() == scannedAsset.code?.trim()
                    }
                    if (isExisting) {
                        continue
                    }
                    val code = scannedAsset.code
                    if (code != null && !code.isBlank()) {
                        newAssets.add(scannedAsset)
                    }
                }
                // The pager is set up only after assetList and pendingAssets are both final,
                // because its pages read them.
                activity.setupViewPager()
                activity.showContent()
                ModelTaskHelper.reset(activity.viewModel.assetsLiveData)
            }

            4 -> {
                activity.binding.layLoading.root.visibility = View.GONE
                // Failures from other endpoints only hide the loading view.
                if (resource.apiName == "entity_list_url") {
                    val message = resource.exception?.message ?: activity.getString(2131887227)
                    // The session-expired dialog is shown in addition to the empty state below,
                    // not instead of it.
                    if (activity.sdpUtil.isAuthError(resource.exception)) {
                        activity.sdpUtil.showSessionExpiredDialog(activity, false, message)
                    }
                    val imageRes = resource.imageRes
                    val binding = activity.binding
                    binding.tabLayout.visibility = View.GONE
                    binding.viewPager.visibility = View.GONE
                    binding.layEmptyMessage.root.visibility = View.VISIBLE
                    binding.layEmptyMessage.emptyImage.setImageResource(imageRes)
                    // The message is never null here because of the fallback string. The text view
                    // stays hidden only when the message is blank, while the image is shown either
                    // way.
                    if (!message.isBlank()) {
                        binding.layEmptyMessage.emptyMessage.visibility = View.VISIBLE
                        binding.layEmptyMessage.emptyMessage.text = message
                    }
                }
            }
        }
        return Unit
    }

    /**
     * Kind 23: converts one element for a collection's string form. The receiver collection itself
     * is printed as a placeholder instead of recursing into its own toString, which would never
     * end. Any other element, null included, goes through Kotlin's toString, so null becomes
     * "null".
     */
    private fun toStringElement(o: Any?): Any? {
        return if (o === receiver as AbstractCollection<*>) "(this Collection)" else o.toString()
    }

    /**
     * Kind 24: stores the login name from the post-login properties, then marks the SAML login as
     * authenticated.
     */
    private fun handlePostLoginResult(o: Any?): Any? {
        val resource = o as NetWorkResponseResource
        val activity = receiver as SamlLoginActivity
        when (resource.state.ordinal) {
            0 -> {
                activity.binding.loadingAnimation.visibility = View.VISIBLE
            }

            2 -> {
                // Both the apiName and the data type must match. Otherwise the success only hides
                // the loading animation and resets.
                if (resource.apiName == "/api/v3/app_resources/post_login_props" && resource.data is PostLoginProperties) {
                    val viewModel = activity.viewModel
                    val result = (resource.data as PostLoginProperties).result
                    // The login name is emailId if present, otherwise name, otherwise "". For
                    // example, with emailId null and name "jdoe", "jdoe" is stored.
                    val emailId = result.emailId ?: (result.name ?: "")
                    viewModel.settings.setLoginName(emailId)
                    if (result.isTechnician) {
                        activity.markAuthenticated()
                    } else {
                        activity.markAuthenticated()
                    }
                }
                activity.binding.loadingAnimation.visibility = View.GONE
                ModelTaskHelper.reset(activity.viewModel.errorData)
            }

            4 -> {
                activity.binding.loadingAnimation.visibility = View.GONE
                // The error is shown with the exception's message and the exception itself,
                // passing true as the last flag.
                activity.showErrorMessage(
                    2131886574,
                    resource.exception?.message,
                    resource.exception,
                    true
                )
                ModelTaskHelper.reset(activity.viewModel.errorData)
            }
        }
        return Unit
    }

    /**
     * Kind 25: hands every resource state unchanged to the domain bottom sheet's handleResponse.
     */
    private fun forwardResource(o: Any?): Any? {
        val resource = o as NetWorkResponseResource
        (receiver as DomainBottomSheetFragment).handleResponse(resource)
        return Unit
    }

    /**
     * Kind 26: drives the MFA sheet. At ordinal 0 it swaps both buttons for a progress indicator.
     * At 2 it closes the sheet, and at 4 it restores the buttons and shows an error.
     */
    private fun handleMfaResult(o: Any?): Any? {
        val resource = o as NetWorkResponseResource
        val fragment = receiver as MfaFragment
        when (resource.state.ordinal) {
            0 -> {
                val binding = fragment.binding
                binding.secondaryButton.visibility = View.GONE
                binding.primaryButton.visibility = View.GONE
                binding.progressIndicator.visibility = View.VISIBLE
            }

            2 -> {
                // Ordinal 2 closes the sheet. The buttons hidden at ordinal 0 are not
                // restored here.
                fragment.dismiss()
            }

            4 -> {
                // An MFAAuthenticateModeResponse carries a response status, so the error text
                // comes from that. Without one, the text is derived from the exception. Both calls
                // go through the lazily obtained LoginViewModel2.
                val message = if (resource.data is MFAAuthenticateModeResponse) {
                    (fragment.loginViewModel.value as LoginViewModel2).extractErrorMessage(
                        (resource.data as MFAAuthenticateModeResponse).responseStatus,
                    )
                } else {
                    (fragment.loginViewModel.value as LoginViewModel2).getErrorMessage(resource.exception)
                }
                val binding = fragment.binding
                binding.progressIndicator.visibility = View.GONE
                binding.primaryButton.visibility = View.VISIBLE
                binding.secondaryButton.visibility = View.VISIBLE
                // The progress view is hidden before the buttons come back, so the sheet never
                // shows both at once.
                fragment.showCodeError(message)
            }
        }
        return Unit
    }

    /**
     * Dispatches on kind. The branches written inline and the private helpers follow the same
     * contract: cast p1, cast receiver, act, then return.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Kind 0: on the app lock settings screen, both success and failure end in logout, so
            // the user is signed out whatever the request returns.
            0 -> {
                val resource = p1 as NetWorkResponseResource
                val activity = receiver as AppLockSettingsActivity
                when (resource.state.ordinal) {
                    0 -> {
                        activity.showProgress(activity.getString(2131886765))
                    }

                    2 -> {
                        activity.hideProgress()
                        SessionHelper.logout(activity.sdpUtil, activity)
                    }

                    4 -> {
                        activity.hideProgress()
                        SessionHelper.logout(activity.sdpUtil, activity)
                    }
                }
                Unit
            }
            // Kind 1: a language is picked. The user must confirm in a dialog before anything
            // changes.
            1 -> {
                val item = p1 as SDPItemWithInternalName
                val activity = receiver as LanguageChangeActivity
                val message = activity.getString(2131886745)
                val title = activity.getString(2131886159)
                val dialog = DialogFactory.newInstance(
                    title,
                    message,
                    true,
                    activity.getString(2131887760),
                    false
                )
                // The selection is saved before the coroutine starts, so LanguageChangeCoroutine
                // can read it. Because it runs in lifecycleScope, it is cancelled if the activity
                // is destroyed first.
                dialog.onConfirm = { activity.viewModel.selectedLanguage = item.id; activity.showProgressDialog(activity.getString(2131886765)); activity.lifecycleScope.launch { LanguageChangeCoroutine(activity).run() } }
                dialog.show(activity.supportFragmentManager, null)
                Unit
            }
            // Kind 2: the same logout-on-any-outcome handling as kind 0, for the app lock screen.
            2 -> {
                val resource = p1 as NetWorkResponseResource
                val activity = receiver as AppLockActivity
                when (resource.state.ordinal) {
                    0 -> {
                        activity.showProgress(activity.getString(2131886765))
                    }

                    2 -> {
                        activity.hideProgress()
                        SessionHelper.logout(activity.sdpUtil, activity)
                    }

                    4 -> {
                        activity.hideProgress()
                        SessionHelper.logout(activity.sdpUtil, activity)
                    }
                }
                Unit
            }
            // Kind 3: the logout dialog. Only the logout endpoint acts on success or failure.
            // Other endpoints are ignored apart from the loading flag at ordinal 0.
            3 -> {
                val resource = p1 as NetWorkResponseResource
                val fragment = receiver as LogoutDialogFragment
                when (resource.state.ordinal) {
                    0 -> fragment.setLoading(true)
                    2 -> {
                        if (resource.apiName == "api/v3/app_resources/logout") {
                            // On success the loading flag is left on, because logout leaves the
                            // screen.
                            SessionHelper.logout(fragment.sdpUtil, fragment.requireActivity())
                        }
                    }

                    4 -> {
                        if (resource.apiName == "api/v3/app_resources/logout") {
                            fragment.setLoading(false)
                            // A failed logout still signs out locally in two cases: the failure is
                            // an auth error, or the dialog was opened from app lock. Only a
                            // non-auth failure outside app lock shows a toast and keeps the
                            // session.
                            if (!fragment.sdpUtil.isAuthError(resource.exception)) {
                                val isFromAppLock =
                                    fragment.arguments?.getBoolean("is_from_app_lock", false) ?: false
                                if (!isFromAppLock) {
                                    Toast.makeText(fragment.requireContext(),
                                        resource.exception?.message ?: fragment.getString(2131887227)
                                    , Toast.LENGTH_SHORT).show()
                                    // This returns from invoke itself, skipping the logout below.
                                    // The value is the same Unit the branch would otherwise
                                    // return.
                                    return Unit
                                }
                            }
                            SessionHelper.logout(fragment.sdpUtil, fragment.requireActivity())
                        }
                    }
                }
                Unit
            }
            // Kind 4: a search string is typed. It becomes the searchQuery of a fresh loadItems
            // call.
            4 -> {
                val query = p1 as String
                (receiver as PickSDPItemWithSiteFragment).loadItems(searchQuery = query)
                Unit
            }
            // Kinds 5, 6 and 7 pass the resource, unchanged, to the list fragment's own response
            // handler.
            5 -> {
                val resource = p1 as NetWorkResponseResource
                (receiver as PickListFragment).handleResponse(resource)
                Unit
            }
            6 -> {
                val resource = p1 as NetWorkResponseResource
                (receiver as AbstractListFragment).handleResponse(resource)
                Unit
            }
            7 -> {
                val resource = p1 as NetWorkResponseResource
                (receiver as PickUserListFragment).showListResponse(resource)
                Unit
            }
            // Kind 8: replaces the app's dynamic shortcuts with the given list, using the
            // publisher's context. ShortcutManagerCompat.setDynamicShortcuts drops any dynamic
            // shortcut that is not in the list.
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val shortcuts = p1 as ArrayList<ShortcutInfoCompat>
                ShortcutManagerCompat.setDynamicShortcuts((receiver as ShortcutPublisher).context, shortcuts)
                Unit
            }
            // Kind 9: a scanned code has been looked up. A found asset is added to the scanned
            // list once, a not-found result shows a snackbar, and an error shows its message.
            9 -> {
                val resource = p1 as NetWorkResponseResource
                val activity = receiver as AssetScannerActivity
                when (resource.state.ordinal) {
                    2 -> {
                        val asset = resource.data as AssetModel
                        // Gson serializes the AssetModel and reads it back as a ScannedAssetModel.
                        // Fields with matching JSON names carry over and the rest keep their
                        // defaults.
                        val json = Gson().toJson(asset)
                        val scannedAsset = Gson().fromJson(json, ScannedAssetModel::class.java) as ScannedAssetModel
                        // itemType becomes null when no scanning mode is set.
                        scannedAsset.itemType = activity.viewModel.scanningMode?.name
                        // Duplicates are decided by ScannedAssetUIModel's equals through contains.
                        // A repeated scan neither grows the list nor adds a second view.
                        val scannedItem = ScannedAssetUIModel(asset.barcode, activity.viewModel.scanningMode, asset.name, asset.id); if (!activity.viewModel.scannedAssets.contains(scannedItem)) {
                            activity.viewModel.scannedAssets.add(scannedItem)
                            activity.addScannedAssetView(scannedAsset)
                        }
                    }

                    // Ordinal 3 always shows the same snackbar, whatever the resource contains.
                    3 -> {
                        activity.uiUtils.showSnackbar(
                            activity.binding.rootLayout,
                            activity.getString(2131886731), null, null, 60
                        )
                    }

                    4 -> {
                        val message = resource.exception?.message
                        // Errors without a usable message are silent here: no snackbar appears for
                        // a null or blank message.
                        if (message != null && !message.isBlank()) {
                            activity.uiUtils.showSnackbar(
                                activity.binding.rootLayout,
                                resource.exception?.message!!, null, null, 60
                            )
                        }
                    }
                }
                Unit
            }
            // Kind 10: the add-asset summary load. It fills assetList the same way kind 22 does,
            // without the pending-asset step, and then builds the tabs.
            10 -> {
                val resource = p1 as NetWorkResponseResource
                val activity = receiver as AddAssetSummaryActivity
                when (resource.state.ordinal) {
                    0 -> {
                        activity.showContent()
                        activity.binding.layLoading.root.visibility = View.VISIBLE
                        activity.binding.layEmptyMessage.root.visibility = View.GONE
                    }

                    2, 3 -> {
                        activity.binding.layLoading.root.visibility = View.GONE
                        // The list is reset before parsing, so a response that does not match
                        // leaves the summary with no assets rather than the old ones.
                        activity.viewModel.assetList = ArrayList<Any?>()
                        if (resource.apiName == "entity_list_url" && resource.data is CustomListResponseModel) {
                            val entityList = (resource.data as CustomListResponseModel).entityList
                            if (entityList != null) {
                                for (entity in entityList) {
                                    val asset = AssetModelParser.parseAssetModel(entity)
                                    if (asset != null) {
                                        activity.viewModel.assetList.add(asset)
                                    }
                                }
                            }
                        }
                        // Tabs are built after assetList is complete.
                        activity.setupTabs()
                        activity.showContent()
                    }

                    // Failure handling matches kind 22: the loading view is hidden, the dialog
                    // appears for auth errors, and the empty state shows the message and image.
                    4 -> {
                        activity.binding.layLoading.root.visibility = View.GONE
                        if (resource.apiName == "entity_list_url") {
                            val message = resource.exception?.message
                                ?: activity.getString(2131887227)
                            if (activity.sdpUtil.isAuthError(resource.exception)) {
                                activity.sdpUtil.showSessionExpiredDialog(activity, false, message)
                            }
                            val imageRes = resource.imageRes
                            val binding = activity.binding
                            binding.tabLayout.visibility = View.GONE
                            binding.viewPager.visibility = View.GONE
                            binding.layEmptyMessage.root.visibility = View.VISIBLE
                            binding.layEmptyMessage.emptyImage.setImageResource(imageRes)
                            if (!message.isBlank()) {
                                binding.layEmptyMessage.emptyMessage.visibility = View.VISIBLE
                                binding.layEmptyMessage.emptyMessage.text = message
                            }
                        }
                    }
                }
                Unit
            }
            // Kind 11: a predicate that is true when p1's id equals the receiver asset's id. Two
            // null ids also compare equal.
            11 -> {
                val currentAsset = p1 as AssetModel
                currentAsset.id == (receiver as AssetModel).id
            }
            // Kind 12: the details fragment. The card and empty view are hidden while loading, and
            // on success the card lists the view model's detail entries.
            12 -> {
                val resource = p1 as NetWorkResponseResource
                val fragment = receiver as AssetDetailsFragment
                when (resource.state.ordinal) {
                    0 -> {
                        val binding = fragment.binding
                        binding.detailsCard.visibility = View.GONE
                        binding.layEmptyMessage.root.visibility = View.GONE
                        val loadingLayout = binding.layLoading
                        loadingLayout.root.visibility = View.VISIBLE
                        loadingLayout.loadingAnimation.visibility = View.VISIBLE
                    }

                    2 -> {
                        if (resource.data is AssetDetailsResponseUIModel) {
                            val binding = fragment.binding
                            binding.layEmptyMessage.root.visibility = View.GONE
                            binding.layLoading.root.visibility = View.GONE
                            binding.detailsCard.visibility = View.VISIBLE
                            val items = ArrayList<Any?>()
                            // The adapter receives a new list copied from detailsMap's values, not
                            // the response object. That map must already be filled when this
                            // success arrives. The copy keeps the adapter from holding the map's
                            // live view.
                            items.addAll(fragment.viewModel.detailsMap.values)
                            fragment.assetAdapter.submitList(items)
                        } else {
                            // Success data of any other type is treated as having nothing to show,
                            // and the empty state appears with no message or image.
                            fragment.showEmptyState(null, null)
                        }
                    }

                    // Ordinals 3 and 4 are treated the same, and only for the details endpoint.
                    3, 4 -> {
                        if (resource.apiName == "entity_details_url") {
                            val message = resource.exception?.message
                                ?: fragment.getString(2131887227)
                            // The dialog needs an SdpBaseActivity, so the type check guards the
                            // cast. An auth error under another host activity skips the dialog but
                            // still shows the empty state.
                            if (fragment.sdpUtil.isAuthError(resource.exception) &&
                                fragment.requireActivity() is SdpBaseActivity
                            ) {
                                fragment.sdpUtil.showSessionExpiredDialog(
                                    fragment.requireActivity() as SdpBaseActivity,
                                    false,
                                    message
                                )
                            }
                            fragment.showEmptyState(message, resource.imageRes)
                        }
                    }
                }
                Unit
            }
            // Kind 13: the paged software list. Ordinals 1 and 5 put the resource itself into the
            // footer adapter, and 0, 2, 3 and 4 handle the main list.
            13 -> {
                val resource = p1 as NetWorkResponseResource
                val fragment = receiver as AssetSoftwareDetailsFragment
                when (resource.state.ordinal) {
                    0 -> {
                        val binding = fragment.binding
                        // During a swipe refresh, the list stays visible and the full-screen
                        // loader is not shown, because the refresh spinner already signals
                        // loading.
                        if (!binding.swipeRefreshLayout.isRefreshing) {
                            binding.layLoading.root.visibility = View.VISIBLE
                            binding.recyclerView.visibility = View.GONE
                        }
                        fragment.viewModel.isLoading = true
                        binding.layEmptyMessage.root.visibility = View.GONE
                        // The footer is cleared at the start of every load, so a previous
                        // end-of-list count or error footer never lingers.
                        fragment.footerAdapter.submitList(emptyList())
                    }

                    1 -> {
                        if (resource.apiName == "entity_list_url") {
                            fragment.footerAdapter.submitList(listOf(resource))
                        }
                    }

                    2 -> {
                        if (resource.apiName == "entity_list_url" && resource.data is SoftwareListResponse) {
                            val binding = fragment.binding
                            binding.recyclerView.visibility = View.VISIBLE
                            binding.layEmptyMessage.root.visibility = View.GONE
                            // A first-page load discards the earlier list. A load-more keeps it,
                            // and the footer shows this resource until the final-page check below
                            // replaces it.
                            if (!resource.isLoadMore) {
                                fragment.viewModel.softwareList = ArrayList<Any?>()
                            } else {
                                fragment.footerAdapter.submitList(listOf(resource))
                            }
                            val softwares = ArrayList<SoftwareData>()
                            // The combined list is a new ArrayList, so the adapter receives a
                            // different instance from the one it held. Example: 20 rows are shown
                            // and a load-more returns 5, giving a list of 25.
                            softwares.addAll(fragment.viewModel.softwareList as ArrayList<SoftwareData>)
                            softwares.addAll(
                                (resource.data as SoftwareListResponse).softwares ?: emptyList()
                            )
                            fragment.viewModel.softwareList = softwares as ArrayList<Any?>
                            fragment.softwaresAdapter.submitList(softwares)
                            fragment.viewModel.hasMore =
                                (resource.data as SoftwareListResponse).listInfo.hasMoreRows
                            // With no more rows, the footer becomes a count line. Example: 25 rows
                            // give "25 " followed by a string resource, wrapped in a resource
                            // whose state is LAST_PAGE_COUNT_FOOTER.
                            if (!fragment.viewModel.hasMore) {
                                val footerText =
                                    "${fragment.viewModel.softwareList.size} ${fragment.getString(2131887552)}"
                                fragment.footerAdapter.submitList(
                                    listOf(
                                        NetWorkResponseResource(
                                            ResourceState.LAST_PAGE_COUNT_FOOTER,
                                            footerText
                                        )
                                    )
                                )
                            }
                        }
                        // Loading is hidden on every success, including responses from other
                        // endpoints or with data of a different type.
                        fragment.hideLoading()
                    }

                    3 -> {
                        fragment.hideLoading()
                        // Ordinal 3 shows a fixed string resource and no image, whatever the
                        // resource carries.
                        fragment.showEmptyState(fragment.getString(2131887058), null)
                    }

                    4 -> {
                        fragment.hideLoading()
                        // Other endpoints only hide loading on failure.
                        if (resource.apiName == "entity_list_url") {
                            val message = resource.exception?.message
                                ?: fragment.getString(2131887227)
                            if (fragment.sdpUtil.isAuthError(resource.exception)) {
                                // This casts activity without a null or type check, so the
                                // fragment must be attached to an SdpBaseActivity when an auth
                                // error arrives.
                                fragment.sdpUtil.showSessionExpiredDialog(
                                    fragment.activity as SdpBaseActivity,
                                    false,
                                    message
                                )
                            }
                            fragment.showEmptyState(message, resource.imageRes)
                        }
                    }

                    5 -> {
                        fragment.footerAdapter.submitList(listOf(resource))
                    }
                }
                Unit
            }
            // Kind 14: attachment equality. When both sides have upload data, their ids decide.
            // Otherwise the file names decide. Example: one side uploaded and the other not, both
            // named "a.pdf", so the result is true.
            14 -> {
                (p1 as AttachmentUIObject).let {
                    val other = receiver as AttachmentUIObject
                    if (it.dataAfterUploading != null && other.dataAfterUploading != null) {
                        it.dataAfterUploading?.id == other.dataAfterUploading?.id
                    } else it.fileName == other.fileName
                }
            }
            // Kind 15: the asset details activity. At ordinal 0 it hides the pager behind a
            // progress dialog and loader. On success it rebuilds the tabbed pager, and on failure
            // it shows a status message.
            15 -> {
                val resource = p1 as NetWorkResponseResource
                val activity = receiver as AssetDetailsActivity
                when (resource.state.ordinal) {
                    0 -> {
                        val binding = activity.binding
                        activity.showProgress(activity.getString(2131886765))
                        binding.viewPager.visibility = View.GONE
                        binding.layEmptyMessage.root.visibility = View.GONE
                        val loadingLayout = binding.layLoading
                        loadingLayout.root.visibility = View.VISIBLE
                        loadingLayout.loadingAnimation.visibility = View.VISIBLE
                    }

                    2 -> {
                        // The options menu is rebuilt on every success, even when the data turns
                        // out to be unusable.
                        activity.invalidateOptionsMenu()
                        if (resource.data is AssetDetailsResponseUIModel) {
                            val binding = activity.binding
                            binding.layEmptyMessage.root.visibility = View.GONE
                            binding.layLoading.root.visibility = View.GONE
                            val actionBar = activity.supportActionBar
                            if (actionBar != null) {
                                // The title stays unchanged when getProductType returns null. It
                                // is then set to a null displayName.
                                actionBar.title = activity.viewModel.getProductType()?.displayName
                            }
                            val tabLayout = binding.tabLayout
                            tabLayout.visibility = View.VISIBLE
                            val viewPager = binding.viewPager
                            viewPager.visibility = View.VISIBLE
                            val divider = binding.tabDivider
                            divider.visibility = View.VISIBLE
                            activity.setAddButtonVisibility(true)
                            // The previous listener is removed first, so a reload leaves one
                            // page-change callback on the pager.
                            pageChangeCallback?.let { viewPager.unregisterOnPageChangeCallback(it) }
                            val callback = PageChangeCallback(activity, 2).also { pageChangeCallback = it }
                            viewPager.registerOnPageChangeCallback(callback)
                            // A new adapter is installed on each success. TabLayoutMediator is
                            // then attached to that adapter, so the tabs match the current pages.
                            viewPager.adapter = ScannerPagerAdapter(
                                activity,
                                activity.supportFragmentManager,
                                activity.lifecycle
                            )
                            TabLayoutMediator(tabLayout, viewPager, AssetDetailsResultHandler(activity)).attach()
                            // Tabs are shown only when there are at least two pages. Example: an
                            // adapter with 1 page hides the tab strip and divider set visible just
                            // above, and a null adapter counts as 0 pages.
                            if ((viewPager.adapter?.itemCount ?: 0) > 1) {
                                tabLayout.visibility = View.VISIBLE
                                divider.visibility = View.VISIBLE
                            } else {
                                tabLayout.visibility = View.GONE
                                divider.visibility = View.GONE
                            }
                        } else {
                            activity.showStatus(null, null)
                        }
                        // The progress dialog closes on both success paths, after the views are
                        // settled.
                        activity.hideProgress()
                    }

                    3, 4 -> {
                        // The dialog is closed for every failure, but the status message appears
                        // only for the details call or an unnamed one.
                        activity.hideProgress()
                        // A failed metadata request (the first of the two the details join) comes unnamed.
                        if (resource.apiName == "entity_details_url" || resource.apiName == null) {
                            val message = resource.exception?.message
                                ?: activity.getString(2131887227)
                            if (activity.sdpUtil.isAuthError(resource.exception)) {
                                activity.sdpUtil.showSessionExpiredDialog(activity, false, message)
                            }
                            activity.showStatus(message, resource.imageRes)
                        }
                    }
                }
                Unit
            }
            // Kinds 16 and 17 call the receiver as a lambda on the database or configuration. Kind
            // 16 discards the result, and kind 17 returns it.
            16 -> {
                val db = p1 as SupportSQLiteDatabase
                (receiver as (SupportSQLiteDatabase) -> Unit)(db)
                Unit
            }
            17 -> {
                val config = p1 as DatabaseConfiguration
                (receiver as (DatabaseConfiguration) -> Any?)(config)
            }
            // Kind 18: the loan add or return screen. Success reports RESULT_OK to the caller and
            // closes the screen.
            18 -> {
                val resource = p1 as NetWorkResponseResource
                val activity = receiver as SytaBexAddAndReturnActivity
                when (resource.state.ordinal) {
                    0 -> {
                        activity.showProgress(activity.getString(2131886765))
                    }

                    2 -> {
                        activity.hideProgress()
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }

                    4 -> {
                        activity.hideProgress()
                        // An auth failure gets the session-expired dialog. Any other failure gets
                        // a snackbar, falling back to a string resource when there is no message.
                        if (activity.sdpUtil.isAuthError(resource.exception)) {
                            activity.sdpUtil.showSessionExpiredDialog(
                                activity,
                                false,
                                resource.exception?.message
                            )
                        } else {
                            activity.uiUtils.showSnackbar(
                                activity.binding.root,
                                resource.exception?.message ?: activity.getString(2131887227), null, null, 60
                            )
                        }
                    }
                }
                Unit
            }
            // Kind 19: the paged loan history. Ordinals 1 and 5 put the resource in the footer,
            // and 2 appends a page to the accumulated histories.
            19 -> {
                val resource = p1 as NetWorkResponseResource
                val activity = receiver as SytaBexHistoryActivity
                when (resource.state.ordinal) {
                    0 -> {
                        // The error state is cleared before loading starts, so a retry does not
                        // show an old error.
                        activity.showErrorState(false, null)
                        activity.setLoadingState(true)
                    }

                    1 -> {
                        (activity.listLoaderLazy.value as FooterAdapter).submitList(listOf(resource))
                    }

                    2 -> {
                        activity.setLoadingState(false)
                        activity.viewModel
                        resource.hasMoreRows
                        val history: List<History> =
                            (resource.data as LoanedAssetHistory).history ?: emptyList()
                        // A first page starts from an empty list, while a load-more keeps what is
                        // there and shows this resource in the footer.
                        if (!resource.isLoadMore) {
                            activity.viewModel.histories = ArrayList()
                        } else {
                            (activity.listLoaderLazy.value as FooterAdapter).submitList(listOf(resource))
                        }
                        val histories = ArrayList<History>()
                        histories.addAll(activity.viewModel.histories)
                        histories.addAll(history)
                        // The adapter receives display items built from the combined list. The
                        // view model list is then replaced. Example: 10 stored histories plus a
                        // page of 4 gives 14.
                        activity.assetLoanedHistoryAdapter.submitList(activity.buildHistoryItems(histories))
                        activity.viewModel.histories = histories
                        // Reset runs only after the combined list has been stored.
                        ModelTaskHelper.reset(activity.viewModel.resultLiveData)
                    }

                    // Ordinals 3 and 4 are handled the same way: loading stops and the error state
                    // shows this resource.
                    3 -> {
                        activity.setLoadingState(false)
                        activity.showErrorState(true, resource)
                    }

                    4 -> {
                        activity.setLoadingState(false)
                        activity.showErrorState(true, resource)
                    }

                    5 -> {
                        (activity.listLoaderLazy.value as FooterAdapter).submitList(listOf(resource))
                    }
                }
                Unit
            }
            // Kinds 20 to 26 delegate to the private helpers above, each of which casts its own
            // receiver.
            20 -> handleLoanDetailsResult(p1)
            21 -> handleLoanExtendResult(p1)
            22 -> handleManageAssetsResult(p1)
            23 -> toStringElement(p1)
            24 -> handlePostLoginResult(p1)
            25 -> forwardResource(p1)
            26 -> handleMfaResult(p1)
            else -> {
                // The fallback branch handles the MFA backup-code sheet, reached by any kind other
                // than 0 through 26.
                val resource = p1 as NetWorkResponseResource
                val fragment = receiver as MfaFragment
                when (resource.state.ordinal) {
                    0 -> {
                        val binding = fragment.binding
                        val layout = binding.backupCodeLayout
                        (layout.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager).hideSoftInputFromWindow(layout.windowToken, 0)
                        layout.error = null
                        binding.primaryButton.visibility = View.GONE
                        binding.secondaryButton.visibility = View.GONE
                        binding.progressIndicator.visibility = View.VISIBLE
                    }

                    2 -> {
                        // reset is called before the sheet closes.
                        ModelTaskHelper.reset((fragment.mfaViewModel.value as MFAViewModel).transactionLiveData)
                        // Success closes the sheet. The buttons hidden at ordinal 0 are not
                        // restored.
                        fragment.dismiss()
                    }

                    4 -> {
                        val binding = fragment.binding
                        // On failure the keyboard comes back on the backup-code field and the
                        // entered code is cleared, so the user can type a new one. The error text
                        // is shown as the exception gives it, and it may be null.
                        KeyboardUtils.showKeyboard(binding.backupCodeLayout, fragment.requireContext())
                        binding.progressIndicator.visibility = View.GONE
                        binding.primaryButton.visibility = View.VISIBLE
                        binding.secondaryButton.visibility = View.VISIBLE
                        binding.codeInput.text = null
                        fragment.showCodeError(
                            resource.exception?.message
                        )
                    }
                }
                Unit
            }
        }
    }
}

/** The session-expired alert: [SessionHelper.showMessageDialog] shown over [activity]. */
private fun SdpUtil.showSessionExpiredDialog(activity: SdpBaseActivity, isDismissible: Boolean, message: String?) =
    SessionHelper.showMessageDialog(this, activity, isDismissible, message)

/** The screen's progress dialog ([SdpBaseActivity.showProgressDialog]). */
private fun SdpBaseActivity.showProgress(message: String) = showProgressDialog(message)

/** Closes the progress dialog of [showProgress]. */
private fun SdpBaseActivity.hideProgress() = dismissDialog()
