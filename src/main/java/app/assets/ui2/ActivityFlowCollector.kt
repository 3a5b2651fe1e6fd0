/*
 * Collects the activity view model's flow adapter, handing each emission to an AssetActionHandler
 * built with the activity and 4.
 */
package app.assets.ui2

import app.assets.actions.AssetActionHandler
import com.calvodex.sdp.assets.addassets.AddAssetActivity

suspend fun ActivityFlowCollector(activity: AddAssetActivity) {
    val handler = AssetActionHandler(activity, 4)
    activity.viewModel.flowAdapter.collect(handler)
}
