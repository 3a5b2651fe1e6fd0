/*
 * Refills the presenter's vendor list, records which position matches selectedVendor, and either
 * opens the vendors bottom sheet or, when no vendors came back, shows a no-data snackbar.
 */
package com.calvodex.assetexplorer.editasset.presenter

import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.editasset.model.AllVendorsResponse
import com.calvodex.assetexplorer.editasset.view.IEditAssetView
import com.calvodex.assetexplorer.networking.AECallBack

class GetVendorListCallback(
    private val presenter: EditAssetPresenter,
    private val selectedVendor: String,
    view: IEditAssetView
) : AECallBack<AllVendorsResponse>(view) {

    override fun onSuccess(t: AllVendorsResponse) {
        presenter.vendorList.clear()
        t.vendorsList?.let {
            // Both a null and an empty vendorsList leave the cleared list empty.
            if (it.isNotEmpty()) {
                presenter.vendorList.addAll(it)
            }
        }
        // The position is computed against the refilled list before the empty check, so it is
        // stored on the presenter even when no sheet will be shown.
        presenter.selectedVendorPosition = presenter.getSelectedVendorPosition(selectedVendor)
        if (presenter.vendorList.isEmpty()) {
            presenter.iEditAssetView.showSnackBar(presenter.context.getString(R.string.failed_barcodes_no_data_to_display))
        } else {
            presenter.iEditAssetView
                .showVendorsBottomSheetFragment(presenter.vendorList, presenter.selectedVendorPosition)
        }
    }
}
