package com.calvodex.assetexplorer.editasset.view

import com.calvodex.assetexplorer.searchasset.model.DepartmentKotlin

/**
 * Callback of UserFragment; department is the user's own department, if any.
 */
interface IOnUserSelected {
    fun onUserSelected(userId: String, name: String, department: DepartmentKotlin?)
}
