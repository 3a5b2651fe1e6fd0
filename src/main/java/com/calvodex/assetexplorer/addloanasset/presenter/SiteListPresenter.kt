/*
 * Searches sites by name and passes the matches back through SiteListInterface. getSitesOnSearch
 * builds a JSON search body from the query through getSearchCriteria and
 * getSearchSiteApiRequestBody. It sends the body on the IO scheduler and handles results on the
 * main thread. returnErrorMessage turns errors into text, and disposeDisposable cancels
 * outstanding searches.
 */
package com.calvodex.assetexplorer.addloanasset.presenter

import android.content.Context

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.addasset.model.SiteListResponseKotlin
import com.calvodex.assetexplorer.addloanasset.interfaces.SiteListInterface
import com.calvodex.assetexplorer.basesetup.BasePresenter
import com.calvodex.assetexplorer.scanasset.model.SearchAssetFieldKotlin
import com.calvodex.assetexplorer.scanasset.model.SearchAssetRequestBodyKotlin
import com.calvodex.assetexplorer.scanasset.model.SearchAssetRequestInfoKotlin

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class SiteListPresenter(mContext: Context, private val siteListInterface: SiteListInterface) : BasePresenter(mContext) {


    private val disposable = CompositeDisposable()

    fun getSitesOnSearch(site: String) {
        if (isNetworkAvailable) {
            // Each call adds a new subscription, and earlier searches stay active until
            // disposeDisposable, so results can arrive for more than one query.
            disposable.add(apiService.searchSiteName(getSearchSiteApiRequestBody(site))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<SiteListResponseKotlin>() {
                        override fun onNext(t: SiteListResponseKotlin) {
                            // A null site list is replaced with an empty one, so the view always
                            // receives a list.
                            siteListInterface.updateSiteList(t.sites ?: arrayListOf())
                        }

                        override fun onError(e: Throwable) {
                            siteListInterface.failureMessage(returnErrorMessage(e))
                        }

                        override fun onComplete() {
                        }
                    }))
        } else {
            siteListInterface.failureMessage(context.getString(R.string.network_unavailable))
        }
    }

    private fun getSearchSiteApiRequestBody(query: String): String {
        val searchAssetRequestInfo = SearchAssetRequestInfoKotlin(1, 25, null, null, getSearchCriteria(query), null)
        val requestBody = SearchAssetRequestBodyKotlin(searchAssetRequestInfo)
        return GsonBuilder().disableHtmlEscaping().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).setPrettyPrinting().create().toJson(requestBody)
    }

    private fun getSearchCriteria(query: String): SearchAssetFieldKotlin {
        // Builds a single criterion in which the name field must contain the query. For example,
        // the query "lab" gives multipleValues ["lab"].
        val searchAssetField = SearchAssetFieldKotlin("name", "contains")
        val list = ArrayList<String>()
        list.add(query)
        searchAssetField.multipleValues = list
        return searchAssetField
    }

    fun disposeDisposable() {
        disposable.dispose()
    }
}
