/*
 * Fetches pages of assets for a bottom-sheet list and passes the results, empty state, progress
 * and errors to the view through AssetListBottomSheetInterface. Each of the four public request
 * methods builds a JSON search body with a private builder, sends it through apiService on the io
 * scheduler, and receives the reply on the Android main thread. On a reply with status code 2000,
 * the assets replace the adapter's data, the paging fields are updated, and the adapter is handed
 * back to the view. Every request sets loadingState, and every outcome clears it again. All
 * subscriptions share one CompositeDisposable, which disposeDisposable ends.
 */
package com.calvodex.assetexplorer.addloanasset.presenter

import android.content.Context

import com.google.gson.GsonBuilder
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.addloanasset.adapter.AssetListBottomSheetAdapter
import com.calvodex.assetexplorer.addloanasset.adapter.SelectedListBottomSheetAdapter
import com.calvodex.assetexplorer.addloanasset.interfaces.AssetListBottomSheetInterface
import com.calvodex.assetexplorer.addloanasset.model.AssetListResponse
import com.calvodex.assetexplorer.addloanasset.model.LoanableAssetInputData
import com.calvodex.assetexplorer.basesetup.BasePresenter
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import kotlin.math.ceil
import kotlin.math.roundToInt

import retrofit2.HttpException

/**
 * The interface passed in receives every callback this presenter makes, and both adapters are
 * built from the same context and interface.
 */
class AssetListBottomPresenter(mContext: Context, iAssetListBottomSheetInterface: AssetListBottomSheetInterface) : BasePresenter(mContext) {

    /**
     * Holds every request subscription so that disposeDisposable can cancel them together; it is
     * never cleared, so it keeps growing with each request until it is disposed.
     */
    private val disposable = CompositeDisposable()

    val assetListBottomSheetInterface = iAssetListBottomSheetInterface

    /**
     * Only this adapter is refilled by the requests: each successful page replaces its data
     * through updateDate and updates its more-rows flag before it is passed to setUpRecyclerView.
     */
    val assetListBottomSheetAdapter = AssetListBottomSheetAdapter(context, iAssetListBottomSheetInterface)

    val selectedListAdapter = SelectedListBottomSheetAdapter(context, iAssetListBottomSheetInterface)

    /**
     * Set to true at the start of each request and back to false on every success, status failure,
     * error and no-network path, so it stays true only while a reply is pending.
     */
    var loadingState = false

    var listType = ""
    var loanType = ""
    var site = ""
    var query = ""

    /**
     * Written only on a successful reply and read by hasMoreRows and getTotalPageCount. A failed
     * request leaves the values from the last successful page in place.
     */
    private var hasMoreRow = false
    private var totalCount = 0

