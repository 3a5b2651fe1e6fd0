package com.calvodex.assetexplorer.failedbarcodes

import com.calvodex.assetexplorer.scanasset.model.SearchAssetByBarcodeResponseKotlin

/**
 * Implemented by the screen; the presenter calls the search results back on the main thread.
 */
interface IFailedBarcodesViewKotlin {

    /**
     * When false, a click shows a snackbar and no request is made.
     */
    fun isNetworkAvailable(): Boolean

    fun setupRecyclerView(failedBarcodeAdapter: FailedBarcodeAdapterKotlin)

    fun showProgress(message: String)

    fun dismissProgress()

    /**
     * Logs the user out; called with 401 when the asset search fails with 400 Bad Request.
     */
    fun logoutUser(statusCode: Int)

    fun showSnackBar(message: String?)

    fun redirectToAssetDetails(searchAssetByBarcodeResponse: SearchAssetByBarcodeResponseKotlin)


}
