/*
 * Adds the screen callbacks the loan history presenter needs beyond the base view, for progress,
 * list display and connectivity.
 */
package com.calvodex.assetexplorer.loanhistory.view

import com.calvodex.assetexplorer.basesetup.BaseViewKotlin
import com.calvodex.assetexplorer.loanhistory.model.History

interface ILoanHistoryView : BaseViewKotlin {

    fun showProgress(message: String)
    fun updateHistoryRecyclerView(history: List<History>)
    fun hideRefreshProgress()
    fun isNetworkAvailable(): Boolean
}
