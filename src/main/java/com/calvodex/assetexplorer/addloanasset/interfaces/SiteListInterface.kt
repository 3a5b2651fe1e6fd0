/*
 * Callbacks through which a site search hands back matching sites or a failure message.
 */
package com.calvodex.assetexplorer.addloanasset.interfaces

import com.calvodex.assetexplorer.addasset.model.SiteKotlin

import java.util.ArrayList

interface SiteListInterface {
    fun updateSiteList(siteSearchList: ArrayList<SiteKotlin>)
    fun failureMessage(message: String)
}
