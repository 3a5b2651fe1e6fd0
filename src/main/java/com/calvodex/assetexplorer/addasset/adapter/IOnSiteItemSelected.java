/*
 * Callback that hands back the site object the user picked.
 */
package com.calvodex.assetexplorer.addasset.adapter;

import com.calvodex.assetexplorer.addasset.model.SiteKotlin;

public interface IOnSiteItemSelected {
    void selectedSiteItem(SiteKotlin site);
}
