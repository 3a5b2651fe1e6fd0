/*
 * Declares what the add-asset screen exposes to its presenter. It reads the form inputs
 * (locations, comment, product names, checked state) and shows progress, errors and retry prompts.
 * It opens the site, product and product-type bottom sheets, shows or hides product entry, and
 * reports how many assets were added.
 */
package com.calvodex.assetexplorer.addasset.view

import com.calvodex.assetexplorer.addasset.model.RecordKotlin
import com.calvodex.assetexplorer.addasset.model.SiteKotlin
import com.calvodex.assetexplorer.basesetup.BaseViewKotlin

interface IAddAssetViewKotlin : BaseViewKotlin {
    fun isNetworkAvailable(): Boolean
    fun askRetry(message: String?)
    fun showProgress(message: String)
    fun errorOccurred(message: String?)

    fun finishActivity()

    fun getLocations(): String

    fun getComment(): String

    fun getProductNames(): String

    fun showSiteListBottomSheet(sitesList: ArrayList<SiteKotlin>, selectedSite: String)

    /**
     * Both counts are nullable, so implementations must handle a missing value.
     */
    fun onAssetAddedSuccessFully(successCount: Int?, failureCount: Int?, successAssetResources: ArrayList<RecordKotlin>)

    fun isEtProductNameVisible(): Boolean
    fun showAddProductEditText()
    fun hideAddProductEditText()

    fun showProductListBottomSheet(selectedProduct: String)
    fun showProductTypeListBottomSheet()

    fun enableClickFromSiteTv()

    fun isProductTypeSpinnerVisible(): Boolean
    fun selectedProductItem(position: Int, productName: String?)

    fun getCheckedStatus(): Boolean
}
