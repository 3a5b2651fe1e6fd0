package com.calvodex.assetexplorer.addasset.adapter

import com.calvodex.assetexplorer.addasset.model.ProductTypeKotlin

/**
 * Callback for product type picks; it receives both the list position and the item.
 */
interface IOnProductTypeSelectedKotlin {
    /**
     * Called when a product type item is selected.
     *
     * @param position The position of the selected item in the product type list.
     * @param productType The selected product type item.
     */
    fun selectedItem(position: Int, productType: ProductTypeKotlin)


}
