/*
 * Loads the asset list from the server in pages of 100 and feeds the results into a RecyclerView
 * adapter. Progress, errors, logout and the empty state are reported back through the view
 * interface. The view calls getAllAssets for a first load, a pull-to-refresh or a load-more, and
 * the response callback updates the adapter, the paging flags and the filter stored on the
 * application. When the adapter reports an item click, its position is remembered so that a later
 * updateEditedAsset or deleteAsset call can patch or remove that row. destroyService cancels any
 * pending request when the view goes away.
 */
package com.calvodex.assetexplorer.allasset

import android.content.Context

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
import com.calvodex.assetexplorer.searchasset.presenter.AssetListAdapterKotlin

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

class AllAssetsPresenterKotlin(private val context: Context, private val iAllAssetView: IAllAssetViewKotlin) :
    AssetListAdapterKotlin.OnItemClicked {

    /**
     * Built once, using the server URL the application holds when this presenter is constructed; a
     * later change to that URL does not reach this instance.
     */
    private val apiService = ApiClientKotlin.getClient(context, AssetApplication.instance.serverUrl)
        .create(ApiServiceKotlin::class.java)
    /**
     * Holds every in-flight request so destroyService can cancel them together.
     */
    private val disposable = CompositeDisposable()

    /**
     * Set when a page returns fewer than 100 assets, and reset on refresh or when the filter
     * changes.
     */
    var isLastPage = false
    /**
     * True from the start of a request until its success or error callback runs; only this class
     * can change it.
     */
    var isLoading = false
        private set

    private val assetAdapter: AssetListAdapterKotlin
    /**
     * Adapter position of the last clicked asset; it stays -1 until a click, and updateEditedAsset
     * and deleteAsset use it as it stands.
     */
    private var editedAssetPosition = -1

    init {
        assetAdapter = AssetListAdapterKotlin(ArrayList(), false, this)
        // Only onChanged is overridden, so only full data-set notifications, such as the one after
        // each loaded page, toggle the empty view.
        assetAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                if (assetAdapter.itemCount == 0)
                    iAllAssetView.setEmptyView(true)
                else
                    iAllAssetView.setEmptyView(false)
            }
        })
        iAllAssetView.setupRecyclerView(assetAdapter)
    }

    /**
     * Storing the position lets the result of the detail screen be applied to the same row.
     */
    override fun redirectToAssetDetail(asset: AssetKotlin?, position: Int) {
        iAllAssetView.redirectToAssetDetail(asset!!)
        editedAssetPosition = position
    }

    /**
     * Start index is 1-based: a fresh load or a refresh starts at 1, while load-more continues
     * after the current count, e.g. with 100 items shown the next request starts at 101. A refresh
     * shows no loader here and only hides the refresh indicator when the request completes.
     */
    fun getAllAssets(isLoadMore: Boolean, isRefresh: Boolean, filter: Int) {
        if (iAllAssetView.isNetworkAvailable()) {
            isLoading = true
            val startIndex: Int
            if (isRefresh) {
                isLastPage = false
                startIndex = 1
            } else {
                startIndex = if (isLoadMore) assetAdapter.itemCount + 1 else 1
                showLoading(isLoadMore)
            }
            // Page size is fixed at 100, matching the last-page check in onSuccess.
            disposable.add(apiService.getAllAssets(getApiRequestBody(startIndex, 100, filter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<SearchAssetResponseKotlin>() {
                    override fun onSuccess(searchAssetResponse: SearchAssetResponseKotlin) {
                        if (isRefresh)
                            iAllAssetView.hideRefreshProgress()
                        else
                            hideLoading(isLoadMore)
                        isLoading = false
                        // Only the first status entry is read; a missing list gives null, which
                        // falls through to the generic server error.
                        val status = searchAssetResponse.responseStatus?.get(0)?.statusCode
                        if (status == 2000) {
                            // The filter is stored app-wide only after a request for it succeeds,
                            // so a failed switch keeps the previous filter and toolbar title.
                            if (AssetApplication.instance.assetFilter != filter) {
                                AssetApplication.instance.setAssetFilter(filter)
                                isLastPage = false
                                iAllAssetView.setToolbarTitle()
                            }
                            // A short page means there is no more data; exactly 100 results leaves
                            // isLastPage false, so one more load-more may come back empty.
                            if (searchAssetResponse.assets.size < 100)
                                isLastPage = true
                            assetAdapter.updateData(searchAssetResponse.assets, isLoadMore)
                            // This full notification also triggers the empty-view observer
                            // registered in init.
                            assetAdapter.notifyDataSetChanged()
                        } else if (status == 3001)
                            // The server status 3001 is passed on unchanged as the logout code.
                            iAllAssetView.logoutUser(3001)
                        else {
                            iAllAssetView.onApiErrorOccurred(context.getString(R.string.unable_to_connect_to_server))
                        }
                    }

                    override fun onError(e: Throwable) {
                        if (isRefresh)
                            iAllAssetView.hideRefreshProgress()
                        else
                            hideLoading(isLoadMore)
                        if (e is HttpException) {
                            val responseBody = e.code()
                            // Both 400 and 401 log the user out and are reported to the view as
                            // 401.
                            if (responseBody == 400 || responseBody == 401) {
                                isLoading = false
                                iAllAssetView.logoutUser(401)
                            } else {
                                isLoading = false
                                iAllAssetView.onApiErrorOccurred(e.localizedMessage)
                            }
                        } else {
                            isLoading = false
                            iAllAssetView.onApiErrorOccurred(e.localizedMessage)
                        }
                    }

                })
            )
        } else {
            // When offline, no request is sent and no loader was shown, so only a running refresh
            // indicator needs clearing.
            if (isRefresh)
                iAllAssetView.hideRefreshProgress()
            iAllAssetView.showSnackBar(context.getString(R.string.network_unavailable))
        }
    }

    /**
     * Load-more progress is a row inside the adapter, while other loads use the view's progress
     * indicator.
     */
    internal fun hideLoading(isLoadMore: Boolean) {
        if (isLoadMore)
            assetAdapter.hideLoading()
        else
            iAllAssetView.dismissProgress()
    }

    private fun showLoading(isLoadMore: Boolean) {
        if (isLoadMore)
            // The adapter change is posted to the RecyclerView's message queue, so it runs after
            // the current call returns instead of immediately.
            iAllAssetView.getRecyclerView().post {
                assetAdapter.showLoading()
            }
        else
            iAllAssetView.showProgress(context.getString(R.string.fetching_assets))
    }

    /**
     * Builds the JSON body: results sorted by id in descending order, plus a name filter of
     * "Disposed" when the disposed filter is chosen. Upper camel case naming writes a property
     * such as filterBy as FilterBy.
     */
    private fun getApiRequestBody(startIndex: Int, listSize: Int, filter: Int): String {
        val listInfo = SearchAssetRequestInfoKotlin(startIndex, listSize, "desc", "id", null, null)
        if (filter == AssetApplication.ASSET_FILTER.DISPOSED_ASSETS.ordinal) {
            val filterCriteria = HashMap<String, String>()
            filterCriteria.put("name", "Disposed")
            listInfo.filterBy = filterCriteria
        }
        val requestBody = SearchAssetRequestBodyKotlin(listInfo)
        val gson = GsonBuilder().disableHtmlEscaping()
            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).setPrettyPrinting().create()
        return gson.toJson(requestBody)
    }

    /**
     * Applies the detail screen's result to the remembered row. Under the all-assets filter, a
     * now-disposed asset is removed and any other asset is updated. Under any other filter the
     * rule is reversed, so the row stays only while the asset is still disposed.
     */
    fun updateEditedAsset(asset: AssetKotlin) {
        if (AssetApplication.instance.assetFilter == AssetApplication.ASSET_FILTER.ALL_ASSETS.ordinal)
            if (asset.state?.name.equals("Disposed", true))
                assetAdapter.removeAsset(editedAssetPosition)
            else
                assetAdapter.updateSingleAsset(asset, editedAssetPosition)
        else
            if (asset.state?.name.equals("Disposed", true))
                assetAdapter.updateSingleAsset(asset, editedAssetPosition)
            else
                assetAdapter.removeAsset(editedAssetPosition)
    }

    fun deleteAsset() {
        assetAdapter.removeAsset(editedAssetPosition)
    }

    /**
     * Disposing after clearing also makes the container reject new requests, so this presenter
     * should not be reused afterwards.
     */
    fun destroyService() {
        disposable.clear()
        disposable.dispose()
    }
}
