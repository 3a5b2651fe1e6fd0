/*
 * Runs a live search for assets as the user types. Strings pushed into publishSubject are
 * debounced, deduplicated and turned into a JSON request body, and each response feeds assetList
 * and the view's adapter. switchMap drops the pending request when a newer query arrives, so an
 * older response cannot overwrite a newer one. Network work runs on the io scheduler, and results
 * and errors are delivered on the main thread, so assetList is only changed there.
 */
package com.calvodex.assetexplorer.editasset.presenter

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.calvodex.assetexplorer.addasset.model.AssetDataKotlin
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.editasset.model.GetUsedByAssetResponse
import com.calvodex.assetexplorer.editasset.view.AssetsFragment
import com.calvodex.assetexplorer.editasset.view.IAssociatedToAsset
import com.calvodex.assetexplorer.networking.AECallBack
import com.calvodex.assetexplorer.networking.ApiClientKotlin
import com.calvodex.assetexplorer.networking.ApiServiceKotlin
import com.calvodex.assetexplorer.scanasset.model.SearchAssetFieldKotlin
import com.calvodex.assetexplorer.scanasset.model.SearchAssetRequestBodyKotlin
import com.calvodex.assetexplorer.scanasset.model.SearchAssetRequestInfoKotlin

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

class AssociatedToAssetPresenter(associatedToAssetFragment: AssetsFragment,
private val iAssociatedToAsset: IAssociatedToAsset) {

    /**
     * Callers push each edited query text here. Nothing is searched until 300 ms pass with no new
     * text, and a text equal to the last searched one is skipped.
     */
    val publishSubject: PublishSubject<String>
    val assetList = arrayListOf<AssetDataKotlin>()
    private val apiService = ApiClientKotlin.getClient(associatedToAssetFragment.requireActivity(),
            AssetApplication.instance.getServerUrl()).create(ApiServiceKotlin::class.java)
    init {
        publishSubject = PublishSubject.create()
        // It is declared before assignment so the inner error handler can reach the observer that
        // subscribeWith returns. It is read only when a request fails, at least 300 ms after init,
        // and by then it has been set.
        lateinit var callBack: AECallBack<GetUsedByAssetResponse>
        // Debounced search: only the latest query's response is delivered
        callBack = publishSubject.debounce(300, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .switchMap {
                    apiService.searchAssetForAssociation(getApiRequestBody(it))
                            .subscribeOn(Schedulers.io())
                            // A failed request is reported, and later queries are still searched.
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError { e -> callBack.onError(e) }
                            .onErrorResumeNext(Observable.empty<GetUsedByAssetResponse>())
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : AECallBack<GetUsedByAssetResponse>(iAssociatedToAsset) {
                    override fun onSuccess(t: GetUsedByAssetResponse) {
                        // Only status 2000 replaces the list. Any other status keeps the previous
                        // results on screen, and a null usedByAsset on 2000 clears the list.
                        if (t.responseStatus.statusCode == 2000) {
                            assetList.clear()
                            // The same list instance is cleared and refilled, so an adapter
                            // holding this reference always sees the latest results.
                            assetList.addAll(t.usedByAsset.orEmpty())
                            iAssociatedToAsset.updateAssetListAdapter(assetList)
                        }
                    }
                })
    }


    private fun getApiRequestBody(searchQuery: String): String {
        val searchAssetRequestInfo = SearchAssetRequestInfoKotlin(1, 25, null, null, getSearchCriteria(searchQuery), null)
        // Narrows the requested fields to id, name and site.
        searchAssetRequestInfo.fieldsRequired = listOf("id", "name", "site")
        val assetRequestBody = SearchAssetRequestBodyKotlin(searchAssetRequestInfo)
        // Field names are written in upper camel case, so each property of the request classes is
        // sent with a capitalised first letter.
        return GsonBuilder()
                .disableHtmlEscaping()
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .setPrettyPrinting()
                .create()
                .toJson(assetRequestBody)
    }

    private fun getSearchCriteria(searchQuery: String): SearchAssetFieldKotlin {
        val searchCriteria = SearchAssetFieldKotlin("name", "like")
        // Replaces the value list with one that holds just the query, matched against name with
        // the "like" operator.
        searchCriteria.multipleValues = arrayListOf(searchQuery)
        return searchCriteria
    }
}
