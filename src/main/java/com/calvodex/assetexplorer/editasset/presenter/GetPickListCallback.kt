/*
 * Turns a pick-list response into a list of names and opens the pick-list bottom sheet for the
 * field named by key, preselecting selectedItem.
 */
package com.calvodex.assetexplorer.editasset.presenter

import com.google.gson.JsonObject
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.editasset.view.IEditAssetView
import com.calvodex.assetexplorer.networking.AECallBack

class GetPickListCallback(
    private val key: String,
    private val presenter: EditAssetPresenter,
    private val selectedItem: String,
    view: IEditAssetView
) : AECallBack<JsonObject?>(view) {

    override fun onSuccess(t: JsonObject?) {
        val itemList = java.util.ArrayList<String>()
        // The response must be non-null and hold an array under key whose elements are objects
        // with a string "name"; anything else throws.
        val jsonArray = t!!.get(key).getAsJsonArray()
        for (item in jsonArray) {
            val name = item.asJsonObject.get("name").asString
            itemList.add(name)
        }
        // An empty array shows a snackbar instead of the sheet. indexOf gives -1 when selectedItem
        // is absent, so selectedItem "X" with names ["A","B"] passes position -1.
        if (itemList.isEmpty())
            presenter.iEditAssetView.showSnackBar(presenter.context.getString(R.string.failed_barcodes_no_data_to_display))
        else
            presenter.iEditAssetView
                .onPickListBottomSheet(itemList, itemList.indexOf(selectedItem), key)
    }
}
