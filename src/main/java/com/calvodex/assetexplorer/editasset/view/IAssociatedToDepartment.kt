/*
 * Lets the department search presenter show progress while a query runs and then hand the matching
 * departments to the sheet.
 */
package com.calvodex.assetexplorer.editasset.view

import com.calvodex.assetexplorer.basesetup.BaseViewKotlin
import com.calvodex.assetexplorer.searchasset.model.DepartmentKotlin

/**
 * The department search sheet, fed by AssociatedToDepartmentPresenter.
 */
interface IAssociatedToDepartment : BaseViewKotlin {
    fun showProgress()
    fun updateDepartmentListAdapter(departmentList: ArrayList<DepartmentKotlin>)
}
