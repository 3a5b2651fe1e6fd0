/*
 * Loads one asset's details for a bottom sheet and reports every outcome through
 * AssetDetailsInterface. A caller sets assetId, then calls fetchAssetDetails. That method checks
 * connectivity, shows progress, runs the request on the IO scheduler and delivers the result on
 * the main thread. Data, failure messages and the progress flag all go back through the same
 * interface. disposeDisposable cancels any pending request when the view goes away.
 */
package com.calvodex.assetexplorer.addloanasset.presenter

import android.content.Context

import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.addloanasset.interfaces.AssetDetailsInterface
import com.calvodex.assetexplorer.assetdetails.model.AssetDetailResponseKotlin
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.basesetup.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException

import retrofit2.HttpException

class AssetDetailsBottomSheetPresenter(mContext: Context, iAssetDetailsBottomSheetInterface: AssetDetailsInterface) : BasePresenter(mContext) {
    private val assetDetailsBottomSheetInterface: AssetDetailsInterface = iAssetDetailsBottomSheetInterface
    /**
     * Holds every request subscription so disposeDisposable can cancel them together. Once it is
     * disposed, any later add is disposed at once, so a fetch after disposal never reaches the
     * view.
     */
    private val disposable = CompositeDisposable()

    /**
     * Must be set before fetchAssetDetails, which reads it at call time.
     */
    var assetId: String = ""
    var loanType: String = ""

    fun fetchAssetDetails() {
        if (isNetworkAvailable) {
            // Progress is switched on only on the network path. Each observer callback turns it
            // off before doing anything else, so it never stays on after a response or an error.
            assetDetailsBottomSheetInterface.updateProgress(true)
            disposable.add(apiService.getAssetDetails(assetId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<AssetDetailResponseKotlin>() {
                        override fun onSuccess(workstationDetailsResponse: AssetDetailResponseKotlin) {
                            assetDetailsBottomSheetInterface.updateProgress(false)
                            // 2000 is the API's success status code
                            val isSuccessResponse = workstationDetailsResponse.responseStatus?.statusCode == 2000
                            // A response with any other status code, or with no status, hides
                            // progress but sends neither data nor a message.
                            if (isSuccessResponse) {
                                assetDetailsBottomSheetInterface.setData(workstationDetailsResponse.assets)
                            }
                        }

                        override fun onError(e: Throwable) {
                            assetDetailsBottomSheetInterface.updateProgress(false)
                            if (e is HttpException) {
                                // HTTP errors are mapped by status: 404 and 401 get fixed
                                // messages. Any other code uses the exception's message, or the
                                // generic server text if that message is null.
                                when (e.code()) {
                                    404 -> assetDetailsBottomSheetInterface.failureMessage(context.getString(R.string.info_not_available))
                                    // Reads this string through the application-wide instance
                                    // rather than the presenter's context.
                                    401 -> assetDetailsBottomSheetInterface.failureMessage(AssetApplication.instance.getmContext().getString(R.string.activity_login_session_expired))
                                    else -> assetDetailsBottomSheetInterface.failureMessage(e.message
                                            ?: context.getString(R.string.unable_to_connect_to_server))
                                }
                            } else if (e is SocketTimeoutException) {
                                // Checked ahead of the IOException branch because
                                // SocketTimeoutException extends IOException; reversing them would
                                // show the generic connection message for timeouts.
                                assetDetailsBottomSheetInterface.failureMessage(context.getString(R.string.request_timeout))
                            } else if (e is IOException) {
                                assetDetailsBottomSheetInterface.failureMessage(context.getString(R.string.unable_to_connect_to_server))
                            } else if (e is ConnectException) {
                                assetDetailsBottomSheetInterface.failureMessage(context.getString(R.string.network_unavailable))
                            } else {
                                assetDetailsBottomSheetInterface.failureMessage(e.message
                                        ?: context.getString(R.string.unable_to_connect_to_server))
                            }
                        }
                    }))
        } else {
            // When offline, no request is made and progress is never shown.
            assetDetailsBottomSheetInterface.failureMessage(context.getString(R.string.network_unavailable))
        }
    }

    fun disposeDisposable() {
        disposable.dispose()
    }
}
