/*
 * Callbacks for showing one asset, possibly null, together with its loading state and errors.
 */
package com.calvodex.assetexplorer.addloanasset.interfaces

import com.calvodex.assetexplorer.searchasset.model.AssetKotlin

interface AssetDetailsInterface {
    fun setData(data: AssetKotlin?)
    fun updateProgress(isLoading: Boolean)
    fun failureMessage(message: String)
}
