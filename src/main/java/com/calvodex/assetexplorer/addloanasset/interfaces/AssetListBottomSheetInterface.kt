/*
 * Callbacks for a bottom sheet that lists assets through a recycler view adapter and keeps a
 * second list of selected assets, whose visibility and entries the caller controls.
 */
package com.calvodex.assetexplorer.addloanasset.interfaces

import com.calvodex.assetexplorer.addloanasset.adapter.AssetListBottomSheetAdapter
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin

import java.util.ArrayList

interface AssetListBottomSheetInterface {
    fun logoutUser(statusCode: Int)
    fun setUpRecyclerView(adapter: AssetListBottomSheetAdapter)
    fun upDateSmoothScroll(position: Int)
    fun updateSelectionRecyclerViewUI(isVisible :Boolean)
    fun removePositionFromSelectionList(position: Int)
    fun setAssetSelectedList(selectedList: ArrayList<AssetKotlin>)
    fun updateProgress(isLoading: Boolean)
    fun failureMessage(status: String)
    /**
     * Reports whether the asset list is empty so the sheet can change its display.
     */
    fun updateAssetListUi(isEmpty: Boolean)
}
