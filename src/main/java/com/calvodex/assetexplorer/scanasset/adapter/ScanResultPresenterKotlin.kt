/*
 * Looks up assets on the server by one or more scanned barcodes and reports the outcome to a view.
 * searchForAsset checks the network, shows progress, and builds a JSON body with
 * getApiRequestBody. It then sends the request on an IO thread and handles the reply on the main
 * thread. Each request is held in a CompositeDisposable. Once disposeDisposable runs, RxJava
 * disposes anything added later, so the presenter cannot start new searches after that.
 */
package com.calvodex.assetexplorer.scanasset.adapter

import android.app.Activity

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.networking.ApiClientKotlin
import com.calvodex.assetexplorer.networking.ApiServiceKotlin
import com.calvodex.assetexplorer.scanasset.model.SearchAssetByBarcodeResponseKotlin
import com.calvodex.assetexplorer.scanasset.model.SearchAssetFieldKotlin
import com.calvodex.assetexplorer.scanasset.model.SearchAssetRequestBodyKotlin
import com.calvodex.assetexplorer.scanasset.model.SearchAssetRequestInfoKotlin
import com.calvodex.assetexplorer.scanasset.view.IScanResultViewKotlin

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

class ScanResultPresenterKotlin(
    private val activity: Activity,
    private val scanResultView: IScanResultViewKotlin
) {

    /**
     * Built on first use with the server URL read at that moment, so a later URL change does not
     * reach this instance.
     */
    private val apiService: ApiServiceKotlin by lazy {
        ApiClientKotlin.getClient(activity, AssetApplication.instance.serverUrl).create(ApiServiceKotlin::class.java)
    }
    private val disposable = CompositeDisposable()

    fun searchForAsset (barCodeValue: ArrayList<String>) {

        if (scanResultView.isNetworkAvailable()) {
            // The whole list goes into the format call, so it appears in its toString form, such
            // as [A1, B2].
            scanResultView.showProgress(String.format(activity.getString(R.string.fetching_asset), barCodeValue))

            disposable.add(
                apiService.getScannedAsset(getApiRequestBody(barCodeValue))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object: DisposableSingleObserver<SearchAssetByBarcodeResponseKotlin>() {
                        override fun onSuccess(loginResponse: SearchAssetByBarcodeResponseKotlin) {
                            // Only a first status entry with code 2000 counts as success. A null
                            // status list or null code falls through to the generic connection
                            // message.
                            if (loginResponse.responseStatus != null && loginResponse.responseStatus!![0].statusCode != null && loginResponse.responseStatus!![0].statusCode!!.toInt() == 2000) {

                                // On a match, progress is not dismissed here and is left to
                                // redirectToAssetDetails. Every other branch dismisses it itself.
                                if (loginResponse.assets.isEmpty()) {
                                    scanResultView.dismissProgress()
                                    // Only the first barcode is reported, even when several were
                                    // searched.
                                    scanResultView.assetNotAvailable(barCodeValue[0])
                                } else {
                                    scanResultView.redirectToAssetDetails(loginResponse)
                                }
                            } else {
                                scanResultView.dismissProgress()
                                scanResultView.showSnackBar(activity.getString(R.string.unable_to_connect_to_server))
                            }
                        }

                        override fun onError(e: Throwable) {
                            if (e is HttpException) {
                                // A 400 reply is handled as an ended session, and the view is
                                // asked to log out with code 401.
                                if (e.code() == 400) {
                                    scanResultView.dismissProgress()
                                    scanResultView.logoutUser(401)
                                } else {
                                    scanResultView.dismissProgress()
                                    scanResultView.showSnackBar(e.message)
                                }
                            } else {
                                scanResultView.dismissProgress()
                                scanResultView.showSnackBar(e.message)
                            }
                        }
                    })
            )
        } else {
            // No request is made and no progress is shown when the network is down.
            scanResultView.showSnackBar(activity.getString(R.string.network_unavailable))
        }
    }

    private fun getApiRequestBody(barCodeValue: ArrayList<String>) : String {
        // The barcode list is set as multipleValues on a barcode field with operator "is", then
        // wrapped in the request info and body objects.
        val searchAssetField = SearchAssetFieldKotlin("barcode", "is")
        searchAssetField.multipleValues = barCodeValue
        val searchAssetRequestInfo = SearchAssetRequestInfoKotlin(1, 100, null, null, searchAssetField, null)
        val searchAssetRequestBody = SearchAssetRequestBodyKotlin(searchAssetRequestInfo)
        val gson = GsonBuilder()
            .disableHtmlEscaping()
            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
            .setPrettyPrinting()
            .create()
        return gson.toJson(searchAssetRequestBody)
    }

    /**
     * The screen calls this when it is destroyed, so a reply still on its way reaches no view.
     */
    fun disposeDisposable() {
        disposable.dispose()
    }
}
