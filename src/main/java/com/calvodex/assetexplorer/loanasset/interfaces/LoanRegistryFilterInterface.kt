/*
 * A single callback that lets a caller request that a bottom sheet be dismissed.
 */
package com.calvodex.assetexplorer.loanasset.interfaces

interface LoanRegistryFilterInterface {
    fun dismissBottomSheet()
}
