/*
 * Reports the asset picked in the asset list sheet back to the screen that opened it.
 */
package com.calvodex.assetexplorer.editasset.view

import com.calvodex.assetexplorer.addasset.model.AssetDataKotlin

/**
 * Callback of AssetsFragment.
 */
interface IOnAssetSelected {
    fun onAssetSelected(asset: AssetDataKotlin)
}
