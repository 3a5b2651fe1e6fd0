/*
 * Handles a successful add-product response by building a ProductKotlin from the returned product,
 * appending it to the presenter's product list, and then telling the edit view which product name
 * was added.
 */
package com.calvodex.assetexplorer.editasset.presenter

import com.calvodex.assetexplorer.addasset.model.ProductKotlin
import com.calvodex.assetexplorer.editasset.model.AddProductResponse
import com.calvodex.assetexplorer.editasset.model.ProductDetail
import com.calvodex.assetexplorer.editasset.view.IEditAssetView
import com.calvodex.assetexplorer.networking.AECallBack

class AddNewProductCallback(
    private val presenter: EditAssetPresenter,
    private val productName: String?,
    view: IEditAssetView
) : AECallBack<AddProductResponse?>(view) {

    override fun onSuccess(t: AddProductResponse?) {
        val product: ProductDetail? = t?.product
        // A null response or null product still adds an entry, with a null id and name.
        val newProduct = ProductKotlin(product?.id, product?.name)
        presenter.productList.add(newProduct)
        // productName must be non-null, and the view is given this name rather than the server's;
        // if it is null, the !! throws after the list has already grown.
        presenter.iEditAssetView.onProductAdded(productName!!)
    }

}