    /**
     * Searches loanable assets by site and name. Both site and query must be non-null, because the
     * !! operators throw NullPointerException before any request is made. The start and rowCount
     * values go into the request body unchanged.
     */
    fun getLoanableAssetsOnSearch(site: String?, query: String?, start: Int, rowCount: Int) {
        // The progress indicator is turned on before the network check, so the no-network branch
        // below must also turn it off.
        assetListBottomSheetInterface.updateProgress(true)
        loadingState = true
        if (isNetworkAvailable) {
            // The HTTP call runs on Schedulers.io() and the observer runs on the main thread, so
            // the view and adapter calls below happen on the UI thread.
            disposable.add(
                    apiService.getSearchSytaBex(getLoanableAssetsApiResponseBodyonSearch(site!!, query!!, start, rowCount)).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(object : DisposableSingleObserver<AssetListResponse>() {
                                override fun onSuccess(t: AssetListResponse) {
                                    // Only the first status entry is checked, so a reply must
                                    // carry at least one status or indexing throws. Any code other
                                    // than 2000 counts as a failure.
                                    if (t.responseStatus[0].statusCode == 2000) {
                                        // The empty-state decision comes before the adapter update
                                        // and uses the same list and more-rows flag that the
                                        // adapter receives.
                                        isEmptyResponse(t.assets, t.listInfo.hasMoreRows)
                                        assetListBottomSheetInterface.updateProgress(false)
                                        loadingState = false
                                        // The cast requires the parsed asset list to be an
                                        // ArrayList; the adapter's previous data is replaced by
                                        // this page.
                                        assetListBottomSheetAdapter.updateDate(t.assets as ArrayList<AssetKotlin>)
                                        assetListBottomSheetAdapter.setHasMoreRow(t.listInfo.hasMoreRows)
                                        // These copies let hasMoreRows and getTotalPageCount
                                        // answer from the latest page without going back to the
                                        // adapter.
                                        hasMoreRow = t.listInfo.hasMoreRows
                                        totalCount = t.listInfo.totalCount
                                        // The adapter is passed to the view on every successful
                                        // page, not only on the first one.
                                        assetListBottomSheetInterface.setUpRecyclerView(assetListBottomSheetAdapter)
                                    } else {
                                        assetListBottomSheetInterface.updateProgress(false)
                                        loadingState = false
                                        // The message comes from the reply's first status, while
                                        // the adapter and paging fields keep their earlier values.
                                        assetListBottomSheetInterface.failureMessage(t.responseStatus[0].status)
                                    }
                                }


                                override fun onError(e: Throwable) {
                                    // Here progress and loadingState are cleared before the error
                                    // is handled, while the other three requests clear them
                                    // afterwards. The view sees the same final state either way.
                                    assetListBottomSheetInterface.updateProgress(false)
                                    loadingState = false
                                    if (e is HttpException) {
                                        // For 4xx responses, the code parsed from the error body
                                        // decides the branch, not the HTTP status. For example,
                                        // HTTP 404 with a body code of 403 logs the user out,
                                        // while HTTP 401 with a body code of 500 only shows a
                                        // message.
                                        if (e.code() in 400..499) {
                                            val error = getErrorStatusCode(e.response()?.errorBody())
                                            when (error) {
                                                400, 401, 403 -> {
                                                    // Body codes 400, 401 and 403 all pass 401 to
                                                    // logoutUser.
                                                    assetListBottomSheetInterface.logoutUser(401)
                                                }
                                                else -> {
                                                    assetListBottomSheetInterface.failureMessage(returnErrorMessage(e))
                                                }
                                            }
                                        } else {
                                            assetListBottomSheetInterface.failureMessage(returnErrorMessage(e))
                                        }
                                    } else {
                                        // Any throwable that is not an HttpException, such as a
                                        // parsing or connection failure, is shown through
                                        // returnErrorMessage.
                                        assetListBottomSheetInterface.failureMessage(returnErrorMessage(e))
                                    }
                                }
                            }
                            ))
        } else {
            // No request is sent without a network connection, so the adapter keeps whatever it
            // showed before.
            assetListBottomSheetInterface.failureMessage(context.getString(R.string.network_unavailable))
            assetListBottomSheetInterface.updateProgress(false)
            loadingState = false
        }
    }

    /**
     * Reports the more-rows flag from the last successful reply, and false before any reply has
     * arrived.
     */
    fun hasMoreRows() = hasMoreRow

    /**
     * Rounds up to the next whole number. For example, totalCount 45 with rowCount 10
     * gives 4.5, which becomes 5, and 44 gives 4.4, which also becomes 5. With rowCount 0, a positive
     * total divides to Infinity and returns Int.MAX_VALUE, and a total of 0 gives NaN, which makes
     * roundToInt throw IllegalArgumentException.
     */
    fun getTotalPageCount(rowCount: Int) = ceil(totalCount.toFloat() / rowCount).roundToInt()
    /**
     * Lists assets whose loan_start is not empty, with type.name compared by "=" to "Asset".
     * Like the other requests, this one also clears the progress indicator and loadingState when
     * there is no network.
     */
    fun getLoanedAssets(start: Int, rowCount: Int) {
        assetListBottomSheetInterface.updateProgress(true)
        loadingState = true
        if (isNetworkAvailable) {
            disposable.add(
                    apiService.getSearchSytaBex(loanedAssetsApiRequest(start, rowCount)).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(object : DisposableSingleObserver<AssetListResponse>() {
                                override fun onSuccess(t: AssetListResponse) {
                                    if (t.responseStatus[0].statusCode == 2000) {
                                        isEmptyResponse(t.assets, t.listInfo.hasMoreRows)
                                        assetListBottomSheetInterface.updateProgress(false)
                                        loadingState = false
                                        assetListBottomSheetAdapter.updateDate(t.assets as ArrayList<AssetKotlin>)
                                        assetListBottomSheetAdapter.setHasMoreRow(t.listInfo.hasMoreRows)
                                        hasMoreRow = t.listInfo.hasMoreRows
                                        totalCount = t.listInfo.totalCount
                                        assetListBottomSheetInterface.setUpRecyclerView(assetListBottomSheetAdapter)
                                    } else {
                                        assetListBottomSheetInterface.failureMessage(t.responseStatus[0].status)
                                        assetListBottomSheetInterface.updateProgress(false)
                                        loadingState = false
                                    }
                                }

                                // Progress and loadingState are cleared after the message or
                                // logout call, on every error branch.
                                override fun onError(e: Throwable) {
                                    if (e is HttpException) {
                                        if (e.code() in 400..499) {
                                            val error = getErrorStatusCode(e.response()?.errorBody())
                                            when (error) {
                                                400, 401, 403 -> {
                                                    assetListBottomSheetInterface.logoutUser(401)
                                                }
                                                else -> {
                                                    assetListBottomSheetInterface.failureMessage(returnErrorMessage(e))
                                                }
                                            }
                                        } else {
                                            assetListBottomSheetInterface.failureMessage(returnErrorMessage(e))
                                        }
                                    } else {
                                        assetListBottomSheetInterface.failureMessage(returnErrorMessage(e))
                                    }
                                    assetListBottomSheetInterface.updateProgress(false)
                                    loadingState = false
                                }
                            }
                            ))
        } else {
            assetListBottomSheetInterface.failureMessage(context.getString(R.string.network_unavailable))
            assetListBottomSheetInterface.updateProgress(false)
            loadingState = false
        }
    }

