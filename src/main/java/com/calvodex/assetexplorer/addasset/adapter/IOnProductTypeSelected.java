/*
 * Callback reporting which product type row, by position, was picked.
 */
package com.calvodex.assetexplorer.addasset.adapter;

public interface IOnProductTypeSelected {
    void selectedItem(int position);
}
