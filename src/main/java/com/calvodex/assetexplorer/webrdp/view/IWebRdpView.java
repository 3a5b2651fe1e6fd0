/*
 * Callbacks the presenter uses to drive the Web RDP screen: loading and refresh indicators,
 * messages, a connectivity check, the fetched workstations and a forced logout with an error code.
 */
package com.calvodex.assetexplorer.webrdp.view;

import com.calvodex.assetexplorer.assetdetails.model.HardwareInformationKotlin;

import java.util.List;

public interface IWebRdpView {
    void showSnackBar(String message);
    void showProgress(String message);
    void dismissProgress();
    boolean isNetworkAvailable();
    void onWorkstationListFetched(List<HardwareInformationKotlin> workstation);
    void apiErrorOccured(String message);
    void hideRefreshProgress();
    void logoutUser(int errorCode);


}
