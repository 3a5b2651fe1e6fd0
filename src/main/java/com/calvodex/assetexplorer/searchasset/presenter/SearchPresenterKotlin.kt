/*
 * Drives paged asset search. searchForAsset builds a JSON body with a start index, a page size of
 * 10 and one condition picked by the app's search mode, sends it on an IO thread and handles the
 * reply on the main thread. Results fill an adapter owned here, whose data observer toggles the
 * view's empty state. Loading indicators, logout and errors go to ISearchViewKotlin. The row
 * opened for detail is remembered so an edited asset can be written back, and destroyService
 * cancels pending requests.
 */
package com.calvodex.assetexplorer.searchasset.presenter

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.networking.ApiClientKotlin
import com.calvodex.assetexplorer.networking.ApiServiceKotlin
import com.calvodex.assetexplorer.scanasset.model.SearchAssetRequestBodyKotlin
import com.calvodex.assetexplorer.scanasset.model.SearchAssetRequestInfoKotlin
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin
import com.calvodex.assetexplorer.searchasset.model.SearchAssetResponseKotlin
import com.calvodex.assetexplorer.searchasset.view.ISearchViewKotlin
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class SearchPresenterKotlin(private val activity: Activity, private val iSearchView: ISearchViewKotlin):
    AssetListAdapterKotlin.OnItemClicked{
    /**
     * Created on first use, so it takes the server URL held by AssetApplication at the first
     * search.
     */
    private val apiService: ApiServiceKotlin by lazy {
        ApiClientKotlin.getClient(activity, AssetApplication.instance.serverUrl)
            .create(ApiServiceKotlin::class.java)
    }

    private val disposable = CompositeDisposable()
    private val assetAdapter: AssetListAdapterKotlin = AssetListAdapterKotlin(ArrayList(), false,this)
    var isLoading = false
    var isLastPage = false
    /**
     * Stays -1 until a row is opened; updateEditedAsset passes it to the adapter as the row to
     * replace.
     */
    private var editedAssetPosition = -1

    init {

        // onChanged fires on notifyDataSetChanged, which onSuccess calls after each page, so the
        // empty view shows exactly when the adapter holds zero items.
        assetAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                if (assetAdapter.itemCount == 0)
                    iSearchView.setEmptyView(true)
                else
                    iSearchView.setEmptyView(false)
            }
        })
        iSearchView.setupRecyclerView(assetAdapter)

    }

    fun searchForAsset(query: String, isLoadMore: Boolean){
        if(iSearchView.isNetworkAvailable()){
            isLoading = true
            showLoading(isLoadMore)
            // A load-more request starts after the rows already listed: with 20 assets shown it
            // asks for start 20, rows 10, while a fresh search starts at 0 and replaces the list.
            val index = if(isLoadMore) assetAdapter.itemCount else 0
            disposable.add(
                apiService.searchAsset(getApiRequestBody(query, index, 10))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<SearchAssetResponseKotlin>() {
                        override fun onSuccess(t: SearchAssetResponseKotlin) {
                            hideLoading(isLoadMore)
                            isLoading = false
                            var responseCode: Int? = null
                            // Only the first status entry is read; with no status the code stays
                            // null and falls to the error branch.
                            if (t.responseStatus?.get(0) != null)
                                responseCode = t.responseStatus?.get(0)?.statusCode
                            when(responseCode){
                                2000 -> {
                                    // A short page ends paging: a reply of 7 assets sets
                                    // isLastPage, a full page of 10 leaves it unchanged.
                                    if(t.assets.size < 10)
                                        isLastPage = true
                                    assetAdapter.updateData(t.assets, isLoadMore)
                                    assetAdapter.notifyDataSetChanged()
                                }
                                401 -> {
                                    iSearchView.logoutUser(401)
                                }else -> {
                                    iSearchView.onApiErrorOccurred(activity.getString(R.string.unable_to_connect_to_server))
                            }
                            }

                        }

                        override fun onError(e: Throwable) {
                            isLoading = false
                            // An HTTP 400 is handled like an expired session and passed to
                            // logoutUser as 401; any other failure closes the loader and shows the
                            // exception message.
                            if(e is HttpException){
                                if (e.code() == 400) {
                                    hideLoading(isLoadMore)
                                    iSearchView.logoutUser(401)
                                } else {
                                    hideLoading(isLoadMore)
                                    iSearchView.showSnackBar(e.message)
                                }
                            }else{
                                hideLoading(isLoadMore)
                                iSearchView.showSnackBar(e.message)
                            }
                        }

                    })
            )
        }else {
            iSearchView.showSnackBar(activity.getString(R.string.network_unavailable))
        }
    }

    /**
     * Both callbacks capture the same isLoadMore, so the footer or progress dialog that was opened
     * is the one closed.
     */
    private fun hideLoading(isLoadmore: Boolean) {
        if (isLoadmore)
            assetAdapter.hideLoading()
        else
            iSearchView.dismissProgress()
    }

    private fun showLoading(isLoadmore: Boolean) {
        if (isLoadmore)
            assetAdapter.showLoading()
        else
            iSearchView.showProgress(activity.getString(R.string.all_asset_loading_msg))
    }

    private fun getApiRequestBody(searchQuery: String, start: Int, rows: Int): String {
        val requestInfo = SearchAssetRequestInfoKotlin(
            start,
            rows,
            null,
            null,
            null,
            getSearchCondition(searchQuery)
        )
        val requestBody = SearchAssetRequestBodyKotlin(requestInfo)
        // Property names get an upper-case first letter, characters such as < and & in the query
        // are sent unescaped, and pretty printing only adds whitespace.
        val gson = GsonBuilder().disableHtmlEscaping()
            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).setPrettyPrinting().create()
        return gson.toJson(requestBody)
    }

    /**
     * Puts at most one key into the map, named for the field the current search mode targets; an
     * unmatched mode yields an empty map.
     */
    private fun getSearchCondition(searchQuery: String): HashMap<String, String> {
        val searchMap = HashMap<String, String>()
        val searchMode = AssetApplication.instance.searchMode
        when {
            searchMode == AssetApplication.SEARCH_MODE.NAME.ordinal -> {
                searchMap["name"] = searchQuery
            }
            searchMode == AssetApplication.SEARCH_MODE.BARCODE.ordinal -> {
                searchMap["barcode"] = searchQuery
            }
            searchMode == AssetApplication.SEARCH_MODE.PRODUCT_TYPE.ordinal -> {
                searchMap["product_type.name"] = searchQuery
            }
            searchMode == AssetApplication.SEARCH_MODE.PRODUCT.ordinal -> {
                searchMap["product.name"] = searchQuery
            }
            searchMode == AssetApplication.SEARCH_MODE.STATE.ordinal -> {
                searchMap["state.name"] = searchQuery
            }
            searchMode == AssetApplication.SEARCH_MODE.SITE.ordinal -> {
                searchMap["site.name"] = searchQuery
            }
        }
        return searchMap
    }

    fun updateEditedAsset(editedAsset: AssetKotlin?){
        if(editedAsset != null){
            assetAdapter.updateSingleAsset(editedAsset, editedAssetPosition)
        }
    }

    /**
     * The position is stored so a later updateEditedAsset knows which row to refresh; asset must
     * be non-null here.
     */
    override fun redirectToAssetDetail(asset: AssetKotlin?, position: Int) {
        iSearchView.redirectToAssetDetail(asset!!)
        editedAssetPosition = position
    }

    /**
     * Clearing cancels in-flight requests so no callback reaches a finished view; once disposed,
     * any request a later searchForAsset adds is cancelled at once.
     */
    fun destroyService(){
        disposable.clear()
        disposable.dispose()
    }
}
