/*
 * Turns site-name queries pushed into publishSubject into server searches and hands the matching
 * sites to the ISiteList view. The init block builds the pipeline once, when the presenter is
 * created. Queries are debounced by 300 ms and repeats are dropped. switchMap then disposes of any
 * request still running, so only the newest query's response lands in siteList. Each request body
 * comes from getSearchCriteria, wrapped and serialized to JSON by getSearchSiteApiRequestBody.
 */
package com.calvodex.assetexplorer.addasset.presenter

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.calvodex.assetexplorer.addasset.model.SiteKotlin
import com.calvodex.assetexplorer.addasset.model.SiteListResponseKotlin
import com.calvodex.assetexplorer.addasset.view.ISiteList
import com.calvodex.assetexplorer.addasset.view.SiteListFragmentKotlin
import com.calvodex.assetexplorer.basesetup.AssetApplication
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

class SiteListPresenter(siteListFragment: androidx.fragment.app.Fragment, private val iSiteList: ISiteList) {

    /**
     * Shared with the view, which gets this same instance on every update.
     */
    val siteList = arrayListOf<SiteKotlin>()

    /**
     * requireActivity throws if the fragment is not attached, so the presenter must be built while
     * it is.
     */
    private val apiService: ApiServiceKotlin =
        ApiClientKotlin.getClient(siteListFragment.requireActivity(), AssetApplication.instance.serverUrl).create(ApiServiceKotlin::class.java)

    val publishSubject: PublishSubject<String> =
        PublishSubject.create()

    init {
        // Declared before it is assigned so the doOnError lambda can reach the subscriber that
        // subscribeWith returns. That lambda runs only after a request fails, by which time the
        // assignment has finished.
        lateinit var callBack: AECallBack<SiteListResponseKotlin>
        callBack = publishSubject.debounce(300, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .switchMap { t ->
                apiService.searchSiteName(getSearchSiteApiRequestBody(t))
                    .subscribeOn(Schedulers.io())
                    // A failed request is reported, and later queries are still searched.
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { e -> callBack.onError(e) }
                    .onErrorResumeNext(Observable.empty<SiteListResponseKotlin>())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : AECallBack<SiteListResponseKotlin>(iSiteList) {
                override fun onSuccess(siteListResponseKotlin: SiteListResponseKotlin) {
                    // Clearing first leaves only the latest response in the list. A response with
                    // null sites leaves the list empty, and the view is still updated.
                    siteList.clear()
                    val sites: Collection<SiteKotlin>? = siteListResponseKotlin.sites
                    if (sites != null) siteList.addAll(sites)
                    iSiteList.updateSiteListAdapter(siteList)
                }
            })
    }

    /**
     * Builds the JSON sent to searchSiteName for one query string.
     */
    private fun getSearchSiteApiRequestBody(site: String): String {

        val requestInfo = SearchAssetRequestInfoKotlin(1, 25, null, null, getSearchCriteria(site), null)

        val assetRequestBody = SearchAssetRequestBodyKotlin(requestInfo)

        // UPPER_CAMEL_CASE capitalises each serialized field name, so multipleValues is sent as
        // MultipleValues. With HTML escaping off, characters such as & or < in the query are
        // written literally.
        val gson = GsonBuilder()
            .disableHtmlEscaping()
            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
            .setPrettyPrinting()
            .create()

        return gson.toJson(assetRequestBody)
    }

    /**
     * Builds a single criterion that matches "name" by "contains", with the query as its only
     * value.
     */
    private fun getSearchCriteria(site: String): SearchAssetFieldKotlin {
        val searchCriteria = SearchAssetFieldKotlin("name", "contains")

        val values = arrayListOf<String>()

        values.add(site)

        searchCriteria.multipleValues = values
        return searchCriteria
    }
}
