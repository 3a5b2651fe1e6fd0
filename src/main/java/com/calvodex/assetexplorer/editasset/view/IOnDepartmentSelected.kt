/*
 * Reports the department picked in the department sheet back to the screen that opened it.
 */
package com.calvodex.assetexplorer.editasset.view

import com.calvodex.assetexplorer.searchasset.model.DepartmentKotlin

/**
 * Callback of DepartmentFragment.
 */
interface IOnDepartmentSelected {
    fun onDepartmentSelected(department: DepartmentKotlin)
}
