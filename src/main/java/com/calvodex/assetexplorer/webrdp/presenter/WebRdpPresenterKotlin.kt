/*
 * Fetches Windows workstations from the asset server and passes them to the web RDP view.
 * getWebRdpList checks the network, shows a loading indicator, and sends the JSON built by
 * getWebRdpBody through the Retrofit service. The request runs on the IO scheduler and its result
 * arrives on the main thread, where hideProgress closes whichever indicator matches isRefreshing.
 * Each request's subscription is held in one CompositeDisposable, which destroyService clears and
 * disposes when the view goes away.
 */
package com.calvodex.assetexplorer.webrdp.presenter

import android.content.Context
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.networking.ApiClientKotlin
import com.calvodex.assetexplorer.networking.ApiServiceKotlin
import com.calvodex.assetexplorer.scanasset.model.ChildKotlin
import com.calvodex.assetexplorer.scanasset.model.SearchAssetFieldKotlin
import com.calvodex.assetexplorer.scanasset.model.SearchAssetRequestBodyKotlin
import com.calvodex.assetexplorer.scanasset.model.SearchAssetRequestInfoKotlin
import com.calvodex.assetexplorer.webrdp.model.WebRdpResponseKotlin
import com.calvodex.assetexplorer.webrdp.view.IWebRdpViewKotlin
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class WebRdpPresenterKotlin (private val context: Context, private val iWebRdpView: IWebRdpViewKotlin){


    /**
     * Built once when the presenter is created, so the serverUrl in use is the one
     * AssetApplication held at that moment.
     */
    private val apiService: ApiServiceKotlin = ApiClientKotlin.getClient(context,AssetApplication.instance.serverUrl).create(ApiServiceKotlin::class.java)
    private val disposable: CompositeDisposable = CompositeDisposable()


    /**
     * isRefreshing selects the indicator. When true, no progress message is shown here and only
     * the refresh indicator is hidden afterwards. When false, a progress dialog is shown and later
     * dismissed.
     */
    fun getWebRdpList(isRefreshing: Boolean) {
        if (iWebRdpView.isNetworkAvailable()) {
            if (!isRefreshing) {
                iWebRdpView.showProgress(context.getString(R.string.web_rdp_loading_msg))
            }
            disposable.add(
                    apiService.getWebRdpList(getWebRdpBody())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(object : DisposableSingleObserver<WebRdpResponseKotlin?>() {
                                // The list reaches the view only when the first responseStatus
                                // entry has statusCode 2000. A null or empty status list, or any
                                // other code such as 4000, just hides the progress and shows
                                // nothing else.
                                override fun onSuccess(searchAssetResponse: WebRdpResponseKotlin) {
                                    hideProgress(isRefreshing)
                                    var successResponse = false
                                    if (searchAssetResponse.responseStatus?.firstOrNull() != null && searchAssetResponse.responseStatus?.get(0)?.statusCode != null)
                                        searchAssetResponse.responseStatus?.get(0)?.statusCode?.let{
                                            successResponse = (it == 2000) }
                                    if (successResponse) {
                                        iWebRdpView.onWorkstationListFetched(searchAssetResponse.hardwareInformation)
                                    }
                                }

                                // An HTTP 400 is reported to the view as a logout with code 401.
                                // Every other HTTP code and every non-HTTP error, such as an IO
                                // failure, shows the generic connection message.
                                override fun onError(e: Throwable) {
                                    hideProgress(isRefreshing)
                                    if (e is HttpException) {
                                        if (e.code() == 400)
                                            iWebRdpView.logoutUser(401)
                                        else
                                            iWebRdpView.apiErrorOccurred(context.getString(R.string.unable_to_connect_to_server))
                                    } else iWebRdpView.apiErrorOccurred(context.getString(R.string.unable_to_connect_to_server))
                                }
                            })
            )
        } else {
            // Offline, no request is made. A running refresh indicator is stopped so it does not
            // keep spinning, and no dialog needs dismissing because none was shown.
            if (isRefreshing)
                iWebRdpView.hideRefreshProgress()
            iWebRdpView.showSnackBar(context.getString(R.string.network_unavailable))
        }
    }


    private fun hideProgress(isRefreshing: Boolean) {
        if (isRefreshing)
            iWebRdpView.hideRefreshProgress()
        else
            iWebRdpView.dismissProgress()
    }


    // Searches assets whose OS contains "Windows" but neither "Windows 10" nor "Windows Server 2016".
    private fun getWebRdpBody():String{
        // The nested child criterion joins to the top-level "os contains Windows" field with AND.
        val searchField: ArrayList<ChildKotlin>
        val excludedOsValues = ArrayList<String>()
        excludedOsValues.add("Windows 10")
        excludedOsValues.add("Windows Server 2016")
        val excludedOsCriteria = ChildKotlin("AND", "os", "not contains", excludedOsValues)
        searchField = ArrayList()
        searchField.add(excludedOsCriteria)
        val includedOsValues = ArrayList<String>()
        includedOsValues.add("Windows")
        val fieldsKotlin = SearchAssetFieldKotlin("os", "contains", searchField, includedOsValues)


        // Gson, built without serializeNulls, leaves out null properties, so the null arguments do
        // not appear in the JSON.
        val requestInfoKotlin = SearchAssetRequestInfoKotlin(
            1,
            100,
            null,
            null,
            fieldsKotlin,
            null,
            null,
            null)

        val searchAssetRequestBodyKotlin = SearchAssetRequestBodyKotlin(requestInfoKotlin)
        // UPPER_CAMEL_CASE turns Kotlin property names into keys with a leading capital, for
        // example fieldName becomes FieldName, unless a property sets its own serialized name.
        // disableHtmlEscaping keeps characters like '<' or '=' literal.
        return GsonBuilder().disableHtmlEscaping().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).setPrettyPrinting().create().toJson(searchAssetRequestBodyKotlin)
    }


    /**
     * After dispose, the composite disposes anything added to it right away, so getWebRdpList must
     * not be called on this presenter afterwards.
     */
    fun destroyService() {
        disposable.clear()
        disposable.dispose()
    }
}
