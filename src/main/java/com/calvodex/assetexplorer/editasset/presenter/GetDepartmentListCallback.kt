/*
 * Refreshes the presenter's shared department list from the response, then opens the department
 * bottom sheet with that list and the presenter's selected department id.
 */
package com.calvodex.assetexplorer.editasset.presenter

import com.calvodex.assetexplorer.editasset.model.GetDepartmentResponse
import com.calvodex.assetexplorer.editasset.view.IEditAssetView
import com.calvodex.assetexplorer.networking.AECallBack

class GetDepartmentListCallback(
    private val presenter: EditAssetPresenter,
    view: IEditAssetView
) : AECallBack<GetDepartmentResponse>(view) {

    override fun onSuccess(t: GetDepartmentResponse) {
        // The list is cleared first, so a null departmentDetails leaves it empty, and the sheet is
        // still requested.
        presenter.departmentList.clear()
        t.departmentDetails?.let {
            presenter.departmentList.addAll(it)
        }
        presenter.iEditAssetView.showDepartmentBottomSheetFragment(presenter.departmentList, presenter.selectedDepartmentId)
    }
}
