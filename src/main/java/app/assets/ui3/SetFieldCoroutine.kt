/*
 * Publishes the key and value on eventFlow, suspending as long as emit does.
 */
package app.assets.ui3

import com.calvodex.sdp.assets.assetdetails.EditAssetViewModel

suspend fun EditAssetViewModel.setField(key: String, value: String) {
        eventFlow.emit(Pair(key, value))
    }
