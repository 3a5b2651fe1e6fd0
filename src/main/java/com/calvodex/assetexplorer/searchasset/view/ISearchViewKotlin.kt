/*
 * Declares the operations a search screen offers to the code driving it: progress and empty
 * states, binding the asset adapter, API error and logout handling, network checks, snackbars,
 * closing, and opening an asset's detail.
 */
package com.calvodex.assetexplorer.searchasset.view

import com.calvodex.assetexplorer.searchasset.model.AssetKotlin
import com.calvodex.assetexplorer.searchasset.presenter.AssetListAdapterKotlin

interface ISearchViewKotlin {

    fun showProgress(searchingAssets: String)
    fun dismissProgress()
    fun setupRecyclerView(assetAdapter: AssetListAdapterKotlin?)
    fun setEmptyView(isEmpty: Boolean)
    fun onApiErrorOccurred(message: String)
    fun logoutUser(statusCode: Int)
    fun isNetworkAvailable():Boolean
    fun finish()
    fun showSnackBar(message: String?)
    fun redirectToAssetDetail(asset: AssetKotlin)
}
