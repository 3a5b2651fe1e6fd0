/*
 * Loads one loan's assets from the API and turns them into rows for a list adapter. getLoanDetails
 * checks connectivity and shows progress, then runs the request on an IO thread with callbacks on
 * the main thread. On a success code it stores the loan's filter and dates, rebuilds assetList
 * with header rows, and hands a new adapter to the interface. Other outcomes go to failureMessage,
 * logoutUser or askRetry. disposeDisposable cancels all pending subscriptions.
 */
package com.calvodex.assetexplorer.loandetails.presenter

import android.content.Context

import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.basesetup.BasePresenter
import com.calvodex.assetexplorer.loandetails.adapter.LoanDetailsAdapter
import com.calvodex.assetexplorer.loandetails.interfaces.LoanDetailInterface
import com.calvodex.assetexplorer.loandetails.model.ExtendAssetsInputData
import com.calvodex.assetexplorer.loandetails.model.LoanedAssetsResponse
import com.calvodex.assetexplorer.loandetails.model.ResponseStatusLoanDetails
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

class LoanDetailsPresenter(private val mContext: Context, iLoanDetailInterface: LoanDetailInterface) : BasePresenter(mContext) {

    /**
     * Holds every request subscription so disposeDisposable can cancel them together.
     */
    private val disposable = CompositeDisposable()
    private val loanDetailInterface:LoanDetailInterface = iLoanDetailInterface
    /**
     * This list and the two below are passed to each new adapter, so the presenter and the adapter
     * share the same list objects; a reload clears only assetList, not these.
     */
    val assetListToExtend : ArrayList<ExtendAssetsInputData.Asset> = ArrayList()
    val assetDetailsToReturn : ArrayList<AssetKotlin> = arrayListOf()
    val assetToReturn : ArrayList<String> = arrayListOf()

    lateinit var loanDetailsAdapter: LoanDetailsAdapter

    /**
     * The Boolean is true for a header row and false for an ordinary asset row; a header reuses
     * the first asset of its group as its data.
     */
    val assetList : ArrayList<Pair<LoanedAssetsResponse.SytaBex.LoanedAsset, Boolean>> = arrayListOf()
    var startDate = ""
    var endDate = ""
    /**
     * The isReturned state of the last header added; null means none yet, so the first asset of a
     * load always gets a header.
     */
    private var isHeader : Boolean ?= null
    /**
     * Taken from the response's status and given to the adapter.
     */
    private var currentFilter : String = ""


    fun getLoanDetails(id: Int)
    {
        if(isNetworkAvailable)
        {
            loanDetailInterface.updateProgress(true)
            val observable = apiService.getLoanedAssetDetails(id)
            disposable.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object:DisposableSingleObserver<LoanedAssetsResponse>(){
                override fun onSuccess(t: LoanedAssetsResponse) {
                    // Only 2000 counts as success; any other code shows the first message, so
                    // messages must be non-empty or the cast and index fail.
                    if(t.responseStatus.statusCode == 2000)
                    {
                        currentFilter = t.sytaBex.status
                        startDate = t.sytaBex.startTime.value
                        endDate = t.sytaBex.extendedTo.value
                        // Cleared before rebuilding so that repeated loads do not append duplicate
                        // rows.
                        assetList.clear()
                        isHeader = null
                        loanDetailInterface.updateProgress(false)


                        // A header row is inserted wherever the returned state changes
                        for (i in t.sytaBex.loanedAssets.sortedBy { it.isReturned }.indices)
                        {
                            // Sorting by isReturned puts unreturned assets (false) before returned
                            // ones (true), so each state gets one header row. For states [true,
                            // false, true] the rows are header(false), false, header(true), true,
                            // true. isHeader is reset above, so a reload starts its headers afresh.
                            if(isHeader != t.sytaBex.loanedAssets.sortedBy { it.isReturned }[i].isReturned)
                            {
                                // Header row for the group whose state differs from the previous
                                // one.
                                assetList.add(Pair(t.sytaBex.loanedAssets.sortedBy { it.isReturned }[i], true))
                                isHeader = t.sytaBex.loanedAssets.sortedBy { it.isReturned }[i].isReturned
                            }
                            assetList.add(Pair(t.sytaBex.loanedAssets.sortedBy { it.isReturned }[i], false))
                        }
                        // A fresh adapter is built on each successful load, so loanDetailsAdapter
                        // is set only after the first success; reading it earlier throws
                        // UninitializedPropertyAccessException.
                        loanDetailsAdapter = LoanDetailsAdapter(context, loanDetailInterface, assetListToExtend, assetDetailsToReturn, currentFilter, assetToReturn)
                        loanDetailsAdapter.updateData(assetList)

                        loanDetailInterface.updateUi(true)
                        loanDetailInterface.loanDetails(t.sytaBex, loanDetailsAdapter)
                    }
                    else
                        loanDetailInterface.failureMessage((t.responseStatus.messages[0] as ResponseStatusLoanDetails.Message).message)
                }

                override fun onError(e: Throwable) {
                    loanDetailInterface.updateProgress(false)
                    if(e is HttpException)
                    {
                        // For 4xx responses, the status code inside the error body decides the
                        // outcome, not the HTTP code. For example, an HTTP 404 whose body carries
                        // 400, 401 or 403 logs the user out with 401, while a body with any other
                        // code asks to retry.
                        if(e.code() in 400..499)
                        {
                            val errorStatusCode = getErrorStatusCode(e.response()?.errorBody())
                            if(errorStatusCode == 401 || errorStatusCode == 400 || errorStatusCode == 403)
                                loanDetailInterface.logoutUser(401)
                            else
                                loanDetailInterface.askRetry(returnErrorMessage(e))
                        }
                        else
                            loanDetailInterface.askRetry(returnErrorMessage(e))
                    }
                    else
                    {
                        loanDetailInterface.askRetry(returnErrorMessage(e))
                    }
                }
            }))
        }
        else
        {
            // When offline, no request is made and the user is asked to retry.
            loanDetailInterface.askRetry(context.getString(R.string.network_unavailable))
        }
    }

    fun disposeDisposable()
    {
        // A disposed CompositeDisposable disposes anything added later at once, so getLoanDetails
        // will not deliver results after this call.
        disposable.dispose()
    }
}
