/*
 * Drives the add-loan and return-loan screens. It fetches sites and users for the picker sheets,
 * holds the assets the user has selected, and turns that selection into JSON bodies for the loan
 * and return requests. Every request runs on the io scheduler, delivers its result on the Android
 * main thread, and is added to one CompositeDisposable that disposeDisposable clears. Results,
 * errors and progress on/off calls reach the view only through AddLoanInterface. The selection
 * lists and selectedUserId must be filled before addNewLoan or returnSytaBex is called, because
 * both build their bodies from that state at call time.
 */
package com.calvodex.assetexplorer.addloanasset.presenter

import android.content.Context

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.addasset.model.SiteKotlin
import com.calvodex.assetexplorer.addasset.model.SiteListResponseKotlin
import com.calvodex.assetexplorer.addloanasset.interfaces.AddLoanInterface
import com.calvodex.assetexplorer.addloanasset.model.AddLoanAssetResponse
import com.calvodex.assetexplorer.addloanasset.model.AddLoanInputData
import com.calvodex.assetexplorer.addloanasset.model.ReturnLoanInputData
import com.calvodex.assetexplorer.addloanasset.model.ReturnLoanResponse
import com.calvodex.assetexplorer.basesetup.BasePresenter
import com.calvodex.assetexplorer.editasset.model.GetUserResponse
import com.calvodex.assetexplorer.editasset.model.UserDetail
import com.calvodex.assetexplorer.networking.AECallBack
import com.calvodex.assetexplorer.scanasset.model.SearchAssetRequestBodyKotlin
import com.calvodex.assetexplorer.scanasset.model.SearchAssetRequestInfoKotlin
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

/**
 * Keeps screen state in public mutable lists and strings, so the view can read and change the
 * selection directly between calls.
 */
class AddLoanPresenter(mContext: Context, iAddLoanInterface: AddLoanInterface): BasePresenter(mContext) {

    /**
     * Replaced in full on each successful getSiteList call; a response without sites leaves it
     * empty.
     */
    val sitesList: ArrayList<SiteKotlin> = arrayListOf()
    /**
     * Within this class only init assigns it, and it is passed unchanged to the site sheet as the
     * current choice.
     */
    var selectedSiteId = ""
    /**
     * Sent as the borrower id in the loan body and parsed with toInt as the returner in the return
     * body, so a return needs it to hold a numeric string.
     */
    var selectedUserId = ""
    val userList: ArrayList<UserDetail> = arrayListOf()
    val selectedAssetList: ArrayList<AssetKotlin> = arrayListOf()
    val addLoanInterface = iAddLoanInterface
    private val disposable = CompositeDisposable()
    /**
     * Only ever receives entries taken from selectedAssetList, so it stays a subset of the
     * selection.
     */
    val repairedAssetsList: ArrayList<AssetKotlin> = arrayListOf()
    /**
     * Scratch list that addNewLoanRequestBody rebuilds on every call.
     */
    private val loanedAsset: ArrayList<AddLoanInputData.SytaBex.LoanedAsset> = arrayListOf()
    /**
     * Rebuilt by getRequestApi on every return attempt; an empty result means no request is sent.
     */
    var selectedAssetsToReturn: ArrayList<ReturnLoanInputData.Asset> = arrayListOf()
    init {
        selectedSiteId = "-2"
    }

