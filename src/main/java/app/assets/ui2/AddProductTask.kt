/*
 * Creates a product from the given vendor, category, type and name through the asset repository,
 * reporting through the view model's default event. If checkConnection fails it returns before
 * posting any loading state. The request runs on the Default dispatcher.
 */
package app.assets.ui2

import app.asset.AddProductTask as AddProductRequest
import app.assets.ui.ResourceState
import app.network.setLoading
import com.calvodex.sdp.assets.AddProductResponse
import com.calvodex.sdp.assets.addassets.AddAssetViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AddProductTask(model: AddAssetViewModel, name: String, vendorId: String, categoryId: String, typeId: String) {
    val liveData = model.defaultEvent
    if (!model.checkConnection()) {
        return
    }
    liveData.setLoading()
    val resource = withContext(Dispatchers.Default) {
        AddProductRequest(model.assetRepository, vendorId, categoryId, typeId, name).execute()
    }
    // On success, any product in the response is stored on the model and the product field is
    // marked as set before the result is posted.
    if (resource.state == ResourceState.SUCCESS && resource.data is AddProductResponse) {
        resource.data.product?.let {
            model.product = it
        }
        model.setField("product", "set_field_action")
    }
    liveData.setValue(resource)
}
