/*
 * Downloads the global mobile preference and stores it as a GenericTree through the repository.
 * The request body is
 * {"personalization":{"key":"mobile_global_preference","is_portalspecific":false}}. A response
 * that is not ApiResult.Success returns with nothing written. Data that is missing, not an object,
 * empty or failing to parse makes the loader call repository.sync() instead of writing.
 */
package app.personalization

import app.prefs.tree.TreeNodeConverter
import app.network.ApiResult
import com.google.gson.JsonParser
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.calvodex.sdp.base.model.UserPersonalisationResponse
import com.calvodex.sdp.preferences.proto.GenericTree

class PersonalizationLoader(
    private val fetchRemote: Boolean,
    private val repository: PersonalizationRepository,
) {
    suspend fun load() {
        if (fetchRemote) {
            repository.sync()
        }
        val root = JsonObject()
        val inner = JsonObject()
        inner.add("key", JsonPrimitive("mobile_global_preference"))
        inner.add("is_portalspecific", JsonPrimitive(false))
        root.add("personalization", inner)
        val payload = root.toString()
        val response = repository.apiClient.getApiService().getPersonalizations(payload)
        if (response !is ApiResult.Success) {
            return
        }
        try {
            val data = (response.value as UserPersonalisationResponse).personalization?.data
            if (data !is String) {
                repository.sync()
                return
            }
            val parsed = JsonParser.parseString(data)
            // A JSON array or primitive gives null here and is handled like an empty object.
            val tree = if (parsed is JsonObject) parsed.getAsJsonObject() else null
            if (tree == null || tree.isEmpty()) {
                repository.sync()
                return
            }
            // Each top-level JSON entry becomes one root node, so data "{\"a\":1}" yields a single
            // root keyed "a".
            val builder = GenericTree.newBuilder().setSchemaVersion(1)
            for ((key, value) in tree.getAsJsonObject().entrySet()) {
                builder.putRoot(key, TreeNodeConverter.toProtoTree(value))
            }
            repository.writeTree(builder.build())
        } catch (_: Exception) {
            repository.sync()
        }
    }
}
