/*
 * Refills the presenter's asset-state list from the response and shows the asset-state bottom
 * sheet with it.
 */
package com.calvodex.assetexplorer.editasset.presenter

import com.calvodex.assetexplorer.editasset.model.StateResponse
import com.calvodex.assetexplorer.editasset.view.IEditAssetView
import com.calvodex.assetexplorer.networking.AECallBack

class GetStateListCallback(
    private val presenter: EditAssetPresenter,
    view: IEditAssetView
) : AECallBack<StateResponse>(view) {

    override fun onSuccess(t: StateResponse) {
        presenter.assetStateList.clear()
        // Unlike the department and site callbacks, this requires a non-null stateList, and the !!
        // throws after the list was already cleared.
        presenter.assetStateList.addAll(t.stateList!!)
        presenter.iEditAssetView.showAssetStateBottomSheetFragment(presenter.assetStateList)
    }
}
