/*
 * Creates a product from the four given values and, on success, writes the returned product into
 * the edit form. The result is posted to the action tracker, which first shows loading. Nothing
 * runs when checkConnection returns false.
 */
package app.assets.ui3

import app.asset.AddProductTask
import androidx.lifecycle.MutableLiveData
import com.calvodex.sdp.rest.NetWorkResponseResource
import app.assets.ui.ResourceState
import app.network.showLoading
import com.calvodex.sdp.assets.AddProductResponse
import com.calvodex.sdp.assets.assetdetails.EditAssetViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EditAssetViewModel.addProduct(
            productName: String,
            productType: String,
            productCategory: String,
            manufacturer: String
        ) {
            @Suppress("UNCHECKED_CAST")
            val action = actionTracker as MutableLiveData<NetWorkResponseResource>
            if (checkConnection(action)) {
                action.showLoading()
                val res = withContext(Dispatchers.IO) {
                    // The task receives the arguments as type, category, manufacturer, name, which
                    // is not the order of this function's parameters.
                    AddProductTask(assetRepository, productType, productCategory, manufacturer, productName).execute()
                }
                if (res.state == ResourceState.SUCCESS && res.data is AddProductResponse) {
                    val product = (res.data as AddProductResponse).product
                    if (product != null) {
                        setFieldValue(product, "product")
                    }
                    emitFieldAction("product", "set_field_action")
                }
                // The result is posted whether the call succeeded or failed. setValue must run on
                // the main thread, and withContext has returned to the caller's dispatcher by this
                // point.
                action.setValue(res)
            }
        }
