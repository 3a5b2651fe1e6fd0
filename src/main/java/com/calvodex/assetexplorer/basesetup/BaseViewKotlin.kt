/*
 * View callbacks for messages, forced logout by status code, and closing progress.
 */
package com.calvodex.assetexplorer.basesetup

interface BaseViewKotlin {

    fun showSnackBar(message: String)

    fun logoutUser(statusCode: Int)

    fun dismissProgress()

}
