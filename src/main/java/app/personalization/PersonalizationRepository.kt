/*
 * Keeps personalization preferences as a GenericTree serialized in the "personalization" module of
 * a DataStore and converts that tree to and from server JSON. loadTree reads the tree through
 * readModuleTree. writeTree and sync change the store through update task objects. setValueAtPath
 * reads the tree, edits it and writes it back, while buildJson wraps the stored tree for upload.
 */
package app.personalization

import androidx.datastore.core.DataStore
import app.prefs.tree.StringValue
import app.prefs.tree.TreeNodeConverter
import app.prefs.tree.TreeNodeUtils
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.calvodex.sdp.preferences.proto.GenericTree
import com.calvodex.sdp.preferences.proto.PersonalizationData
import com.calvodex.sdp.rest.RetrofitApiProvider
import kotlinx.coroutines.flow.first

abstract class PersonalizationRepository(
    val dataStore: DataStore<PersonalizationData>,
    val apiClient: RetrofitApiProvider,
) {
    /**
     * The result has the shape
     * {"personalization":{"data":{...},"key":"mobile_global_preference","is_portalspecific":false,"is_userbased":true}},
     * and a missing tree gives an empty data object.
     */
    suspend fun buildJson(): String {
        val root = loadTree()
        val objectPayload = if (root != null) {
            JsonObject().also { json ->
                for ((key, value) in root.rootMap) {
                    json.add(key, TreeNodeConverter.fromProtoTree(value))
                }
            }
        } else {
            JsonObject()
        }
        val data = JsonObject().also { json ->
            json.add("data", objectPayload)
            json.add("key", JsonPrimitive("mobile_global_preference"))
            json.add("is_portalspecific", JsonPrimitive(false))
            json.add("is_userbased", JsonPrimitive(true))
        }
        return JsonObject().also { json ->
            json.add("personalization", data)
        }.toString()
    }

    suspend fun sync() {
        dataStore.updateData(PersonalizationClearTask(2, null) as suspend (PersonalizationData) -> PersonalizationData)
    }

    suspend fun readModuleTree(helper: PersonalizationHelper): GenericTree? {
        val payload = dataStore.data.first()
        // Only the first module named "personalization" is used, and a store without one yields
        // null.
        val moduleData = payload.dynamicModulesList.firstOrNull {
            it.moduleName == "personalization"
        } ?: return null
        // Payloads older than schema version 1 are read unchanged
        val bytes = if (moduleData.version < 1) {
            moduleData.payload.toByteArray()
        } else {
            moduleData.payload.toByteArray()
        }
        // Bytes that fail to parse return null rather than throwing, so callers treat corrupt data
        // like absent data.
        return runCatching {
            GenericTree.parseFrom(bytes)
        }.getOrNull()
    }

    suspend fun loadTree(): GenericTree? {
        return readModuleTree(PersonalizationHelper(20))
    }

    suspend fun writeTree(tree: GenericTree) {
        val helper = PersonalizationHelper(20)
        dataStore.updateData(
            PersonalizationSaveTask(helper, tree, this, emptyMap<String, String>(), null) as suspend (PersonalizationData) -> PersonalizationData,
        )
    }

    /**
     * Replaces or creates the value at a nested key path, with segments read from index 0. An
     * empty path throws IllegalArgumentException.
     */
    suspend fun setValueAtPath(segments: List<String>, newValue: StringValue) {
        require(segments.isNotEmpty()) { "Path cannot be empty" }
        // With no stored tree, the edit starts from the default instance.
        val currentTree = loadTree() ?: GenericTree.getDefaultInstance()
        // The root map is copied so that all roots can be replaced in one rebuilt tree.
        val nestedMap = LinkedHashMap(currentTree.rootMap)
        TreeNodeUtils.putValueAt(nestedMap, segments, 0, newValue)
        writeTree(
            currentTree.toBuilder()
                .clearRoot()
                .putAllRoot(nestedMap)
                .build(),
        )
    }
}
