/*
 * Sends a loan-extension request and reports the outcome to an ExtendLoanInterface view.
 * extendLoan checks connectivity, shows progress, and posts the JSON built by apiRequestBody
 * through apiService on an IO thread. It then handles the result on the main thread. The first
 * response status decides success, and HTTP client errors can end in a forced logout.
 * Subscriptions live in one CompositeDisposable that disposeDisposable clears.
 */
package com.calvodex.assetexplorer.loandetails.presenter

import android.content.Context

import com.google.gson.Gson
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.basesetup.BasePresenter
import com.calvodex.assetexplorer.loandetails.interfaces.ExtendLoanInterface
import com.calvodex.assetexplorer.loandetails.model.ExtendAssetsInputData
import com.calvodex.assetexplorer.loandetails.model.ExtendAssetsResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

class ExtendAssetsBottomSheetPresenter(
    private val mContext: Context,
    private var extendInterface: ExtendLoanInterface
) : BasePresenter(mContext) {
    /**
     * After disposeDisposable, this CompositeDisposable disposes anything added to it at once, so
     * later extendLoan calls give no callbacks.
     */
    private val disposable = CompositeDisposable()
    var assetListToExtend = ArrayList<ExtendAssetsInputData.Asset>()
    var loanStartDateDisplayMillisValue = ""
    var loanEndDate = ""
    var loanId = ""



    fun extendLoan(
        arrayList: List<ExtendAssetsInputData.Asset>,
        loanEnd: ExtendAssetsInputData.ExtendTo,
        comments: String
    ) {
        // When offline, no request is sent and the view gets only a failure message, without any
        // progress update.
        if (isNetworkAvailable) {
            extendInterface.updateProgress(true)
            disposable.add(apiService.extendLoan(apiRequestBody(arrayList, loanEnd, comments))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ExtendAssetsResponse>() {
                    override fun onSuccess(t: ExtendAssetsResponse) {
                        // Only the first status entry is read, and later entries are ignored.
                        val responseStatus = t.responseStatus[0]
                        // Only status code 2000 counts as success.
                        if (responseStatus.statusCode == 2000) {
                            extendInterface.updateProgress(false)
                            extendInterface.successMessage(context.getString(R.string.extend_success_message))
                        } else {
                            extendInterface.updateProgress(false)
                            // Uses the generic string when messages is missing or empty, or its
                            // first message is null.
                            extendInterface.failureMessage(responseStatus.messages?.firstOrNull()?.message ?: context.getString(R.string.unable_to_connect_to_server))
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Progress is hidden first on every error path.
                        extendInterface.updateProgress(false)
                        if (e is HttpException) {
                            // Only 4xx responses are checked for logout. A 500 or a non-HTTP error
                            // just shows the text from returnErrorMessage.
                            if (e.code() in 400..499) {
                                // The code comes from the error body, not the HTTP status, so a
                                // 404 whose body carries 403 still logs out.
                                val errorStatusCode = getErrorStatusCode(e.response()?.errorBody())
                                when (errorStatusCode) {
                                    400, 401, 403 -> {
                                        // Always reports 401, whichever of 400, 401 or 403 was
                                        // found.
                                        extendInterface.logoutUser(401)
                                    }
                                    else -> {
                                        extendInterface.failureMessage(returnErrorMessage(e))
                                    }
                                }
                            } else{
                                extendInterface.failureMessage(returnErrorMessage(e))
                            }
                        } else {
                            extendInterface.failureMessage(returnErrorMessage(e))
                        }
                    }
                })
            )
        } else {
            extendInterface.failureMessage(context.getString(R.string.network_unavailable))
        }
    }

    /**
     * The comments String fills the Any-typed field, and the returned JSON string is the whole
     * request body.
     */
    private fun apiRequestBody(
        assetList: List<ExtendAssetsInputData.Asset>,
        loanEnd: ExtendAssetsInputData.ExtendTo,
        comments: String
    ): String {
        val extendInputData = ExtendAssetsInputData(assetList, comments, loanEnd)
        val gson = Gson()
        return gson.toJson(extendInputData)
    }

    /**
     * Stops any request still in flight from calling back into extendInterface.
     */
    fun disposeDisposable() {
        disposable.dispose()
    }
}
