package com.calvodex.assetexplorer.editasset.view

/**
 * Callback of the two-option sheets (AssociatedToFragment, AssetFilterBottomSheetFragment): which
 * row was tapped.
 */
interface IAssociatedTo {
    fun selectedFirstItem()
    fun selectedSecondItem()
}
