/*
 * Callbacks a presenter uses to drive the workstation list screen: progress and snackbar messages,
 * network checks, fetched results or errors, refresh end and logout.
 */
package com.calvodex.assetexplorer.webrdp.view

import com.calvodex.assetexplorer.assetdetails.model.HardwareInformationKotlin

interface IWebRdpViewKotlin {


    fun showProgress(message: String)

    fun isNetworkAvailable(): Boolean

    fun showSnackBar(message: String?)

    fun dismissProgress()

    fun onWorkstationListFetched(workstations: List<HardwareInformationKotlin>?)

    fun apiErrorOccurred(message: String?)

    fun hideRefreshProgress()

    fun logoutUser(statusCode: Int)

}
