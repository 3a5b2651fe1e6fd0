/*
 * Replaces the presenter's user list with the response's users, then opens the users bottom sheet.
 */
package com.calvodex.assetexplorer.editasset.presenter

import com.calvodex.assetexplorer.editasset.model.GetUserResponse
import com.calvodex.assetexplorer.editasset.view.IEditAssetView
import com.calvodex.assetexplorer.networking.AECallBack

class GetUsersListCallback(
    private val presenter: EditAssetPresenter,
    view: IEditAssetView
) : AECallBack<GetUserResponse>(view) {

    override fun onSuccess(t: GetUserResponse) {
        presenter.userList.clear()
        t.userDetail?.let {
            presenter.userList.addAll(it)
        }
        // The sheet gets both the selected user id and the selected department id, and is
        // requested even when userDetail is null and the list is empty.
        presenter.iEditAssetView.showUsersBottomSheetFragment(
            presenter.userList, presenter.selectedUserId, presenter.selectedDepartmentId)
    }
}
