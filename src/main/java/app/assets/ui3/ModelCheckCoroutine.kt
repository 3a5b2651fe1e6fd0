/*
 * In bulk edit, only the product flow is collected, into an AssetActionHandler; otherwise the
 * asset details are fetched again. Both paths need checkConnection to return true.
 */
package app.assets.ui3

import app.assets.actions.AssetActionHandler
import com.calvodex.sdp.assets.assetdetails.EditAssetViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun EditAssetViewModel.modelCheck() {
            if (checkConnection()) {
                if (isBulkEdit()) {
                    val flow = entityRepository.productFlow(assetId, apiPluralName!!)
                        .flowOn(Dispatchers.IO + primaryEvent)
                    flow.collect(AssetActionHandler(this, 7))
                } else {
                    fetchAssetDetails()
                }
            }
        }
