/*
 * Handles the used-by response: it fills the presenter's asset list and opens the assets bottom
 * sheet, but only when the response status reports success.
 */
package com.calvodex.assetexplorer.editasset.presenter

import com.calvodex.assetexplorer.addasset.model.AssetDataKotlin
import com.calvodex.assetexplorer.editasset.model.GetUsedByAssetResponse
import com.calvodex.assetexplorer.editasset.view.IEditAssetView
import com.calvodex.assetexplorer.networking.AECallBack

class GetUsedByAssetsCallback(
    private val presenter: EditAssetPresenter,
    view: IEditAssetView
) : AECallBack<GetUsedByAssetResponse>(view) {

    override fun onSuccess(t: GetUsedByAssetResponse) {
        val statusCode: Int? = t.responseStatus.statusCode
        // Only status code 2000 takes this branch. Any other code, or a missing one, leaves
        // presenter.assetList unchanged and shows nothing at all.
        if (statusCode != null && statusCode == 2000) {
            presenter.assetList.clear()
            // With status 2000, usedByAsset must be non-null, or the !! throws after the list was
            // cleared.
            val assetList
                    : List<AssetDataKotlin> = t.usedByAsset!!
            presenter.assetList.addAll(assetList)
            presenter.iEditAssetView.showAssetsBottomSheetFragment(presenter.assetList)
        }
    }
}
