/*
 * Loads pages of the loan registry from the API, filtered by status, and feeds them to one
 * LoanRegistryAdapter, reporting progress, errors and logout through LoanInterface callbacks.
 * getAllAssetLoans builds the JSON criteria with filterByStatus, runs the request on an IO thread
 * and handles the result on the main thread. For the "Expired" view it asks the server for "On
 * Loan" rows and keeps its own expiredLoanList, adding rows whose status is "Expired" and dropping
 * ids that come back with another status. Each successful response leaves hasMoreRows and
 * totalCount for the paging calls hasMoreRows and getTotalPageCount.
 */
package com.calvodex.assetexplorer.loanasset.presenter

import android.content.Context

import com.google.gson.Gson
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.basesetup.BasePresenter
import com.calvodex.assetexplorer.loanasset.adapter.LoanRegistryAdapter
import com.calvodex.assetexplorer.loanasset.interfaces.LoanInterface
import com.calvodex.assetexplorer.loanasset.model.LoanRegistryResponse
import com.calvodex.assetexplorer.loanasset.model.LoanRegistrySearchCriteria

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import kotlin.math.ceil
import kotlin.math.roundToInt

import retrofit2.HttpException

class LoanRegistryPresenter(private val mContext: Context, iLoanInterface: LoanInterface) : BasePresenter(mContext) {


    /**
     * Holds every request subscription so disposeDisposable can cancel them all at once.
     */
    private val disposable = CompositeDisposable()
    private val loanInterface: LoanInterface = iLoanInterface
    /**
     * The same adapter is reused across pages and filters, and each success passes it to
     * setUpRecyclerView again.
     */
    private var loanRegistryAdapter: LoanRegistryAdapter = LoanRegistryAdapter(context, iLoanInterface)
    var currentFilter: String = "On Loan"

    private var hasMoreRows = false
    /**
     * Set true when a request starts and reset in both onSuccess and onError; it is left unchanged
     * when there is no network, because no request starts.
     */
    var mIsLoading = false
    private var totalCount = 0
    private var filter = ""
    /**
     * Set only in the expired branch of onSuccess and read by hasMoreRows.
     */
    private var filterCheck = ""

    /**
     * Collects expired loans across responses, with no duplicate trimmed ids; it changes only
     * through add and remove and is never cleared here.
     */
    private val expiredLoanList = ArrayList<LoanRegistryResponse.SytaBex>()
    /**
     * Copy of the latest non-expired page that is handed to updateList.
     */
    private val responseList = ArrayList<LoanRegistryResponse.SytaBex>()

