package com.calvodex.assetexplorer.editasset.view

import com.calvodex.assetexplorer.basesetup.BaseViewKotlin
import com.calvodex.assetexplorer.searchasset.model.AssetStateDataKotlin

/**
 * The state search sheet, fed by StateListPresenter.
 */
interface IStateList : BaseViewKotlin {
    fun showProgress()
    fun updateStateListAdapter(stateList: ArrayList<AssetStateDataKotlin>)
}
