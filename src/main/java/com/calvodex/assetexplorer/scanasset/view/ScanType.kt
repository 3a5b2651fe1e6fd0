/*
 * Scan modes passed between screens as the is_scan_asset extra's string.
 */
package com.calvodex.assetexplorer.scanasset.view

enum class ScanType(val type:String){
    ADD_ASSET("ADD_ASSET"),
    EDIT_BARCODE("EDIT_BARCODE"),
    SCAN_ASSET("SCAN_ASSET"),
    LOAN("LOAN")
}
