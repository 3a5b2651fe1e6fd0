package com.calvodex.assetexplorer.editasset.view

/**
 * Callback of VendorFragment; position indexes the vendor list the sheet showed, placeholder row
 * included.
 */
interface IOnVendorSelected {
    fun onVendorItemSelected(position: Int)
}
