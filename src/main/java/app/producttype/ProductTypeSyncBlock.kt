package app.producttype

import app.fieldutils.ItemFieldHelper
import app.sdp.common.SDPItemData
import com.calvodex.sdp.assets.producttype.ProductTypesViewModel

/**
 * Saves the product type the picker settled on (the stored filter, or the root when that type is
 * gone) as the assets list's filter in the personalization tree, which also queues its upload.
 */
class ProductTypeSyncBlock(private val viewModel: ProductTypesViewModel) {

    suspend fun run() {
        val type = viewModel.selectedProductType ?: return
        ItemFieldHelper.sendItemFields(
            viewModel.appDatabase,
            listOf("assets"),
            SDPItemData(type.id, type.name, type.internalName, type.apiPluralName, type.apiName, type.displayPluralName, type.displayName),
        )
    }
}
