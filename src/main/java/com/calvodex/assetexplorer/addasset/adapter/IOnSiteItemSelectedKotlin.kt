package com.calvodex.assetexplorer.addasset.adapter

import com.calvodex.assetexplorer.addasset.model.SiteKotlin

/**
 * Callback for site picks; only the chosen site is passed, with no position.
 */
interface IOnSiteItemSelectedKotlin {
    /**
     * Called when a site item is selected.
     *
     * @param site The selected site item.
     */
    fun selectedSiteItem(site: SiteKotlin)

}
