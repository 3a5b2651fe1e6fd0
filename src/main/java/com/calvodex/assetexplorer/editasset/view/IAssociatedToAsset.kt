/*
 * Lets the asset search presenter show progress while a query runs and then hand the matching
 * assets to the sheet.
 */
package com.calvodex.assetexplorer.editasset.view

import com.calvodex.assetexplorer.addasset.model.AssetDataKotlin
import com.calvodex.assetexplorer.basesetup.BaseViewKotlin

/**
 * The asset search sheet, fed by AssociatedToAssetPresenter.
 */
interface IAssociatedToAsset : BaseViewKotlin {
    fun showProgress()
    fun updateAssetListAdapter(assetList: ArrayList<AssetDataKotlin>)
}
