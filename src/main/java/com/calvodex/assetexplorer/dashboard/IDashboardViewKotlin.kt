/*
 * Declares the calls a dashboard view offers: progress and snackbar feedback, a network check,
 * logout with a status code, and navigation after a barcode lookup.
 */
package com.calvodex.assetexplorer.dashboard

import com.calvodex.assetexplorer.scanasset.model.SearchAssetByBarcodeResponseKotlin

interface IDashboardViewKotlin {

    fun showProgress(message: String)

    fun showSnackBar(message: String)

    fun dismissProgress()

    fun isNetworkAvailable(): Boolean

    fun logoutUser(statusCode: Int?)

    fun showAddAssetPopup(barCodeValue: java.util.ArrayList<String>)

    fun redirectToAssetDetails(loginResponse: SearchAssetByBarcodeResponseKotlin)
}
