/*
 * Loads a loan's history from the server and reports the result to a view. The loan id is read
 * from the launching intent when the presenter is built, and each request sends a fixed first-page
 * body (start index 1, 100 rows) as JSON. The call runs on the IO scheduler and its result arrives
 * on the main thread, where the callback hides the matching progress indicator and then passes the
 * list on or shows a message. Subscriptions go into one composite so the owner can dispose them.
 */
package com.calvodex.assetexplorer.loanhistory.presenter

import android.app.Activity
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.loanhistory.model.LoanHistoryResponse
import com.calvodex.assetexplorer.loanhistory.view.ILoanHistoryView
import com.calvodex.assetexplorer.networking.AECallBack
import com.calvodex.assetexplorer.networking.ApiClientKotlin
import com.calvodex.assetexplorer.networking.ApiServiceKotlin
import com.calvodex.assetexplorer.scanasset.model.SearchAssetRequestBodyKotlin
import com.calvodex.assetexplorer.scanasset.model.SearchAssetRequestInfoKotlin
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class LoanHistoryPresenter(private val context: Activity, private val iLoanHistoryView: ILoanHistoryView) {

    private val disposable = CompositeDisposable()
    private val apiService = ApiClientKotlin.getClient(context, AssetApplication.instance.serverUrl)
        .create(ApiServiceKotlin::class.java)

    /**
     * The !! makes construction throw if the intent has no loan_id extra.
     */
    private val loanId = context.intent.getStringExtra("loan_id")!!

    fun getLoanId() = loanId

    fun fetchHistoryDetail(isRefresh: Boolean) {
        if (iLoanHistoryView.isNetworkAvailable()) {
            // A refresh already shows the swipe spinner, so the blocking progress message appears
            // only on the first load; both callbacks check the same flag to hide the matching
            // indicator.
            if (!isRefresh) {
                val message = context.getString(R.string.loading_please_wait_message)
                iLoanHistoryView.showProgress(message)
            }
            val observable =
                apiService.fetchLoanHistory(loanId, getHistoryInputBody()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            disposable.add(observable.subscribeWith(object :
                AECallBack<LoanHistoryResponse>(iLoanHistoryView) {
                override fun onSuccess(t: LoanHistoryResponse) {
                    if (isRefresh) {
                        iLoanHistoryView.hideRefreshProgress()
                    } else {
                        iLoanHistoryView.dismissProgress()
                    }
                    if (!t.history.isNullOrEmpty()) {
                        iLoanHistoryView.updateHistoryRecyclerView(t.history)
                    } else {
                        iLoanHistoryView.showSnackBar(context.getString(R.string.no_history_message))
                    }
                }

                override fun onError(e: Throwable) {
                    if (e is HttpException) {
                        // A 400 or a 401 logs the user out, and the view always gets 401; every
                        // error then also goes to the base callback's onError.
                        if (e.code() == 401 || e.code() == 400) {
                            iLoanHistoryView.logoutUser(401)
                        }
                    }
                    if (isRefresh) {
                        iLoanHistoryView.hideRefreshProgress()
                    }
                    super.onError(e)
                }
            }))
        } else {
            // Without this, a swipe refresh started while offline would keep spinning.
            iLoanHistoryView.hideRefreshProgress()
            iLoanHistoryView.showSnackBar(context.getString(R.string.network_unavailable))
        }
    }

    private fun getHistoryInputBody(): String {
        val listInfo = SearchAssetRequestInfoKotlin(
            startIndex = 1,
            rowCount = 100,
            searchFields = null,
            searchCriteria = null,
            sortField = null,
            sortOrder = null
        )

        val searchAssetRequestBodyKotlin = SearchAssetRequestBodyKotlin(listInfo)
        searchAssetRequestBodyKotlin.listInfo = listInfo
        // Upper camel case capitalises the first letter of each field name that has no explicit
        // serialized name, and HTML escaping is off so characters such as < and = stay as written.
        return GsonBuilder()
            .disableHtmlEscaping()
            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
            .setPrettyPrinting()
            .create()
            .toJson(searchAssetRequestBodyKotlin)
    }

    /**
     * Disposing stops delivery of any pending result, so its callback cannot reach a destroyed
     * view.
     */
    fun disposeDisposable() {
        disposable.dispose()
    }
}
