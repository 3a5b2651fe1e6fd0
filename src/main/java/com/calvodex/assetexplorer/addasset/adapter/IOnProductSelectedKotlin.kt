package com.calvodex.assetexplorer.addasset.adapter

/**
 * Callback for picks from the product list, and for adding a new product by name.
 */
interface IOnProductSelectedKotlin {
    /**
     * Called when a product item is selected.
     *
     * @param position The position of the selected item in the product list.
     * @param name The name of the selected product.
     */

    fun selectedProductItem(position: Int, name: String?)

    /**
     * Adds a new product.
     */
    fun addNewProduct(name: String)


}
