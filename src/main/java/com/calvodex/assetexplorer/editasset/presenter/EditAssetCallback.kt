/*
 * On a successful edit, hands the response's asset to the edit view; the workstation callback uses
 * the same view method but passes the workstation field.
 */
package com.calvodex.assetexplorer.editasset.presenter

import com.calvodex.assetexplorer.editasset.model.EditAssetResponse
import com.calvodex.assetexplorer.editasset.view.IEditAssetView
import com.calvodex.assetexplorer.networking.AECallBack

class EditAssetCallback(
    private val presenter: EditAssetPresenter,
    view: IEditAssetView
) : AECallBack<EditAssetResponse>(view) {

    override fun onSuccess(t: EditAssetResponse) {
        presenter.iEditAssetView.assetEditedSuccessfully(t.asset)
    }
}
