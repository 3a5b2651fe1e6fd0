/*
 * Two requests a field can make: a pick-list lookup or a date picker.
 */
package com.calvodex.assetexplorer.editasset.presenter

interface UdfPickListInterface {
    fun getPickListItem(id: String, href: String, selectedItem: String)
    fun getDatePickerFragment(dateInMs: String, tag: String)
}
