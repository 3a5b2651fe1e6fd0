/*
 * Single-method listener interface; implementers receive onSuccess() with no arguments or result.
 */
package com.calvodex.assetexplorer.basesetup

interface OnSuccessCallback {
    fun onSuccess()
}
