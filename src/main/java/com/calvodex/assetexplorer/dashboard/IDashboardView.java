package com.calvodex.assetexplorer.dashboard;

import com.calvodex.assetexplorer.scanasset.model.SearchAssetByBarcodeResponse;

import java.util.ArrayList;

/**
 * Callbacks a presenter uses to drive the dashboard: progress, messages, network checks,
 * asset-details navigation, logout by status code and an add-asset popup listing scanned names.
 */
public interface IDashboardView {
    void showProgress(String message);

    void dismissProgress();

    void showSnackBar(String message);

    boolean isNetworkAvailable();

    void redirectToAssetDetails(SearchAssetByBarcodeResponse searchAssetByBarcodeResponse);

    void logoutUser(Integer statusCode);

    void showAddAssetPopup(ArrayList<String> listOfScannedAssetName);
}
