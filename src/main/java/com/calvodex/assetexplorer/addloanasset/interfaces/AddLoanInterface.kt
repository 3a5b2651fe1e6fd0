/*
 * Declares what a screen must implement so loan-adding logic can report progress, errors, success
 * and return status, hand over loaded loan or asset details, and open site or user pickers.
 */
package com.calvodex.assetexplorer.addloanasset.interfaces

import com.calvodex.assetexplorer.addasset.model.SiteKotlin
import com.calvodex.assetexplorer.addloanasset.model.AddLoanAssetResponse
import com.calvodex.assetexplorer.basesetup.BaseViewKotlin
import com.calvodex.assetexplorer.editasset.model.UserDetail
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin

import java.util.ArrayList

interface AddLoanInterface: BaseViewKotlin {
    fun failureMessage(failureMessage: String)
    fun updateAssetReturnStatus(isReturned: Boolean)
    fun showProgress(message: String)
    fun updateProgress(isLoading: Boolean)
    fun setLoanAssetDetails(loanAssetDetails: AddLoanAssetResponse.SytaBex)
    fun successMessage(message: String)
    fun setClickable()
    /**
     * Both picker calls pass the current selection as a string alongside the full list, so the
     * sheet can mark it.
     */
    fun showSiteListBottomSheetFragment(siteList: ArrayList<SiteKotlin>, selectedSite: String)
    fun showUsersBottomSheetFragment(users: ArrayList<UserDetail>, selectedUser: String)
    fun showAssetDetails(asset :AssetKotlin)
}
