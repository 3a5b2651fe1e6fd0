package app.producttype

/** Receives the product type picked in the tree (ProductTypeAdapter.selectionListener). */
interface ProductTypeSelectionCallback {
    fun invoke(type: ProductTypeUIModel)
}
