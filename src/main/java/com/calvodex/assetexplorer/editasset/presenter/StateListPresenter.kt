/*
 * Drives a searchable state list. Query text pushed into publishSubject is debounced and
 * deduplicated. Each surviving query becomes a JSON search body sent through the API service on
 * the io scheduler. Results arrive on the main thread, where they replace stateList and go to the
 * view adapter. switchMap keeps only the newest query's request, and errors are reported without
 * ending the stream.
 */
package com.calvodex.assetexplorer.editasset.presenter

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.editasset.model.StateResponse
import com.calvodex.assetexplorer.editasset.view.IStateList
import com.calvodex.assetexplorer.editasset.view.StateListFragment
import com.calvodex.assetexplorer.networking.AECallBack
import com.calvodex.assetexplorer.networking.ApiClientKotlin
import com.calvodex.assetexplorer.networking.ApiServiceKotlin
import com.calvodex.assetexplorer.scanasset.model.SearchAssetFieldKotlin
import com.calvodex.assetexplorer.scanasset.model.SearchAssetRequestBodyKotlin
import com.calvodex.assetexplorer.scanasset.model.SearchAssetRequestInfoKotlin
import com.calvodex.assetexplorer.searchasset.model.AssetStateDataKotlin

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

/**
 * Construction starts the search pipeline at once, so queries can be pushed as soon as the
 * constructor returns.
 */
class StateListPresenter(stateListFragment: StateListFragment, private val iStateList: IStateList) {

    /**
     * Built once per presenter from the fragment's activity, so the fragment must be attached when
     * the presenter is constructed, or requireActivity throws.
     */
    private val apiService: ApiServiceKotlin =
        ApiClientKotlin.getClient(
            stateListFragment.requireActivity(),
            AssetApplication.instance.serverUrl
        ).create(
            ApiServiceKotlin::class.java
        )

    /**
     * The presenter owns this list: each successful response clears and refills the same instance,
     * which is then handed to the view.
     */
    val stateList: ArrayList<AssetStateDataKotlin> = ArrayList()
    /**
     * Callers emit query text here. A value is searched only after 300 ms with no newer value, and
     * only if it differs from the last one searched; typing "a" then "ab" within 300 ms searches
     * just "ab".
     */
    val publishSubject: PublishSubject<String> = PublishSubject.create()

    init {
        // Declared ahead of assignment so the inner error handler can reach the subscriber that
        // subscribeWith returns. debounce and the io scheduler delay any error until after this
        // assignment.
        lateinit var callBack: AECallBack<StateResponse>
        // Debounced search: each distinct query replaces the previous in-flight request
        callBack = publishSubject
            .debounce(300, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .switchMap { query: String ->
                apiService.searchAssetStateList(getSearchStateApiRequestBody(query))
                    .subscribeOn(Schedulers.io())
                    // A failed request is reported, and later queries are still searched.
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { e -> callBack.onError(e) }
                    .onErrorResumeNext(Observable.empty<StateResponse>())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : AECallBack<StateResponse>(iStateList) {
                // Runs on the main thread. stateList in the response must be non-null, or the !!
                // throws after the list is cleared.
                override fun onSuccess(t: StateResponse) {
                    stateList.clear()
                    stateList.addAll(t.stateList!!)
                    iStateList.updateStateListAdapter(stateList)
                }
            })
    }

    /**
     * Serialises the search request for one query to a JSON string, which is what
     * searchAssetStateList is given.
     */
    private fun getSearchStateApiRequestBody(query: String): String {
        // Every argument except the search criteria is fixed, so queries differ only in the
        // criteria.
        val searchAssetRequestInfo = SearchAssetRequestInfoKotlin(1, 25, null, null, getSearchCriteria(query), null)
        val searchAssetRequestBodyKotlin = SearchAssetRequestBodyKotlin(searchAssetRequestInfo)
        // A new Gson is built per query. HTML escaping is off, so characters like < or & in the
        // query go out literally. UPPER_CAMEL_CASE turns a field such as multipleValues into
        // MultipleValues, and pretty printing adds whitespace.
        val gson: Gson = GsonBuilder().disableHtmlEscaping()
            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
            .setPrettyPrinting().create()
        return gson.toJson(searchAssetRequestBodyKotlin)
    }

    private fun getSearchCriteria(query: String): SearchAssetFieldKotlin {
        // Builds a criterion from "name" and "contains", with the raw query as the only element of
        // multipleValues.
        val searchAssetFieldKotlin = SearchAssetFieldKotlin("name", "contains")
        searchAssetFieldKotlin.multipleValues = arrayListOf(query)
        return searchAssetFieldKotlin
    }
}
