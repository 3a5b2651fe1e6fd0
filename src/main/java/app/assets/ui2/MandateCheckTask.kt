/*
 * For servers below build 7700 it marks the site field mandatory directly. Otherwise it collects
 * the "asset_assets" product flow into an AssetActionHandler, with upstream work on Default plus
 * the primaryEvent context.
 */
package app.assets.ui2

import app.assets.actions.AssetActionHandler
import com.calvodex.sdp.assets.addassets.AddAssetViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun MandateCheckTask(model: AddAssetViewModel) {
    if (model.assetRepository.sharedPreference.getServerBuildNumber() < 7700) {
        model.isSiteMandatory = true
        model.setField("site", "mandate_action")
    } else {
        model.entityRepository.productFlow(null, "asset_assets")
            .flowOn(Dispatchers.Default + model.primaryEvent)
            .collect(AssetActionHandler(model, 5))
    }
}
