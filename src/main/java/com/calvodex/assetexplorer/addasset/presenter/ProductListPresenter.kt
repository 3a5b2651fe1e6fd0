/*
 * Runs a debounced product search for a fragment. Query text pushed into publishSubject waits for
 * 300 ms of quiet and skips a repeat of the previous text. It then switches to a request whose
 * body comes from getSearchProductInputData, filtered by the type set through setProductTypeId.
 * onSuccess refills productList on the main thread and hands it to the view.
 */
package com.calvodex.assetexplorer.addasset.presenter

import com.google.gson.Gson
import com.calvodex.assetexplorer.addasset.model.AEListInfo
import com.calvodex.assetexplorer.addasset.model.ProductKotlin
import com.calvodex.assetexplorer.addasset.model.ProductListResponseKotlin
import com.calvodex.assetexplorer.addasset.view.IProductList
import com.calvodex.assetexplorer.addasset.view.ProductFragmentKotlin
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.basesetup.BuildVersions
import com.calvodex.assetexplorer.networking.AECallBack
import com.calvodex.assetexplorer.networking.ApiClientKotlin
import com.calvodex.assetexplorer.networking.ApiServiceKotlin

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

/**
 * Presentrs class associated with Model and its Views
 */
class ProductListPresenter(productFragmentKotlin: ProductFragmentKotlin, private val iProductList: IProductList) {

    /**
     * A single instance that onSuccess clears and refills, so the view always receives this same
     * object.
     */
    val productList = arrayListOf<ProductKotlin>()
    val publishSubject: PublishSubject<String>
    private val apiService: ApiServiceKotlin
    /**
     * Read each time a request body is built. Empty means no type filter.
     */
    private var productTypeId = ""

    init {
        apiService = ApiClientKotlin.getClient(productFragmentKotlin.requireActivity(), AssetApplication.instance.serverUrl).create(ApiServiceKotlin::class.java)

        val notifier = PublishSubject.create<String>()

        // The endpoint is fixed at construction by comparing the build number with
        // BuildVersions.V3_API_CRUD.
        val productEndpoint = when {
            AssetApplication.instance.buildNumber.toInt() >= BuildVersions.V3_API_CRUD -> {
                "/api/v3/assets/product"
            }
            else -> {
                "api/v3/products"
            }
        }

        // Read only in doOnError, which can fire only after a debounced request on the io
        // scheduler. By then subscribeWith has returned and callBack is assigned.
        lateinit var callBack: AECallBack<ProductListResponseKotlin>
        // Typing "l", "la", "lap" within 300 ms sends one search, for "lap". switchMap disposes a
        // running request when a newer query arrives. Re-sending the same text does not search
        // again, even after the type id changes.
        callBack = notifier.debounce(300, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .switchMap { query ->
                apiService.searchProductNameWithType(productEndpoint, getSearchProductInputData(query) ?: Gson().toJson(AEListInfo()))
                    .subscribeOn(Schedulers.io())
                    // A failed request is reported, and later queries are still searched.
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { e -> callBack.onError(e) }
                    .onErrorResumeNext(Observable.empty<ProductListResponseKotlin>())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : AECallBack<ProductListResponseKotlin>(iProductList) {
                override fun onSuccess(t: ProductListResponseKotlin) {
                    iProductList.dismissProgress()
                    productList.clear()
                    // A null products field leaves the list empty.
                    t.products?.let { productList.addAll(it) }
                    iProductList.updateSiteListAdapter(productList)
                }
            })

        this.publishSubject = notifier
    }

    fun setProductTypeId(productTypeId: String?) {
        // Null is stored as empty, which turns off the type filter for later searches.
        this.productTypeId = productTypeId ?: ""
    }

    /**
     * Returns null when no type is set, so the caller falls back to a default AEListInfo body.
     * Example: type "12" and query "lap" give the root criterion product_type.id is "12". Its one
     * child is name like "lap", joined by and.
     */
    private fun getSearchProductInputData(name: String): String? {
        var input: String? = null
        if (productTypeId.isNotBlank()) {
            // -- Root criteria
            val criteria = hashMapOf<String, Any>()
            criteria["field"] = "product_type.id"
            criteria["condition"] = "is"
            criteria["value"] = productTypeId

            // -- Child criteria
            val children = ArrayList<Map<String, Any>>()
            children.add(
                mapOf(
                    "field" to "name",
                    "condition" to "like",
                    "logical_operator" to "and",
                    "value" to name
                )
            )
            criteria["children"] = children

            val listInfo = AEListInfo()
            listInfo.listInfo["search_criteria"] = criteria
            input = Gson().toJson(listInfo)
        }
        return input
    }

}
