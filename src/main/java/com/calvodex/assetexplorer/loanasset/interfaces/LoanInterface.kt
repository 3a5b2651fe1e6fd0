/*
 * Callbacks a loan list screen implements so other code can give it an adapter, toggle loading and
 * refresh indicators, report errors, log the user out, or open one loan's details.
 */
package com.calvodex.assetexplorer.loanasset.interfaces

import com.calvodex.assetexplorer.loanasset.adapter.LoanRegistryAdapter

interface LoanInterface {
    fun setUpRecyclerView(loanRegistryAdapter: LoanRegistryAdapter)
    fun noNetworkError()
    fun updateProgress(isLoading: Boolean)
    fun showProgressDialog(message: String)
    fun dismissProgressDialog()
    fun setRefeshingState(isRefreshing: Boolean)
    fun updateLoanResponseUi(isEmpty: Boolean)
    fun failureMessage(message: String)
    fun logoutUser(statusCode: Int)
    fun redirectToLoanDetail(id:String,customId:String)
}
