/*
 * Implemented by the site picker, which SiteListPresenter updates with its siteList after each
 * search response.
 */
package com.calvodex.assetexplorer.addasset.view

import com.calvodex.assetexplorer.addasset.model.SiteKotlin
import com.calvodex.assetexplorer.basesetup.BaseViewKotlin

interface ISiteList : BaseViewKotlin {
    fun showProgress()
    fun updateSiteListAdapter(siteList: ArrayList<SiteKotlin>)
}
