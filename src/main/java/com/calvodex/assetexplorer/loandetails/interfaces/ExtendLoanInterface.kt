/*
 * Callbacks through which the loan-extension presenter tells its view about progress, success or
 * failure messages, and a forced logout.
 */
package com.calvodex.assetexplorer.loandetails.interfaces

interface ExtendLoanInterface {
    fun updateProgress(isLoading: Boolean)
    fun successMessage(successMessage: String)
    fun failureMessage(failureMessage: String)
    fun logoutUser(statusCode: Int)
}
