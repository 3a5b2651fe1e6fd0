package com.calvodex.assetexplorer.editasset.view

import com.calvodex.assetexplorer.basesetup.BaseViewKotlin
import com.calvodex.assetexplorer.editasset.model.UserDetail

/**
 * The user search sheet, fed by AssociatedToUserPresenter.
 */
interface IAssociatedToUser : BaseViewKotlin {
    fun showProgress()
    fun updateUserListAdapter(userList: ArrayList<UserDetail>)
}