    /**
     * Lists loanable assets for one site, with no name filter. The site must be non-null, because
     * the !! operator throws NullPointerException before any request is sent.
     */
    fun loanableAssets(site: String?, start: Int, rowCount: Int) {
        assetListBottomSheetInterface.updateProgress(true)
        loadingState = true
        if (isNetworkAvailable) {
            disposable.add(
                    apiService.getSearchSytaBex(getLoanableAssetsApiResponseBodyOnSite(site!!, start, rowCount)).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(object : DisposableSingleObserver<AssetListResponse>() {
                                override fun onSuccess(t: AssetListResponse) {
                                    if (t.responseStatus[0].statusCode == 2000) {
                                        // In this method progress is cleared before the
                                        // empty-state check, whereas the other requests check for
                                        // an empty list first.
                                        assetListBottomSheetInterface.updateProgress(false)
                                        loadingState = false
                                        isEmptyResponse(t.assets, t.listInfo.hasMoreRows)
                                        assetListBottomSheetAdapter.updateDate(t.assets as ArrayList<AssetKotlin>)
                                        assetListBottomSheetAdapter.setHasMoreRow(t.listInfo.hasMoreRows)
                                        hasMoreRow = t.listInfo.hasMoreRows
                                        totalCount = t.listInfo.totalCount
                                        assetListBottomSheetInterface.setUpRecyclerView(assetListBottomSheetAdapter)

                                    } else {
                                        assetListBottomSheetInterface.failureMessage(t.responseStatus[0].status)
                                        assetListBottomSheetInterface.updateProgress(false)
                                        loadingState = false
                                    }

                                }

                                override fun onError(e: Throwable) {
                                    if (e is HttpException) {
                                        if (e.code() in 400..499) {
                                            val error = getErrorStatusCode(e.response()?.errorBody())
                                            when (error) {
                                                400, 401, 403 -> {
                                                    assetListBottomSheetInterface.logoutUser(401)
                                                }
                                                else -> {
                                                    assetListBottomSheetInterface.failureMessage(returnErrorMessage(e))
                                                }
                                            }
                                        } else {
                                            assetListBottomSheetInterface.failureMessage(returnErrorMessage(e))
                                        }
                                    } else {
                                        assetListBottomSheetInterface.failureMessage(returnErrorMessage(e))
                                    }
                                    assetListBottomSheetInterface.updateProgress(false)
                                    loadingState = false
                                }
                            }
                            ))
        } else {
            assetListBottomSheetInterface.failureMessage(context.getString(R.string.network_unavailable))
            assetListBottomSheetInterface.updateProgress(false)
            loadingState = false
        }
    }

