/*
 * On a successful edit, hands the response's workstation, not its asset, to the same
 * assetEditedSuccessfully view method that the asset callback uses.
 */
package com.calvodex.assetexplorer.editasset.presenter

import com.calvodex.assetexplorer.editasset.model.EditAssetResponse
import com.calvodex.assetexplorer.editasset.view.IEditAssetView
import com.calvodex.assetexplorer.networking.AECallBack

class EditWorkStationCallback(
    private val presenter: EditAssetPresenter,
    view: IEditAssetView
) : AECallBack<EditAssetResponse>(view) {

    override fun onSuccess(t: EditAssetResponse) {
        presenter.iEditAssetView.assetEditedSuccessfully(t.workstation)
    }
}
