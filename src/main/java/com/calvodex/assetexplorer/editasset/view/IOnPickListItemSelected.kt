package com.calvodex.assetexplorer.editasset.view

/**
 * Callback of PickListItemsFragment: the chosen value and the UDF field it is for.
 */
interface IOnPickListItemSelected {
    fun onPickListItemSelected(position: String, field: String)
}