    /**
     * This search goes through apiService.loanableAssets, while the other three requests use
     * getSearchSytaBex. A response whose status code is not 2000 shows the first status message.
     */
    fun getLoanedAssetsSearch(query: String, start: Int, rowCount: Int) {
        assetListBottomSheetInterface.updateProgress(true)
        loadingState = true
        if (isNetworkAvailable) {
            disposable.add(
                    apiService.loanableAssets(loanedAssetsApiRequestOnQuery(start, query, rowCount)).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(object : DisposableSingleObserver<AssetListResponse>() {
                                // The success and status-failure handling here matches the other
                                // requests, so this reply also replaces the adapter data and the
                                // paging fields.
                                override fun onSuccess(t: AssetListResponse) {
                                    if (t.responseStatus[0].statusCode == 2000) {
                                        isEmptyResponse(t.assets, t.listInfo.hasMoreRows)
                                        assetListBottomSheetInterface.updateProgress(false)
                                        loadingState = false
                                        assetListBottomSheetAdapter.updateDate(t.assets as ArrayList<AssetKotlin>)
                                        assetListBottomSheetAdapter.setHasMoreRow(t.listInfo.hasMoreRows)
                                        hasMoreRow = t.listInfo.hasMoreRows
                                        totalCount = t.listInfo.totalCount
                                        assetListBottomSheetInterface.setUpRecyclerView(assetListBottomSheetAdapter)
                                    } else {
                                        assetListBottomSheetInterface.failureMessage(t.responseStatus[0].status)
                                        assetListBottomSheetInterface.updateProgress(false)
                                        loadingState = false
                                    }
                                }

                                override fun onError(e: Throwable) {
                                    if (e is HttpException) {
                                        if (e.code() in 400..499) {
                                            val error = getErrorStatusCode(e.response()?.errorBody())
                                            when (error) {
                                                400, 401, 403 -> {
                                                    assetListBottomSheetInterface.logoutUser(401)
                                                }
                                                else -> {
                                                    assetListBottomSheetInterface.failureMessage(returnErrorMessage(e))
                                                }
                                            }
                                        } else {
                                            assetListBottomSheetInterface.failureMessage(returnErrorMessage(e))

                                        }
                                    } else {
                                        assetListBottomSheetInterface.failureMessage(returnErrorMessage(e))
                                    }
                                    assetListBottomSheetInterface.updateProgress(false)
                                    loadingState = false
                                }
                            }
                            ))
        } else {
            assetListBottomSheetInterface.failureMessage(context.getString(R.string.network_unavailable))
            assetListBottomSheetInterface.updateProgress(false)
            loadingState = false
        }
    }

    /**
     * Builds the body for the site-and-name search: six child conditions joined by AND under a
     * top-level type.name "like" "Asset" criterion, with rowCount and start as the first two
     * ListInfo arguments. The two branches differ only in the site condition.
     */
    private fun getLoanableAssetsApiResponseBodyonSearch(site: String, query: String, start: Int, rowCount: Int): String {
        // The value list holds one string, "Expired,Disposed", which is passed as given with the
        // "!=" operator.
        val loanedState = LoanableAssetInputData.ListInfo.SearchCriteria.Children("!=", "state.name", "AND", null, arrayListOf("Expired,Disposed"))
        val siteName = LoanableAssetInputData.ListInfo.SearchCriteria.Children("=", "site.name", "AND", site, null)
        // Used in place of siteName for the sentinel site, with a null value on the site field.
        val siteId = LoanableAssetInputData.ListInfo.SearchCriteria.Children("=", "site", "AND", null, null)
        // This builder filters on loan_start with a null value, while the site-only builder below
        // uses loan_end.
        val loanDateId = LoanableAssetInputData.ListInfo.SearchCriteria.Children("=", "loan_start", "AND", null, null)
        val userId = LoanableAssetInputData.ListInfo.SearchCriteria.Children("=", "user", "AND", null, null)
        // The query is passed to the "like" condition unchanged; no wildcard characters are added
        // here.
        val name = LoanableAssetInputData.ListInfo.SearchCriteria.Children("like", "name", "AND", query, null)
        val inStore = LoanableAssetInputData.ListInfo.SearchCriteria.Children("=", "state.name", "AND", "In Store", null)
        // Assets without a site are matched on an empty site field instead of the site name
        if (site != "Not associated to any site") {
            val data = LoanableAssetInputData(
                    LoanableAssetInputData.ListInfo(
                            rowCount,
                            start,
                            null, null,
                            true,
                            listOf(LoanableAssetInputData.ListInfo.SearchCriteria(
                                    listOf(loanedState, siteName, loanDateId, userId, name, inStore),
                                    "like",
                                    "type.name",
                                    "Asset")))
            )
            // A new Gson with default settings is created for each body. Under those settings null
            // fields are left out of the JSON, so children built with null values are sent without
            // those keys.
            return GsonBuilder().create().toJson(data)
        } else {
            // Identical to the branch above except that siteId replaces siteName in the child
            // list.
            val data = LoanableAssetInputData(
                    LoanableAssetInputData.ListInfo(
                            rowCount,
                            start,
                            null, null,
                            true,
                            listOf(LoanableAssetInputData.ListInfo.SearchCriteria(
                                    listOf(loanedState, siteId, loanDateId, userId, name, inStore),
                                    "like",
                                    "type.name",
                                    "Asset")))
            )
            return GsonBuilder().create().toJson(data)
        }

    }

