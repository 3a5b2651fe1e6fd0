/*
 * Callbacks for picking a listed product or starting a new one.
 */
package com.calvodex.assetexplorer.addasset.adapter;

public interface IOnProductSelected {
    void selectedProductItem(int position,String productTypeId);
    void addNewProduct(String productType);
}
