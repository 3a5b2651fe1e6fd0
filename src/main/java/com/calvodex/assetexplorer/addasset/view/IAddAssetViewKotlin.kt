package com.calvodex.assetexplorer.addasset.view

import com.calvodex.assetexplorer.addasset.model.RecordKotlin
import com.calvodex.assetexplorer.addasset.model.SiteKotlin
import com.calvodex.assetexplorer.basesetup.BaseViewKotlin

/**
 * View contract for adding assets. It redeclares the BaseViewKotlin network, retry, progress and
 * error members.
 */
interface IAddAssetViewKotlin : BaseViewKotlin {
    override fun isNetworkAvailable(): Boolean
    override fun askRetry(message: String)
    override fun showProgress(message: String)
    override fun errorOccurred(message: String)

    fun finishActivity()

    val locations: String

    val comment: String

    val productNames: String

    fun showSiteListBottomSheet(sitesList: ArrayList<SiteKotlin>, selectedSite: String)

    /**
     * Both counts are nullable, so implementations must cope with a missing value.
     */
    fun onAssetAddedSuccessFully(successCount: Int?, failureCount: Int?, successAssetResources: ArrayList<RecordKotlin>)

    val isEtProductNameVisible: Boolean
    fun showAddProductEditText()
    fun hideAddProductEditText()

    fun showProductListBottomSheet(selectedProduct: String)
    fun showProductTypeListBottomSheet()

    fun enableClickFromSiteTv()

    val isProductTypeSpinnerVisible: Boolean
    fun selectedProductItem(position: Int, productName: String)

    val checkedStatus: Boolean
}
