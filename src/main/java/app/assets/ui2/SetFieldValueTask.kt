/*
 * Emits the id and name together as a Pair on the model's event channel.
 */
package app.assets.ui2

import com.calvodex.sdp.assets.addassets.AddAssetViewModel

suspend fun SetFieldValueTask(model: AddAssetViewModel, id: String, name: String) {
    model.eventChannel.emit(Pair(id, name))
}