    // To fetch all loan assets
    fun getAllAssetLoans(status: String, rowCount: Int, startIndex: Int) {
        if (isNetworkAvailable) {
            // The Expired view queries the server with "On Loan", and expired rows are picked from
            // that result by their own status field.
            filter = if (status == "Expired") {
                "On Loan"
            } else {
                status
            }
            loanInterface.updateProgress(true)
            mIsLoading = true
            // Observing on the main thread lets both callbacks update the view directly.
            disposable.add(apiService.getAllLoanRegistry(filterByStatus(filter, rowCount, startIndex)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableSingleObserver<LoanRegistryResponse>() {
                override fun onSuccess(loanRegistryResponse: LoanRegistryResponse) {
                    loanInterface.updateProgress(false)
                    mIsLoading = false
                    // A body statusCode of 2000 means success; any other value shows the first
                    // message of the first response status.
                    if (loanRegistryResponse.responseStatus[0].statusCode == 2000) {
                        hasMoreRows = loanRegistryResponse.listInfo.hasMoreRows
                        loanInterface.setRefeshingState(false)
                        totalCount = loanRegistryResponse.listInfo.totalCount
                        // The adapter list is emptied when the list starts over (first page, refresh,
                        // new filter) and for the built-up expired list; later pages are appended.
                        if (startIndex == 0 || status == "Expired") loanRegistryAdapter.sytaBexList.clear()
                        loanInterface.setUpRecyclerView(loanRegistryAdapter)
                        if (status != "Expired") {
                            responseList.clear()
                            responseList.addAll(loanRegistryResponse.assetLoans)
                            loanRegistryAdapter.updateList(responseList)
                            loanRegistryAdapter.hasMoreRows = loanRegistryResponse.listInfo.hasMoreRows
                        } else {
                            filterCheck = "Expired"
                            // Example: if the list holds A and B and a response has A Expired, B
                            // On Loan and C Expired, the list ends as A, C, with A not repeated
                            // and B removed.
                            for (index in 0 until loanRegistryResponse.assetLoans.size) {
                                if (loanRegistryResponse.assetLoans[index]?.status.equals("Expired")) {
                                    if (!inExpiredLoanList(loanRegistryResponse.assetLoans[index]?.let { it.id })) {
                                        expiredLoanList.add(loanRegistryResponse.assetLoans[index]!!)
                                    }
                                } else {
                                    // A null entry also lands here, but it removes nothing,
                                    // because a null id matches no stored id.
                                    removeFromExpiredLoanList(loanRegistryResponse.assetLoans[index]?.let { it.id })
                                }
                            }
                            loanRegistryAdapter.updateList(expiredLoanList)
                        }
                    } else {
                        loanInterface.failureMessage(loanRegistryResponse.responseStatus[0].messages[0].let { it.message })
                    }
                }

                override fun onError(e: Throwable) {
                    loanInterface.updateProgress(false)
                    mIsLoading = false
                    if (e is HttpException) {
                        val errorCode: Int = e.code()
                        // For 4xx errors the status code parsed from the error body decides: 400,
                        // 401 or 403 log the user out with 401, and other codes show the error
                        // message.
                        if (errorCode in 400..499) {
                            when (getErrorStatusCode(e.response()?.errorBody())) {
                                400, 401, 403 -> loanInterface.logoutUser(
                                    401
                                )
                                else -> loanInterface.failureMessage(returnErrorMessage(e))
                            }
                        } else {
                            loanInterface.failureMessage(
                                returnErrorMessage(
                                    e
                                )
                            )
                        }
                    } else {
                        loanInterface.failureMessage(
                            returnErrorMessage(
                                e
                            )
                        )
                    }
                }
            }))
        } else {
            // No request is made and the progress indicator is left untouched.
            loanInterface.failureMessage(context.getString(R.string.network_unavailable))
        }
    }

    // To check whether asset already exists in expired loan list
    private fun inExpiredLoanList(loanId: String?): Boolean {
        for (loan in expiredLoanList) {
            // Both ids are trimmed before comparing, so " 12" matches "12", and a null loanId
            // never matches.
            if (loanId?.trim()?.toString() == loan.id.trim()
                    .toString()
            ) {
                return true
            }
        }
        return false
    }

    // Remove loan asset from expiredLoanList
    private fun removeFromExpiredLoanList(loanId: String?) {
        if (inExpiredLoanList(loanId)) {
            // The inExpiredLoanList check above guarantees that the filtered result has an element
            // at index 0.
            val loan = expiredLoanList.filter {
                loanId?.trim()?.toString() == it.id.trim().toString()
            }[0]
            expiredLoanList.remove(loan)
        }
    }

    // Build the JSON search criteria that filters the loan registry by status
    private fun filterByStatus(status: String, rowCount: Int, startIndex: Int): String {
        val searchCriteria =
            LoanRegistrySearchCriteria.ListInfo.SearchCriteria("=", "status", status)
        // Results are sorted ascending by id, starting at startIndex and limited to rowCount rows.
        val listInfo =
            LoanRegistrySearchCriteria.ListInfo(true, rowCount, searchCriteria, startIndex, "asc", "id")
        return Gson().toJson(LoanRegistrySearchCriteria(listInfo))
    }

    /**
     * Both return paths give the hasMoreRows value from the last successful response.
     */
    fun hasMoreRows(): Boolean {
        if ((filterCheck == "Expired") && !hasMoreRows) {
            return false
        }
        return hasMoreRows
    }

    fun getTotalPageCount(rowCount: Int): Int {
        // This rounds up to a whole page, so a partial last page is counted. For example,
        // 45/10 = 4.5 gives 5, and 41/10 = 4.1 gives 5.
        val totalPageCount = totalCount.toFloat() / rowCount
        // totalCount comes from the latest successful response, and a totalCount of 0 gives 0
        // pages.
        return ceil(totalPageCount).roundToInt()
    }

    fun disposeDisposable() {
        // Cancels any pending request, so its callbacks will not run.
        disposable.dispose()
    }
}
