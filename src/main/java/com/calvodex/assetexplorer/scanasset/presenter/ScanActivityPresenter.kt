/*
 * Looks up a scanned barcode through the asset search API and decides whether the matching asset
 * passes the caller's rules, reporting the outcome either through the scannedResult LiveData or
 * through ScanInterface callbacks. Both getLoanableAssets overloads send the same JSON body from
 * getApiResponseBody, run the request on the io scheduler and handle the reply on the main thread.
 * On acceptance the matching asset is posted to scannedResult and its id is stored in scanDetails
 * under the query. Other outcomes become a failureMessage, or logoutUser for some 4xx errors.
 * Every subscription is held in one CompositeDisposable that disposeDisposable clears.
 */
package com.calvodex.assetexplorer.scanasset.presenter

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.gson.GsonBuilder
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.addloanasset.model.AssetListResponse
import com.calvodex.assetexplorer.addloanasset.model.LoanableAssetInputData
import com.calvodex.assetexplorer.basesetup.BasePresenter
import com.calvodex.assetexplorer.scanasset.interfaces.ScanInterface
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class ScanActivityPresenter(mContext: Context, iScanInterface: ScanInterface) : BasePresenter(mContext) {

    /**
     * Collects every request subscription; once it is disposed, RxJava disposes any later add at
     * once, so requests made after disposeDisposable never deliver.
     */
    private val disposable = CompositeDisposable()
    internal val scanInterface: ScanInterface = iScanInterface
    val scannedResult: MutableLiveData<AssetKotlin> = MutableLiveData()
    /**
     * Keyed by the untrimmed query string, so a repeat scan of the same text overwrites its entry;
     * a null asset id stores null.
     */
    val scanDetails: HashMap<String,Int?> = HashMap()

    /**
     * Accepts the scanned asset only when it is currently on loan, meaning loanEnd is set; a null
     * loanEnd shows the not-loaned message instead.
     */
    fun getLoanableAssets(query: String){
        if (isNetworkAvailable){
            disposable.add(apiService.getSearchSytaBex(getApiResponseBody(query))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :DisposableSingleObserver<AssetListResponse>(){
                    override fun onSuccess(assetsResponse: AssetListResponse) {
                        // Only the first status entry is read; any code other than 2000 shows that
                        // entry's own status text.
                        if (assetsResponse.responseStatus[0].statusCode == 2000) {
                            if (!assetsResponse.assets.isEmpty()) {
                                // Barcodes match after trimming both sides, ignoring case, so a
                                // query " ab12 " matches "AB12"; assets with a null barcode never
                                // match, and the first match is used.
                                when(assetsResponse.assets.filter { it.barcode?.trim().equals(query.trim(),true)}[0].loanEnd){
                                    null->{
                                        scanInterface.failureMessage(context.getString(R.string.asset_not_loaned_message))

                                    }
                                    else->{
                                        // postValue hands the asset to observers on the main
                                        // thread on a later pass, not synchronously.
                                        scannedResult.postValue(assetsResponse.assets.filter { it.barcode?.trim().equals(query.trim(),true)}[0])
                                        scanDetails[query] = assetsResponse.assets.filter { it.barcode?.trim().equals(query.trim(),true)}[0].id?.toInt()
                                    }
                                }
                            }
                            else{
                                scanInterface.failureMessage(context.getString(R.string.is_not_valid_asset_message))

                            }

                        }
                        else{
                            scanInterface.failureMessage(assetsResponse.responseStatus[0].status)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // For HTTP 4xx, the status code parsed from the error body decides the
                        // branch: 400, 401 and 403 all log the user out with 401, and any other
                        // code shows the generic error text.
                        if (e is HttpException && e.code().toInt() in 400..499){
                            when (getErrorStatusCode(e.response()?.errorBody())) {
                                400,401,403 -> {
                                    scanInterface.logoutUser(401)
                                }
                                else -> {
                                    scanInterface.failureMessage(returnErrorMessage(e))
                                }
                            }
                        }
                        else {
                            // Non-HTTP failures and HTTP codes outside 4xx share the same message
                            // path.
                            scanInterface.failureMessage(returnErrorMessage(e))
                        }

                    }

                }))
        }
        else{
            scanInterface.failureMessage(context.getString(R.string.network_unavailable))
        }
    }

    /**
     * Accepts the scanned asset for a new loan only when it is not used by another asset, belongs
     * to siteId and has no loanStart; each check that fails shows its own message, in that order.
     */
    fun getLoanableAssets(siteId:String,query: String){
        if (isNetworkAvailable){
            disposable.add(apiService.getSearchSytaBex(getApiResponseBody(query))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :DisposableSingleObserver<AssetListResponse>(){

                    override fun onSuccess(assetsResponse: AssetListResponse) {
                        if (assetsResponse.responseStatus[0].statusCode == 2000){
                            if (!assetsResponse.assets.isEmpty()){
                                if(assetsResponse.assets.filter { it.barcode?.trim().equals(query.trim(),true)}[0].usedByAsset==null){
                                    // A missing site or site id falls back to "-1", so it passes
                                    // only when siteId is itself "-1".
                                    val assetSiteId = assetsResponse.assets.filter { it.barcode?.trim().equals(query.trim(),true)}[0].site?.id?:"-1"
                                    if (assetSiteId == siteId){
                                        // A null loanStart is what this method treats as free to
                                        // loan; any value shows the already-loaned message.
                                        if (assetsResponse.assets.filter { it.barcode?.trim().equals(query.trim(),true)}[0].loanStart==null){
                                            scannedResult.postValue(assetsResponse.assets.filter { it.barcode?.trim().equals(query.trim(),true)}[0])
                                            scanDetails[query] = assetsResponse.assets.filter { it.barcode?.trim().equals(query.trim(),true)}[0].id?.toInt()
                                        }
                                        else {
                                            scanInterface.failureMessage(context.getString(R.string.asset_already_loaned_message))

                                        }

                                    }
                                    else{
                                        scanInterface.failureMessage(context.getString(R.string.site_restricted_message))

                                    }

                                }
                                else{
                                    scanInterface.failureMessage(context.getString(R.string.ownershipped_asset_error_message))

                                }
                            }
                            else{
                                scanInterface.failureMessage(context.getString(R.string.is_not_valid_asset_message))

                            }

                        }
                        else{
                            scanInterface.failureMessage(assetsResponse.responseStatus[0].status)
                        }
                    }

                    override fun onError(e: Throwable) {
                        if (e is HttpException && e.code().toInt() in 400..499){
                            // Same 4xx handling as the single-argument overload: 400, 401 and 403
                            // from the error body log the user out with 401.
                            when (getErrorStatusCode(e.response()?.errorBody())) {
                                400,401,403 -> {
                                    scanInterface.logoutUser(401)
                                }
                                else -> {
                                    scanInterface.failureMessage(returnErrorMessage(e))
                                }
                            }
                        }
                        else {
                            scanInterface.failureMessage(returnErrorMessage(e))
                        }

                    }
                }))
        }
        else{
            scanInterface.failureMessage(context.getString(R.string.network_unavailable))
        }
    }


    /**
     * Serializes a search for at most 5 rows from index 0, with a criterion type.name = "Asset"
     * holding one child criterion barcode = query joined by "AND"; the query is passed untrimmed,
     * unlike the response filter.
     */
    private fun getApiResponseBody(query: String): String {
        return GsonBuilder().create().toJson(
            LoanableAssetInputData(
                LoanableAssetInputData.ListInfo(
                    rowCount = 5,
                    startIndex = 0,
                    null,
                    null,
                    true,
                    searchCriteria = listOf(
                        LoanableAssetInputData.ListInfo.SearchCriteria(
                            children = listOf(
                                LoanableAssetInputData.ListInfo.SearchCriteria.Children(
                                    condition = "=",
                                    field = "barcode",
                                    logicalOperator = "AND",
                                    value = query,
                                    null
                                )
                            ),
                            condition = "=",
                            field = "type.name",
                            value = "Asset"
                        )
                    )
                )
            )
        )
    }

    /**
     * Cancels all pending requests so their callbacks no longer reach scanInterface or
     * scannedResult.
     */
    fun disposeDisposable(){
        disposable.dispose()
    }
}
