/*
 * Declares what FailedBarcodesPresenter needs from its screen: list setup, a network check,
 * progress display, logout, navigation to asset details and short messages.
 */
package com.calvodex.assetexplorer.failedbarcodes;

import com.calvodex.assetexplorer.scanasset.model.SearchAssetByBarcodeResponse;

public interface IFailedBarcodesView {
    void setupRecyclerView(FailedBarcodeAdapter failedBarcodeAdapter);
    boolean isNetworkAvailable();
    void showProgress(String message);
    void dismissProgress();
    void logoutUser(int code);
    void redirectToAssetDetails(SearchAssetByBarcodeResponse response);
    void showSnackBar(String errorMessage);
}
