/*
 * Runs a debounced search of product types. Text pushed into publishSubject waits for 300 ms of
 * quiet and drops a repeat of the previous query. switchMap then keeps only the newest request.
 * getSearchProductTypeInputData builds every request body, and onSuccess refills productTypeList
 * on the main thread and passes it to the view.
 */
package com.calvodex.assetexplorer.addasset.presenter

import com.google.gson.Gson
import com.calvodex.assetexplorer.addasset.model.AEListInfo
import com.calvodex.assetexplorer.addasset.model.ProductTypeKotlin
import com.calvodex.assetexplorer.addasset.model.ProductTypesResponseKotlin
import com.calvodex.assetexplorer.addasset.view.IProductTypeList
import com.calvodex.assetexplorer.addasset.view.ProductTypeFragmentKotlin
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
class ProductTypeListPresenter(productTypeFragmentKotlin: ProductTypeFragmentKotlin, private val iProductTypeList: IProductTypeList) {

    /**
     * A reused list. onSuccess replaces its contents, so a null productTypes field leaves it
     * empty.
     */
    val productTypeList = arrayListOf<ProductTypeKotlin>()
    val publishSubject: PublishSubject<String>
    private val apiService: ApiServiceKotlin
    init {
        apiService = ApiClientKotlin.getClient(productTypeFragmentKotlin.requireActivity(), AssetApplication.instance.serverUrl).create(ApiServiceKotlin::class.java)

        val notifier = PublishSubject.create<String>()

        // The endpoint is fixed at construction from the build number compared with
        // BuildVersions.V3_API_CRUD.
        val productTypeEndpoint = when {
            AssetApplication.instance.buildNumber.toInt() >= BuildVersions.V3_API_CRUD -> {
                "/api/v3/assets/product_type"
            }
            else -> {
                "api/v3/product_types"
            }
        }

        // Errors can only come after the debounce delay, by which time subscribeWith has returned.
        // So the lateinit read in doOnError always finds callBack set.
        lateinit var callBack: AECallBack<ProductTypesResponseKotlin>
        // Every query sends a request, even an empty or blank one, and blank text only drops the
        // name filter. A newer query disposes the request still running.
        callBack = notifier.debounce(300, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .switchMap { query ->
                apiService.searchProductType(productTypeEndpoint, getSearchProductTypeInputData(query))
                    .subscribeOn(Schedulers.io())
                    // A failed request is reported, and later queries are still searched.
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { e -> callBack.onError(e) }
                    .onErrorResumeNext(Observable.empty<ProductTypesResponseKotlin>())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : AECallBack<ProductTypesResponseKotlin>(iProductTypeList) {
                override fun onSuccess(t: ProductTypesResponseKotlin) {
                    productTypeList.clear()
                    t.productTypes?.let { productTypeList.addAll(it) }
                    iProductTypeList.updateSiteListAdapter(productTypeList)
                }
            })

        this.publishSubject = notifier
    }

    /**
     * Always returns a body. The root criterion excludes types named Consumable or Software. Its
     * children require is_visible true and, for a non-blank name, a name that contains it.
     * Example: "pr" gives two children, while null or blank gives only the visibility child.
     */
    private fun getSearchProductTypeInputData(name: String?): String{
        // -- Root criteria
        val criteria = hashMapOf<String, Any>()
        // The type-name field path changes at build number 6600. It is checked on every call, not
        // once at construction.
        criteria["field"] = if(AssetApplication.instance.buildNumber.toInt() >= 6600) "type.name" else "asset_type.name"
        criteria["condition"] = "neq"
        criteria["values"] = listOf("Consumable", "Software")

        // -- Child criteria
        val children = ArrayList<Map<String, Any>>()
        children.add(
            mapOf(
                "field" to "is_visible",
                "condition" to "is",
                "logical_operator" to "AND",
                "value" to true
            )
        )
        if(!name.isNullOrBlank()) {
            children.add(
                mapOf(
                    "field" to "name",
                    "condition" to "contains",
                    "logical_operator" to "AND",
                    "value" to name
                )
            )
        }
        criteria["children"] = children

        val listInfo = AEListInfo()
        listInfo.listInfo["search_criteria"] = criteria
        return Gson().toJson(listInfo)
    }

}
