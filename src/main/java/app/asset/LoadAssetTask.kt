/*
 * Looks up one scanned asset by name and posts the outcome to the view model's scanEvent instead
 * of returning it. When the scan source is an asset loan, the lookup goes through
 * AssetBarcodeFetcher on the IO dispatcher. Otherwise the assets list endpoint is queried and its
 * first entry is parsed into an asset model. When checkConnection fails, nothing is posted at all.
 */
package app.asset

import com.calvodex.sdp.assets.ScannerViewModel
import com.calvodex.sdp.custommodule.models.CustomListResponseModel
import com.calvodex.sdp.rest.NetWorkResponseResource
import app.network.ApiException
import app.assets.ui.ResourceState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadAssetTask(
    private val viewModel: ScannerViewModel,
    private val assetName: String,
    private val forSytaBex: Boolean,
    private val apiUrl: String?,
) {

    suspend fun execute() {
        // Each path past the connection check posts exactly one value, error or success.
        val result = viewModel.scanEvent
        if (!viewModel.checkConnection()) return
        if (viewModel.scanSource == "for_asset_loan") {
            val normalizedName = ScannerViewModel.buildBarcodeQuery(viewModel, assetName)
            result.postValue(
                withContext(Dispatchers.IO) {
                    AssetBarcodeFetcher(
                        viewModel.assetRepository,
                        normalizedName,
                        viewModel.siteId,
                        forSytaBex,
                        assetName,
                    ).invoke()
                }
            )
            return
        }
        // Strip the API prefix or a leading slash from the list url; without one, "assets" is used.
        val normalizedUrl = when {
            apiUrl == null -> "assets"
            apiUrl.startsWith("api/v3/") -> apiUrl.removePrefix("api/v3/")
            // This branch must come before the plain "/" check; otherwise "/api/v3/assets" would
            // lose only its slash. With this order, "/api/v3/assets/search" becomes
            // "assets/search", and "/assets" falls through to become "assets".
            apiUrl.startsWith("/api/v3/") -> apiUrl.removePrefix("/api/v3/")
            apiUrl.startsWith("/") -> apiUrl.removePrefix("/")
            else -> apiUrl
        }
        val normalizedName = ScannerViewModel.buildBarcodeQuery(viewModel, assetName)
        // The result is cast, so a result of any other type throws ClassCastException here.
        val nonNull = viewModel.entityRepository.fetchList("assets", normalizedUrl, normalizedName, false) as NetWorkResponseResource
        if (nonNull.state == ResourceState.SUCCESS) {
            val entityList = (nonNull.data as? CustomListResponseModel)?.entityList
            // A null list or a non-list payload counts as empty and gives the same error as an
            // unparseable first entry.
            if (entityList.orEmpty().isEmpty()) {
                result.postValue(NetWorkResponseResource(ResourceState.ERROR, null, ApiException(viewModel.getApplication<android.app.Application>().getString(2131886731)), "entity_list_url"))
            } else {
                // Only the first entry is used. The !! cannot fail because the list was just shown
                // to be non-empty.
                val assetModel = AssetModelParser.parseAssetModel(entityList!!.first())
                if (assetModel == null) {
                    result.postValue(NetWorkResponseResource(ResourceState.ERROR, null, ApiException(viewModel.getApplication<android.app.Application>().getString(2131886731)), "entity_list_url"))
                } else {
                    result.postValue(NetWorkResponseResource(ResourceState.SUCCESS, assetModel, null, "entity_list_url"))
                }
            }
        } else {
            // Non-success results from fetchList are forwarded unchanged, keeping their own error.
            result.postValue(nonNull)
        }
    }
}
