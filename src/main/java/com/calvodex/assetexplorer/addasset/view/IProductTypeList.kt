/*
 * View contract for a product-type picker: a progress indicator, then updateSiteListAdapter with
 * the types to show.
 */
package com.calvodex.assetexplorer.addasset.view

import com.calvodex.assetexplorer.addasset.model.ProductTypeKotlin
import com.calvodex.assetexplorer.basesetup.BaseViewKotlin

interface IProductTypeList : BaseViewKotlin {
    fun showProgress()
    fun updateSiteListAdapter(productTypeList: ArrayList<ProductTypeKotlin>)
}
