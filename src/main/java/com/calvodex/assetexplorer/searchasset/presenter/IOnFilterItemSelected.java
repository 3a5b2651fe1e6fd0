/*
 * Callback that reports the index of the chosen filter item.
 */
package com.calvodex.assetexplorer.searchasset.presenter;

public interface IOnFilterItemSelected {
    void selectedFilterItem(int selectedPos);
}
