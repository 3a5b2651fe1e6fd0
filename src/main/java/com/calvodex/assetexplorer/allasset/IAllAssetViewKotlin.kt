/*
 * Callbacks the all-assets presenter uses to drive its screen: progress and refresh indicators,
 * messages, the list and its empty state, navigation to details, the connectivity check, logout
 * and the toolbar title.
 */
package com.calvodex.assetexplorer.allasset

import androidx.recyclerview.widget.RecyclerView

import com.calvodex.assetexplorer.searchasset.model.AssetKotlin
import com.calvodex.assetexplorer.searchasset.presenter.AssetListAdapterKotlin

interface IAllAssetViewKotlin {
    fun showProgress(message: String)
    fun dismissProgress()
    fun hideRefreshProgress()
    fun showSnackBar(message: String?)
    fun onApiErrorOccurred(message: String?)
    fun setupRecyclerView(assetAdapter: AssetListAdapterKotlin)
    fun getRecyclerView(): RecyclerView
    fun redirectToAssetDetail(asset: AssetKotlin)
    fun setEmptyView(visibility: Boolean)
    fun isNetworkAvailable(): Boolean
    /**
     * The presenter passes either 3001 or 401 here.
     */
    fun logoutUser(statusCode: Int)
    fun setToolbarTitle()
}