    /**
     * Builds the body for the site-only listing. It has the same state, site, user and In Store
     * conditions as the search builder, but no name condition and a null loan_end instead of
     * loan_start.
     */
    private fun getLoanableAssetsApiResponseBodyOnSite(site: String, start: Int, rowCount: Int): String {
        val loanedState = LoanableAssetInputData.ListInfo.SearchCriteria.Children("!=", "state.name", "AND", null, arrayListOf("Expired,Disposed"))
        val siteName = LoanableAssetInputData.ListInfo.SearchCriteria.Children("=", "site.name", "AND", site, null)
        val siteId = LoanableAssetInputData.ListInfo.SearchCriteria.Children("=", "site", "AND", null, null)
        val loanDateId = LoanableAssetInputData.ListInfo.SearchCriteria.Children("=", "loan_end", "AND", null, null)
        val userId = LoanableAssetInputData.ListInfo.SearchCriteria.Children("=", "user", "AND", null, null)
        val inStore = LoanableAssetInputData.ListInfo.SearchCriteria.Children("=", "state.name", "AND", "In Store", null)
        // The same sentinel string chooses between matching site.name to the given site and
        // sending the site field with a null value.
        if (site != "Not associated to any site") {
            val data = LoanableAssetInputData(
                    LoanableAssetInputData.ListInfo(
                            rowCount,
                            start,
                            null, null,
                            true,
                            listOf(LoanableAssetInputData.ListInfo.SearchCriteria(
                                    listOf(loanedState, siteName, loanDateId, userId, inStore),
                                    "like",
                                    "type.name",
                                    "Asset")))
            )
            return GsonBuilder().create().toJson(data)
        } else {
            val data = LoanableAssetInputData(
                    LoanableAssetInputData.ListInfo(
                            rowCount,
                            start,
                            null, null,
                            true,
                            listOf(LoanableAssetInputData.ListInfo.SearchCriteria(
                                    listOf(loanedState, siteId, loanDateId, userId, inStore),
                                    "like",
                                    "type.name",
                                    "Asset")))
            )
            return GsonBuilder().create().toJson(data)
        }


    }

    private fun loanedAssetsApiRequest(start: Int, rowCount: Int): String {
        // A single "!=" child on loan_start with a null value makes up the whole filter for the
        // loaned list.
        val loanedState = LoanableAssetInputData.ListInfo.SearchCriteria.Children("!=", "loan_start", "AND", null, null)
        val data = LoanableAssetInputData(
                LoanableAssetInputData.ListInfo(
                        rowCount,
                        start,
                        null, null,
                        true,
                        listOf(LoanableAssetInputData.ListInfo.SearchCriteria(
                                listOf(loanedState),
                                "=",
                                "type.name",
                                "Asset")))
        )
        return GsonBuilder().create().toJson(data)
    }

    /**
     * Adds a name "like" child to the loaned-asset filter and changes the top-level type.name
     * operator to "like", where loanedAssetsApiRequest uses "=".
     */
    private fun loanedAssetsApiRequestOnQuery(start: Int, query: String, rowCount: Int): String {
        val loanedState = LoanableAssetInputData.ListInfo.SearchCriteria.Children("!=", "loan_start", "AND", null, null)
        // The query goes into the value position unchanged; this method does not check it for
        // emptiness.
        val name = LoanableAssetInputData.ListInfo.SearchCriteria.Children("like", "name", "AND", query, null)
        val data = LoanableAssetInputData(
                LoanableAssetInputData.ListInfo(
                        rowCount,
                        start,
                        null, null,
                        true,
                        listOf(LoanableAssetInputData.ListInfo.SearchCriteria(
                                listOf(loanedState, name),
                                "like",
                                "type.name",
                                "Asset")))
        )
        return GsonBuilder().create().toJson(data)
    }

    /**
     * Shows the empty state only when a reply has no assets and reports no more rows. For example,
     * 0 assets with hasMoreRows true shows the list, while 0 assets with hasMoreRows false shows
     * the empty state.
     */
    fun isEmptyResponse(t: List<Any>, hasMoreRows: Boolean) {
        // Any non-empty list, even one item with no more rows, passes false, so the list UI is
        // shown.
        if (t.isEmpty() && !hasMoreRows) {
            assetListBottomSheetInterface.updateAssetListUi(true)
        } else {
            assetListBottomSheetInterface.updateAssetListUi(false)
        }
    }

    /**
     * Cancels every pending request so that no callback reaches the view afterwards. A disposed
     * CompositeDisposable also disposes anything added later, so requests started after this call
     * are cancelled at once.
     */
    fun disposeDisposable() {
        disposable.dispose()
    }
}
