/*
 * Runs as a single-argument callback for an asset list screen, acting on the fragment's view
 * model, bindings and adapters. With kind 0 the argument is a search string and a new fetch
 * starts. Any other kind treats the argument as a network response and updates the loading view,
 * the empty state, the asset list and the footer for each response state. A success response
 * either replaces the held asset list or extends it, depending on its load-more flag.
 */
package app.zenderia

import com.calvodex.sdp.R
import app.sdp.common.SdpBaseActivity
import app.assets.ui.ResourceState
import app.asset.AssetModelParser
import app.core.SessionHelper
import app.assets.picker.shouldShowErrorDialog
import android.view.View
import com.calvodex.sdp.assets.AssetModel
import com.calvodex.sdp.custommodule.models.CustomListResponseModel
import com.calvodex.sdp.rest.NetWorkResponseResource

class AssetListCallback(
    val fragment: AssetListFragment,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(argument: Any?): Any? {
        // Kind 0 expects a String and any other kind expects a NetWorkResponseResource; a wrong
        // type fails with a ClassCastException at the cast.
        when (kind) {
            0 -> {
                val searchKey = argument as String
                fragment.viewModel.fetchAssets(query = searchKey)
            }
            else -> {
                val apiName = argument as NetWorkResponseResource
                // Branches follow the declaration order of the response states.
                when (apiName.state.ordinal) {
                    0 -> {
                        // During pull-to-refresh the swipe indicator already shows progress, so
                        // the full-screen loading view is shown only when no refresh is in
                        // progress.
                        if (!fragment.binding.swipeRefresh.isRefreshing) {
                            fragment.binding.loadingView.visibility = View.VISIBLE
                            fragment.binding.recyclerView.visibility = View.GONE
                        }
                        fragment.viewModel.workstationFlag = true
                        fragment.binding.emptyState.visibility = View.GONE
                        // Clears the footer so that an earlier count or error row does not stay
                        // visible while the next page loads.
                        fragment.footerAdapter.submitList(emptyList())
                    }
                    1 -> {
                        // Only responses for the entity list call reach the footer in this state.
                        if (apiName.apiName == "entity_list_url") {
                            fragment.footerAdapter.submitList(listOf(apiName))
                        }
                    }
                    2 -> {
                        if (apiName.apiName == "entity_list_url") {
                            val data = apiName.data
                            if (data is CustomListResponseModel) {
                                fragment.binding.recyclerView.visibility = View.VISIBLE
                                fragment.binding.emptyState.visibility = View.GONE
                                // A first-page response drops the assets held so far, so the merge
                                // below starts empty; a load-more response keeps them and shows
                                // the response in the footer.
                                if (!apiName.isLoadMore) {
                                    fragment.viewModel.assets = ArrayList<Any?>()
                                } else {
                                    fragment.footerAdapter.submitList(listOf(apiName))
                                }
                                val newAssetList = ArrayList<AssetModel>()
                                // Earlier entries that are not AssetModel are dropped; for example
                                // 50 held assets plus 50 parsed entries gives 100 rows.
                                newAssetList.addAll(fragment.viewModel.assets.filterIsInstance<AssetModel>())
                                val entityList = data.entityList
                                if (entityList != null) {
                                    for (jsonElement in entityList) {
                                        // Entries that the parser turns into null are skipped, so
                                        // the list can grow by fewer rows than the page returned.
                                        val assetModel = AssetModelParser.parseAssetModel(jsonElement)
                                        if (assetModel != null) {
                                            newAssetList.add(assetModel)
                                        }
                                    }
                                }
                                fragment.viewModel.assets = newAssetList
                                fragment.assetsAdapter.submitList(newAssetList)
                                val listInfo = data.listInfo
                                // True only when the page carries list info that reports no more
                                // rows; a missing list info leaves it false and no count footer is
                                // shown.
                                fragment.viewModel.isInitialLoad = listInfo != null && !listInfo.hasMoreRows
                                if (fragment.viewModel.isInitialLoad) {
                                    // For example 73 held assets gives "73 " followed by the
                                    // template text, and this count row replaces the footer.
                                    val string = fragment.viewModel.assets.size.toString() + " " + fragment.getString(R.string.template_of_variable)
                                    fragment.footerAdapter.submitList(listOf(NetWorkResponseResource(ResourceState.LAST_PAGE_COUNT_FOOTER, string)))
                                }
                            }
                        }
                        // Called for every success response, including those for other calls.
                        fragment.hideLoading()
                    }
                    3 -> {
                        fragment.hideLoading()
                        // The empty-state image depends on whether the fragment is the asset
                        // search screen.
                        val imageRes = if (fragment.isAssetSearchFragment()) 2131231051 else 2131231052
                        fragment.showEmptyState(fragment.getString(R.string.not_assets_found_create), imageRes)
                    }
                    4 -> {
                        fragment.hideLoading()
                        if (apiName.apiName == "entity_list_url") {
                            val exception = apiName.exception
                            // Falls back to the localized failure text when the exception, or its
                            // message, is null.
                            var message = exception?.message
                            if (message == null) {
                                message = fragment.getString(R.string.asset_list_failed)
                            }
                            val databaseHelper = fragment.databaseHelper
                            // The dialog depends on the helper's check, but the empty state below
                            // is shown either way.
                            if (databaseHelper.shouldShowErrorDialog(apiName.exception)) {
                                SessionHelper.showMessageDialog(databaseHelper, fragment.activity as SdpBaseActivity, false, message)
                            }
                            fragment.showEmptyState(message, apiName.imageRes)
                        }
                    }
                    5 -> {
                        // This state hands the response straight to the footer adapter.
                        fragment.footerAdapter.submitList(listOf(apiName))
                    }
                }
            }
        }
        // Unit satisfies the Function1 return type, since no branch yields a value.
        return Unit
    }
}
