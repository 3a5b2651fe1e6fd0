package com.calvodex.sdp.assets.manageassets

import app.assets.ui.ResourceState
import com.calvodex.sdp.assets.ScannedAssetUIModel
import com.calvodex.sdp.rest.NetWorkResponseResource
import com.google.gson.Gson

/**
 * Loads the assets whose barcodes were scanned, from the given module (`assets` or
 * `asset_assets`), and posts the list result to the view model's assetsLiveData.
 */
class FetchAssetsBlock(
    private val viewModel: ManageAssetsViewModel,
    private val isLoadMore: Boolean,
    private val moduleName: String,
) {
    suspend fun execute() {
        if (!viewModel.checkConnection()) return
        viewModel.assetsLiveData.postValue(NetWorkResponseResource(ResourceState.LOADING, endPoint = "entity_list_url"))
        val codes = viewModel.scannedAssets.mapNotNull { (it as? ScannedAssetUIModel)?.code?.trim() }.filter { it.isNotBlank() }
        val listInfo = mapOf(
            "start_index" to 1,
            "row_count" to 100,
            "search_criteria" to listOf(mapOf("field" to "barcode", "condition" to "is", "values" to codes)),
        )
        val inputData = Gson().toJson(mapOf("list_info" to listInfo))
        viewModel.assetsLiveData.postValue(viewModel.assetRepository.fetchList(moduleName, moduleName, inputData, isLoadMore))
    }
}
