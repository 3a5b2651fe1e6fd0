/*
 * Reads and writes an item's identifying fields (id, names, display and API names) in the
 * personalization tree under a caller-supplied path prefix. Both directions build paths with
 * buildFieldPath, so a value written by sendItemFields is found by parseItemFields. Writes skip
 * blank fields and end with an upload of the personalization on the Default dispatcher.
 */
package app.fieldutils

import app.personalization.PersonalizationUploader
import app.prefs.tree.StringValue
import app.prefs.tree.TreeNodeUtils
import app.sdp.common.SDPItemData
import com.calvodex.sdp.base.model.SDPItemWithApiName
import app.cache.CachedListRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ItemFieldHelper {
    /**
     * The prefix is copied, so the caller's list is left unchanged. For example, prefix [a, b]
     * with key "id" gives [a, b, list_properties, filter_by, id].
     */
    fun buildFieldPath(key: String, listPrefix: List<String>): ArrayList<String> {
        val path = ArrayList<String>(listPrefix)
        path.addAll(listOf("list_properties", "filter_by", key))
        return path
    }

    /**
     * @param key path prefix to which "list_properties", "filter_by" and the field name are appended
     */
    suspend fun parseItemFields(db: CachedListRepository, key: List<String>): SDPItemData? {
        val personalizationRepository = db.personalizationRepository
        // Without a stored tree the caller gets null rather than an item with all fields null.
        val tree = personalizationRepository.loadTree()
            ?: return null

        // Each lookup gives null when the node is missing or is not a StringValue, so absent
        // fields become null arguments.
        val id = (TreeNodeUtils.lookupValue(tree, buildFieldPath("id", key)) as? StringValue)?.value
        val name = (TreeNodeUtils.lookupValue(tree, buildFieldPath("name", key)) as? StringValue)?.value
        val itemDisplayName = (TreeNodeUtils.lookupValue(tree, buildFieldPath("display_name", key)) as? StringValue)?.value
        val itemInternalName = (TreeNodeUtils.lookupValue(tree, buildFieldPath("internal_name", key)) as? StringValue)?.value
        val dataItemModel = (TreeNodeUtils.lookupValue(tree, buildFieldPath("api_name", key)) as? StringValue)?.value
        val itemPluralApi = (TreeNodeUtils.lookupValue(tree, buildFieldPath("api_plural_name", key)) as? StringValue)?.value
        val itemPluralDisplay = (TreeNodeUtils.lookupValue(tree, buildFieldPath("display_plural_name", key)) as? StringValue)?.value

        // The argument order here, not the order of the lookups above, decides which SDPItemData
        // parameter receives each value.
        return SDPItemData(id, name, itemInternalName, itemPluralApi, dataItemModel, itemPluralDisplay, itemDisplayName)
    }

    /**
     * @param key path prefix to which "list_properties", "filter_by" and the field name are appended
     */
    suspend fun sendItemFields(db: CachedListRepository, key: List<String>, item: SDPItemWithApiName?) {
        // A null item writes nothing and skips the upload.
        if (item == null) {
            return
        }

        val personalizationRepository = db.personalizationRepository

        // Null or blank fields are not written, so any value stored earlier at that path stays in
        // place instead of being cleared.
        if (!item.id.isNullOrBlank()) {
            personalizationRepository.setValueAtPath(
                buildFieldPath("id", key),
                StringValue(item.id ?: "")
            )
        }
        if (!item.name.isNullOrBlank()) {
            personalizationRepository.setValueAtPath(
                buildFieldPath("name", key),
                StringValue(item.name ?: "")
            )
        }
        if (!item.displayName.isNullOrBlank()) {
            personalizationRepository.setValueAtPath(
                buildFieldPath("display_name", key),
                StringValue(item.displayName ?: "")
            )
        }
        if (!item.internalName.isNullOrBlank()) {
            personalizationRepository.setValueAtPath(
                buildFieldPath("internal_name", key),
                StringValue(item.internalName ?: "")
            )
        }
        if (!item.apiName.isNullOrBlank()) {
            personalizationRepository.setValueAtPath(
                buildFieldPath("api_name", key),
                StringValue(item.apiName ?: "")
            )
        }
        if (!item.apiPluralName.isNullOrBlank()) {
            personalizationRepository.setValueAtPath(
                buildFieldPath("api_plural_name", key),
                StringValue(item.apiPluralName ?: "")
            )
        }
        if (!item.displayPluralName.isNullOrBlank()) {
            personalizationRepository.setValueAtPath(
                buildFieldPath("display_plural_name", key),
                StringValue(item.displayPluralName ?: "")
            )
        }
        // The upload runs once, after all writes, even when every field was blank and nothing was
        // set.
        withContext(Dispatchers.Default) {
            PersonalizationUploader(personalizationRepository).upload()
        }
    }
}