    /**
     * Shows progress, then on success refills sitesList and opens the site sheet; errors are
     * handled by AECallBack with addLoanInterface.
     */
    fun getSiteList() {
        if (isNetworkAvailable) {
            addLoanInterface.showProgress(context.getString(R.string.add_asset_fetching_sites))
            disposable.add(
                apiService.searchSiteName(getRequestLimiterBody()).subscribeOn(
                    Schedulers.io()
                ).observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : AECallBack<SiteListResponseKotlin>(addLoanInterface) {
                        override fun onSuccess(siteListResponse: SiteListResponseKotlin) {
                            // Clearing before adding keeps repeated opens from appending duplicate
                            // sites.
                            sitesList.clear()
                            siteListResponse.let { sites ->
                                sites.sites?.let { sitesList.addAll(it) }
                            }
                            addLoanInterface.showSiteListBottomSheetFragment(sitesList, selectedSiteId)
                        }
                    })
            )
        } else {
            // Re-enables the tapped control, since no request will finish to do it.
            addLoanInterface.setClickable()
            addLoanInterface.showSnackBar(context.getString(R.string.network_unavailable))

        }
    }

    /**
     * Follows the same flow as getSiteList, using the department users endpoint and userList.
     */
    fun getUsersList() {
        if (isNetworkAvailable) {
            addLoanInterface.showProgress(context.getString(R.string.fetching_users_progress))
            disposable.add(
                apiService.getDepartmentUsersList(getRequestLimiterBody()).subscribeOn(
                    Schedulers.io()
                ).observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : AECallBack<GetUserResponse>(addLoanInterface) {
                        override fun onSuccess(value: GetUserResponse) {
                            userList.clear()
                            value.userDetail?.let { userDetailList -> userList.addAll(userDetailList) }
                            addLoanInterface.showUsersBottomSheetFragment(
                                userList,
                                selectedUserId
                            )

                        }
                    })
            )
        } else {
            addLoanInterface.setClickable()
            addLoanInterface.showSnackBar(context.getString(R.string.network_unavailable))
        }
    }

    /**
     * Calls updateProgress(false) before the request and updateProgress(true) in both callbacks.
     * With no network it only shows a failure message, because progress was never started.
     */
    fun addNewLoan(endTime: Long, startTime: Long, comments: String) {
        if (isNetworkAvailable) {
            addLoanInterface.updateProgress(false)
            disposable.add(
                apiService.addNewLoan(addNewLoanRequestBody(endTime, startTime, comments)).subscribeOn(
                    Schedulers.io()
                ).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :
                        DisposableSingleObserver<AddLoanAssetResponse>() {
                        override fun onSuccess(value: AddLoanAssetResponse) {
                            addLoanInterface.updateProgress(true)

                            // 2000 is the success code in the response body. Any other code shows
                            // the first message, so the messages list is expected to be non-empty.
                            if (value.responseStatus.statusCode == 2000)
                                addLoanInterface.setLoanAssetDetails(value.sytaBex)
                            else
                                addLoanInterface.failureMessage(value.responseStatus.messages[0].message)
                        }

                        override fun onError(throwable: Throwable) {
                            addLoanInterface.updateProgress(true)
                            if (throwable is HttpException) {
                                // For 4xx replies the code is read from the error body, not from
                                // the HTTP status. A body code of 400, 401 or 403 logs the user
                                // out with 401. For example, an HTTP 403 whose body says 404 only
                                // shows a message.
                                if (throwable.code() in 400..499) {
                                    val errorCode = getErrorStatusCode(throwable.response()?.errorBody())
                                    when (errorCode) {
                                        400, 401, 403 -> addLoanInterface.logoutUser(401)
                                        else ->
                                            addLoanInterface.failureMessage(returnErrorMessage(throwable))
                                    }
                                } else
                                    addLoanInterface.failureMessage(returnErrorMessage(throwable))
                            } else
                                addLoanInterface.failureMessage(returnErrorMessage(throwable))

                        }

                    })
            )
        } else
            addLoanInterface.failureMessage(context.getString(R.string.network_unavailable))

    }

    /**
     * loanedAsset is rebuilt from the current selection on each call, and entries are matched by
     * trimmed id so the same asset is not added twice.
     */
    private fun addNewLoanRequestBody(endTime: Long, startTime: Long, comments: String): String {

        // Clearing first makes the body reflect only the current selection and no assets from an
        // earlier attempt.
        loanedAsset.clear()
        for (asset in selectedAssetList) {
            // Example: selected ids "12", " 12" and "15" produce two entries, 12 and 15, because
            // the second trims to an id that was already added.
            if (!inLoanedAssetData(asset.id))
                loanedAsset.add(
                    AddLoanInputData.SytaBex.LoanedAsset(
                        AddLoanInputData.SytaBex.LoanedAsset.AssetData(
                            asset.id
                        )
                    )
                )
        }

        val loanAsset = AddLoanInputData.SytaBex(
            loanedAsset,
            AddLoanInputData.SytaBex.Date(startTime),
            AddLoanInputData.SytaBex.Date(endTime),
            AddLoanInputData.SytaBex.LoanedAsset.AssetData(selectedUserId),
            comments
        )

        val addLoanInputData = AddLoanInputData(loanAsset)

        // serializeNulls keeps null fields, such as a missing asset id, in the JSON as explicit
        // nulls instead of dropping them.
        return GsonBuilder().serializeNulls().setLenient().create()
            .toJson(addLoanInputData)
    }


    /**
     * Builds the list-info body shared by the site and user requests, with the fixed arguments 1
     * and 100 and the other four fields null.
     */
    private fun getRequestLimiterBody(): String {
        val infoToQuery =
            SearchAssetRequestInfoKotlin(
                1,
                100,
                null,
                null,
                null,
                null
            )
        val listInfo =
            SearchAssetRequestBodyKotlin(listInfo = infoToQuery)

        // UPPER_CAMEL_CASE capitalizes the first letter of each serialized field name, and with
        // HTML escaping off, characters such as < and = stay literal.
        return GsonBuilder()
            .disableHtmlEscaping()
            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
            .setPrettyPrinting()
            .create()
            .toJson(listInfo)
    }

    /**
     * Sends updateAssetReturnStatus(false) first. Every path, including no network and an empty
     * selection, ends with updateAssetReturnStatus(true), so the view can pair the two calls.
     */
    fun returnSytaBex(milliseconds: String, comments: String) {
        addLoanInterface.updateAssetReturnStatus(false)
        if (isNetworkAvailable) {
            val loanedAssetInput = getRequestApi(milliseconds, comments)
            // An empty string from getRequestApi means no assets are selected, and the request is
            // skipped without a message.
            if(loanedAssetInput != "") {
                disposable.add(
                    apiService.returnLoan(loanedAssetInput).subscribeOn(
                        Schedulers.io()
                    ).observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object :
                            DisposableSingleObserver<ReturnLoanResponse>() {
                            override fun onSuccess(response: ReturnLoanResponse) {
                                val assetLoansResponseEntity = response.responseStatus[0]!!
                                // Both branches restore the return status. A non-2000 code shows
                                // the generic server message rather than the body's own text.
                                if (assetLoansResponseEntity.statusCode == 2000) {
                                    addLoanInterface.updateAssetReturnStatus(true)
                                    addLoanInterface.successMessage(context.getString(R.string.success_return_message))
                                } else {
                                    addLoanInterface.updateAssetReturnStatus(true)
                                    addLoanInterface.failureMessage(context.getString(R.string.unable_to_connect_to_server))
                                }
                            }

                            override fun onError(e: Throwable) {
                                addLoanInterface.updateAssetReturnStatus(true)
                                if (e is HttpException) {
                                    // Uses the same 4xx handling as addNewLoan: the error body's
                                    // code decides between logout and a message.
                                    if (e.code() in 400..499) {
                                        val errorCode = getErrorStatusCode(e.response()?.errorBody())
                                        when (errorCode) {
                                            400, 401, 403 -> addLoanInterface.logoutUser(401)
                                            else ->
                                                addLoanInterface.failureMessage(returnErrorMessage(e))
                                        }
                                    } else
                                        addLoanInterface.failureMessage(returnErrorMessage(e))
                                } else
                                    addLoanInterface.failureMessage(returnErrorMessage(e))

                            }
                        })
                )
            } else
                addLoanInterface.updateAssetReturnStatus(true)
        } else {
            addLoanInterface.updateAssetReturnStatus(true)
            addLoanInterface.failureMessage(context.getString(R.string.network_unavailable))
        }
    }

    private fun getRequestApi(milliseconds: String, comments: String): String {
        // selectedUserId must parse as an Int here, because toInt throws otherwise, before any
        // asset is handled.
        val returnedBy = ReturnLoanInputData.ReturnedBy(selectedUserId.toInt())
        val returnedOn = ReturnLoanInputData.ReturnedOn(milliseconds)
        // Rebuilt from scratch on each call. Example: selected ids 3 and 7, with 7 in
        // repairedAssetsList, give 3 as "In Store" and 7 as "In Repair".
        selectedAssetsToReturn.clear()
        // Assets marked as repaired go back "In Repair", the rest "In Store"
        for (asset in selectedAssetList) {
            if (inRepairedAssetList(asset.id))
                selectedAssetsToReturn.add(
                    ReturnLoanInputData.Asset(
                        asset.id!!.toInt(),
                        ReturnLoanInputData.Asset.State("In Repair")
                    )
                )
            else
                selectedAssetsToReturn.add(
                    ReturnLoanInputData.Asset(
                        asset.id!!.toInt(),
                        ReturnLoanInputData.Asset.State("In Store")
                    )
                )
        }

        // Uses plain Gson, so unlike the loan body, null fields are omitted and no naming policy
        // is applied.
        return if(selectedAssetsToReturn.isNotEmpty()){
            val returnLoanInputData = ReturnLoanInputData(selectedAssetsToReturn, comments, returnedBy, returnedOn)
            Gson().toJson(returnLoanInputData)
        } else{
            ""
        }

    }

    /**
     * Checks against the body being built, not the selection. A null assetId matches an entry
     * whose id is also null.
     */
    private fun inLoanedAssetData(assetId: String?): Boolean {
        return loanedAsset.any { it.asset.id?.trim() == assetId?.trim() }
    }

    /**
     * Returns the first match only, so two selected assets with the same trimmed name resolve to
     * the earlier one.
     */
    fun getAssetDetailFromSelectedAssetsUsingName(assetName: String): AssetKotlin? {
        return selectedAssetList.firstOrNull { it.name?.trim() == assetName.trim() }
    }

    private fun getAssetDetailFromSelectedAssetsUsingId(assetId: String): AssetKotlin? {
        return selectedAssetList.firstOrNull { it.id?.trim() == assetId.trim() }

    }

    /**
     * Matches by trimmed name; a null name matches any selected asset whose name is also null.
     */
    fun inAssetSelectedList(assetName: String?): Boolean {
        return selectedAssetList.any { it.name?.trim() == assetName?.trim() }
    }

    fun getAssetDetailFromRepairedAssetsUsingId(assetId: String) : AssetKotlin? {
        return repairedAssetsList.firstOrNull { it.id?.trim() == assetId.trim() }
    }

    /**
     * Adds only ids that are in the selection and not already marked. An unknown id is ignored
     * without a message.
     */
    fun addToRepairedAssetList(assetId: String) {
        if(!inRepairedAssetList(assetId)) {
            val repairedAsset = getAssetDetailFromSelectedAssetsUsingId(assetId)
            if(repairedAsset != null) {
                repairedAssetsList.add(repairedAsset)
            }
        }
    }

    /**
     * Compares trimmed ids, so " 7" and "7" count as the same asset.
     */
    fun inRepairedAssetList(assetId: String?): Boolean {
        return repairedAssetsList.any { it.id?.trim() == assetId?.trim() }
    }

    /**
     * Cancels all pending requests. A disposed CompositeDisposable also disposes anything added
     * later, so later calls on this presenter never deliver results.
     */
    fun disposeDisposable() {
        disposable.dispose()
    }
}
