/*
 * Runs a debounced live search for departments. Query strings pushed into publishSubject become a
 * JSON request, and each response refills departmentList and the view's adapter on the main
 * thread. It uses the same pipeline as the asset search, but any successful response replaces the
 * list whatever its contents, and the request sets no field list.
 */
package com.calvodex.assetexplorer.editasset.presenter

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.editasset.model.GetDepartmentResponse
import com.calvodex.assetexplorer.editasset.view.DepartmentFragment
import com.calvodex.assetexplorer.editasset.view.IAssociatedToDepartment
import com.calvodex.assetexplorer.networking.AECallBack
import com.calvodex.assetexplorer.networking.ApiClientKotlin
import com.calvodex.assetexplorer.networking.ApiServiceKotlin
import com.calvodex.assetexplorer.scanasset.model.SearchAssetFieldKotlin
import com.calvodex.assetexplorer.scanasset.model.SearchAssetRequestBodyKotlin
import com.calvodex.assetexplorer.scanasset.model.SearchAssetRequestInfoKotlin
import com.calvodex.assetexplorer.searchasset.model.DepartmentKotlin

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

class AssociatedToDepartmentPresenter(departmentFragment: DepartmentFragment,
private val iAssociatedToDepartment: IAssociatedToDepartment) {

    val publishSubject: PublishSubject<String>
    val departmentList = arrayListOf<DepartmentKotlin>()
    private val apiService = ApiClientKotlin.getClient(departmentFragment.requireActivity(),
            AssetApplication.instance.getServerUrl()).create(ApiServiceKotlin::class.java)
    init {
        publishSubject = PublishSubject.create()
        // The observer type is nullable, so onSuccess must handle a null response as well as null
        // departmentDetails.
        lateinit var callBack: AECallBack<GetDepartmentResponse?>
        // The lambda inside switchMap reads callBack only when a request fails, and that happens
        // after this assignment completes.
        callBack = publishSubject.debounce(300, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .switchMap {
                    apiService.getSearchDepartmentList(getApiRequestBody(it))
                            .subscribeOn(Schedulers.io())
                            // A failed request is reported, and later queries are still searched.
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError { e -> callBack.onError(e) }
                            .onErrorResumeNext(Observable.empty())

                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : AECallBack<GetDepartmentResponse?>(iAssociatedToDepartment) {
                    override fun onSuccess(t: GetDepartmentResponse?) {
                        // No status code is checked. Any delivered response clears the list, and a
                        // null response or null departmentDetails leaves it empty, so the adapter
                        // shows no departments.
                        departmentList.clear()
                        t?.departmentDetails?.let { departmentList.addAll(it) }
                        iAssociatedToDepartment.updateDepartmentListAdapter(departmentList)
                    }
                })
    }

    /**
     * Builds the same request shape as the asset search, except that no field list is set.
     */
    private fun getApiRequestBody(query: String): String {
        val searchAssetRequestInfo = SearchAssetRequestInfoKotlin(1, 25, null, null, getSearchCriteria(query), null)
        val assetRequestBody = SearchAssetRequestBodyKotlin(searchAssetRequestInfo)
        return GsonBuilder()
                .disableHtmlEscaping()
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .setPrettyPrinting()
                .create()
                .toJson(assetRequestBody)
    }

    private fun getSearchCriteria(query: String): SearchAssetFieldKotlin {
        // Matches names with "contains". Clearing the list first means the query is the only value
        // sent.
        val searchCriteria = SearchAssetFieldKotlin("name", "contains")
        searchCriteria.multipleValues?.clear()
        searchCriteria.multipleValues?.add(query)
        return searchCriteria
    }
}
