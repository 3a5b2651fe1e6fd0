/*
 * Callbacks for the scan result screen: progress, messages, network check, logout, a not-found
 * message, or opening a found asset. ScanResultActivity implements them and passes itself to
 * ScanResultPresenter.
 */
package com.calvodex.assetexplorer.scanasset.view;

import com.calvodex.assetexplorer.scanasset.model.SearchAssetByBarcodeResponse;

public interface IScanResultView {

    void redirectToAssetDetails(SearchAssetByBarcodeResponse searchAssetRequestInfo);

    void showProgress(String message);

    void dismissProgress();

    void showSnackBar(String msg);

    boolean isNetworkAvailable();

    void logoutUser(int messageID);

    void assetNotAvailable(String message);

}
