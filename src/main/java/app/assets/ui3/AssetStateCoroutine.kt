/*
 * Fetches an asset's current state, stores it as the view model's selected state, notifies the
 * view model, and posts the result to the action tracker.
 */
package app.assets.ui3

import app.asset.AssetStateFetcher
import androidx.lifecycle.MutableLiveData
import com.calvodex.sdp.rest.NetWorkResponseResource
import app.assets.ui.ResourceState
import app.network.showLoading
import com.calvodex.sdp.assets.AssetStateResponse
import com.calvodex.sdp.assets.assetdetails.EditAssetViewModel
import com.calvodex.sdp.base.model.SDPBaseItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EditAssetViewModel.assetState(
            baseItem: SDPBaseItem,
            updateAll: Boolean
        ) {
            @Suppress("UNCHECKED_CAST")
            val action = actionTracker as MutableLiveData<NetWorkResponseResource>
            if (checkConnection(action)) {
                action.showLoading()
                // Throws NullPointerException when the item has no id, after loading is already
                // shown.
                val id = baseItem.id!!
                val res = withContext(Dispatchers.IO) {
                    AssetStateFetcher(assetRepository, id)()
                }
                if (res.state == ResourceState.SUCCESS && res.data is AssetStateResponse) {
                    // This is assigned before onStateChanged so that the callback reads the new
                    // state. updateAll is passed as both of its arguments.
                    selectedState = (res.data as AssetStateResponse).state
                    onStateChanged(updateAll, updateAll)
                }
                action.setValue(res)
            }
        }
