/*
 * Callbacks for failure or success messages and for logging out with a status code.
 */
package com.calvodex.assetexplorer.scanasset.interfaces

interface ScanInterface {
    fun failureMessage(message: String?)
    fun successMessage(message: String)
    fun logoutUser(statusCode: Int)
}
