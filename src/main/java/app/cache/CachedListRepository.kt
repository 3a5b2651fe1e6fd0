package app.cache

import app.personalization.PersonalizationRepository
import app.prefs.tree.StringValue
import app.prefs.tree.TreeNodeUtils
import com.calvodex.sdp.base.model.SDPItemWithApiName
import com.calvodex.sdp.preferences.proto.GenericTree
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * The lists' saved state, kept in the personalization tree: under each module name ("assets",
 * "asset_loans", a product type's plural name) its list_properties, whose filter_by holds the
 * entity the list is filtered by (see ItemFieldHelper), and under scanner/scan_mode the scanner's
 * mode ("barcode", "qr_code" or "rfid").
 */
class CachedListRepository(val personalizationRepository: PersonalizationRepository) {

    val treeSource: PersonalizationRepository
        get() = personalizationRepository

    @Volatile
    private var scanMode: String? = null

    /** Drops the saved list properties of every module named. */
    suspend fun clearListCache(modules: List<String>) {
        val tree = personalizationRepository.loadTree() ?: return
        personalizationRepository.writeTree(withoutListProperties(tree, modules))
    }

    /** Drops the saved list properties of the modules whose lists are filtered by [entity]. */
    suspend fun clearListCacheFor(modules: List<String>, entity: SDPItemWithApiName) {
        val tree = personalizationRepository.loadTree() ?: return
        val filtered = modules.filter { module ->
            val filterId = (TreeNodeUtils.lookupValue(tree, listOf(module, "list_properties", "filter_by", "id")) as? StringValue)?.value
            filterId != null && filterId == entity.id
        }
        if (filtered.isNotEmpty()) {
            personalizationRepository.writeTree(withoutListProperties(tree, filtered))
        }
    }

    /** The saved scanner mode, "barcode" until one is saved. */
    fun getScannerType(): String {
        scanMode?.let { return it }
        val stored = runBlocking(Dispatchers.IO) {
            personalizationRepository.loadTree()?.let { (TreeNodeUtils.lookupValue(it, SCAN_MODE_PATH) as? StringValue)?.value }
        }
        return (stored ?: "barcode").also { scanMode = it }
    }

    suspend fun saveScanMode(mode: String) {
        scanMode = mode
        personalizationRepository.setValueAtPath(SCAN_MODE_PATH, StringValue(mode))
    }

    private fun withoutListProperties(tree: GenericTree, modules: List<String>): GenericTree {
        val builder = tree.toBuilder()
        for (module in modules) {
            val node = tree.rootMap[module] ?: continue
            builder.putRoot(module, node.toBuilder().removeChildren("list_properties").build())
        }
        return builder.build()
    }

    companion object {
        private val SCAN_MODE_PATH = listOf("scanner", "scan_mode")
    }
}
