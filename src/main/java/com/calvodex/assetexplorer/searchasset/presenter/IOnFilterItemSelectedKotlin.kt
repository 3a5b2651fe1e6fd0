/*
 * Callback carrying the position of the filter row the user chose.
 */
package com.calvodex.assetexplorer.searchasset.presenter

 interface IOnFilterItemSelectedKotlin {
    fun selectedFilterItem(position: Int)
}
