/*
 * Reports the state picked in the state list sheet back to its opener.
 */
package com.calvodex.assetexplorer.editasset.view

import com.calvodex.assetexplorer.searchasset.model.AssetStateDataKotlin

/**
 * Callback of StateListFragment.
 */
interface IOnStateSelected {
    fun onStateSelected(state: AssetStateDataKotlin)
}
