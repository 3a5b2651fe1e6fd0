package app.producttype

/**
 * One node of the product-type tree the pickers show. [name] is the type's internal name (e.g.
 * "asset_computer"), [label] and [labelPluralValue] its shown names, [apiName] and [apiPluralName]
 * the API names its assets are listed and added under. The placeholder root has an empty id.
 */
data class ProductTypeUIModel @JvmOverloads constructor(
    @JvmField val id: String? = null,
    @JvmField val name: String? = null,
    @JvmField val label: String? = null,
    @JvmField val labelPluralValue: String? = null,
    @JvmField val apiName: String? = null,
    @JvmField val apiPluralName: String? = null,
    @JvmField val displayName: String? = null,
    @JvmField val isWorkStation: Boolean = false,
    @JvmField val parent: ProductTypeUIModel? = null,
    @JvmField val displayPluralName: String? = null,
    @JvmField val internalName: String? = null,
)
