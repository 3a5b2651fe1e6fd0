/*
 * Declares what a scan-result screen must provide: opening asset details, progress and snackbar
 * display, the no-match popup, a network check and logout.
 */
package com.calvodex.assetexplorer.scanasset.view

import com.calvodex.assetexplorer.scanasset.model.SearchAssetByBarcodeResponseKotlin

interface IScanResultViewKotlin {
    fun redirectToAssetDetails(searchAssetByBarcodeResponse: SearchAssetByBarcodeResponseKotlin)
    fun showProgress(message: String)
    fun showSnackBar(message: String?)
    fun assetNotAvailable(barcode: String?)
    fun dismissProgress()
    fun isNetworkAvailable(): Boolean
    fun logoutUser(statusCode: Int)
}
