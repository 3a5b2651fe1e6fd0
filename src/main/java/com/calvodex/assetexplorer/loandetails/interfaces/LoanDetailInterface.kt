/*
 * Callbacks a loan-details view exposes: a loading flag, the loaded loan data with its adapter,
 * visibility, failure and retry prompts, logout by status code, and whether anything is selected.
 */
package com.calvodex.assetexplorer.loandetails.interfaces

import com.calvodex.assetexplorer.loandetails.adapter.LoanDetailsAdapter
import com.calvodex.assetexplorer.loandetails.model.LoanedAssetsResponse

interface LoanDetailInterface {
    fun updateProgress(isLoading: Boolean)
    fun loanDetails(
        assetDetailsList: LoanedAssetsResponse.SytaBex,
        loanDetailsAdapter: LoanDetailsAdapter
    )

    fun updateUi(isVisible: Boolean)
    fun failureMessage(message: String)
    fun askRetry(message: String)
    fun logoutUser(statusCode:Int)
    fun getSelectedList(hasSelection:Boolean)
}
