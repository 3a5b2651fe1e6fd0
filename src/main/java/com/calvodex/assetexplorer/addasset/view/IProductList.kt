/*
 * View contract for a product picker: a progress indicator, then updateSiteListAdapter with the
 * products to show.
 */
package com.calvodex.assetexplorer.addasset.view

import com.calvodex.assetexplorer.addasset.model.ProductKotlin
import com.calvodex.assetexplorer.basesetup.BaseViewKotlin

interface IProductList : BaseViewKotlin {
    fun showProgress()
    fun updateSiteListAdapter(productList: ArrayList<ProductKotlin>)
}
