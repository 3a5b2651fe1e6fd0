package app.producttype

import androidx.lifecycle.viewModelScope
import app.asset.ProductTypeListFetcher
import app.assets.actions.AssetActionHandler
import app.assets.ui.ResourceState
import com.calvodex.sdp.assets.producttype.ProductTypesViewModel
import com.calvodex.sdp.rest.NetWorkResponseResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Loads the product types of the picker: without a connection the view model's live data gets the
 * error and nothing is fetched; otherwise it shows loading, every page is fetched on IO by
 * [ProductTypeListFetcher], and the result goes to [AssetActionHandler] (kind 9), which builds the
 * tree and posts the resource.
 */
object LoadProductTypesJob {

    @JvmStatic
    fun launch(viewModel: ProductTypesViewModel): Job = viewModel.viewModelScope.launch {
        if (!viewModel.checkConnection()) return@launch
        viewModel.liveData.value = NetWorkResponseResource(ResourceState.LOADING)
        flow<NetWorkResponseResource> { ProductTypeListFetcher(1, viewModel.assetRepository)(this) }
            .flowOn(Dispatchers.IO)
            .collect(AssetActionHandler(viewModel, 9))
    }
}
