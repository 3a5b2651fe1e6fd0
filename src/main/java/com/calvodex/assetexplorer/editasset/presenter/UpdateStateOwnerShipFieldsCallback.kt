/*
 * Copies the response's ownership flags onto the presenter, then asks it to rework the state
 * fields.
 */
package com.calvodex.assetexplorer.editasset.presenter

import com.calvodex.assetexplorer.editasset.model.StateResponse
import com.calvodex.assetexplorer.editasset.view.IEditAssetView
import com.calvodex.assetexplorer.networking.AECallBack

class UpdateStateOwnerShipFieldsCallback(
    private val presenter: EditAssetPresenter,
    view: IEditAssetView
) : AECallBack<StateResponse>(view) {
    override fun onSuccess(t: StateResponse) {
        // A null stateDetails or mandateOwnership throws before anything is set. A null
        // requiresOwnership throws on the next line, after mandateOwnership is already stored.
        presenter.mandateOwnerShip = t.stateDetails?.mandateOwnership!!
        presenter.requiresOwnerShip = t.stateDetails.requiresOwnership!!
        presenter.manipulateStateFields()
    }

}
