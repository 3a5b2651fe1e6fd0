package app.sdp.common

import app.producttype.ProductTypeUIModel
import com.calvodex.sdp.base.model.SDPBaseItem
import com.calvodex.sdp.base.model.SDPItem
import com.calvodex.sdp.base.model.SDPItemDeserializer
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement

/**
 * Checks and conversions shared by the form, picker and list screens. "Empty" means no value worth
 * showing: null, a blank item (see SDPBaseItem.isEmpty), a blank text, an empty collection or a
 * JSON null. Items are matched by id when both have one, otherwise by name.
 */
object ProductUtils {

    private val itemGson by lazy {
        GsonBuilder().registerTypeAdapter(SDPItem::class.java, SDPItemDeserializer()).create()
    }

    @JvmStatic
    fun isEmpty(value: Any?): Boolean = when (value) {
        null -> true
        is SDPBaseItem -> value.isEmpty
        is CharSequence -> value.isBlank()
        is Collection<*> -> value.isEmpty()
        is Map<*, *> -> value.isEmpty()
        is JsonElement -> value.isJsonNull
        else -> false
    }

    @JvmStatic
    fun isNotEmpty(value: Any?): Boolean = !isEmpty(value)

    @JvmStatic
    fun isNullOrEmpty(value: Any?): Boolean = isEmpty(value)

    @JvmStatic
    fun isItemEmpty(value: Any?): Boolean = isEmpty(value)

    @JvmStatic
    fun isEmptyItem(value: Any?): Boolean = isEmpty(value)

    @JvmStatic
    fun isUnset(value: Any?): Boolean = isEmpty(value)

    @JvmStatic
    fun isAbsent(value: Any?): Boolean = isEmpty(value)

    @JvmStatic
    fun hasNoData(value: Any?): Boolean = isEmpty(value)

    @JvmStatic
    fun isPresent(value: Any?): Boolean = !isEmpty(value)

    /** Whether an attachment field may take a file: it holds none yet (its add chip shows). */
    @JvmStatic
    fun isValidAttachment(value: Any?): Boolean = isEmpty(value)

    /** The product-type tree's root node carries no id. */
    @JvmStatic
    fun isRootType(value: ProductTypeUIModel?): Boolean = value == null || value.id.isNullOrBlank()

    @JvmStatic
    fun isPrimitive(json: JsonElement?): Boolean = json != null && json.isJsonPrimitive

    @JvmStatic
    fun toSDPItem(json: JsonElement): SDPItem = itemGson.fromJson(json, SDPItem::class.java)

    @JvmStatic
    fun toSdpItem(json: JsonElement): SDPItem = toSDPItem(json)

    /** An array gives one item per element; any other element gives a one-item list. */
    @JvmStatic
    fun parseList(json: JsonElement?): ArrayList<SDPItem> {
        val items = ArrayList<SDPItem>()
        when {
            json == null || json.isJsonNull -> {}
            json.isJsonArray -> json.asJsonArray.forEach { items.add(toSDPItem(it)) }
            else -> items.add(toSDPItem(json))
        }
        return items
    }

    private fun sameItem(first: Any?, second: Any?): Boolean {
        if (first is SDPBaseItem && second is SDPBaseItem) {
            val bothIdsMissing = first.id.isNullOrBlank() && second.id.isNullOrBlank()
            return if (bothIdsMissing) first.isNamesAreSame(second) else first.isSameID(second)
        }
        return first == second
    }

    @JvmStatic
    fun containsItem(items: Collection<*>?, item: Any?): Boolean = items?.any { sameItem(it, item) } ?: false

    @JvmStatic
    fun contains(items: Collection<*>?, item: Any?): Boolean = containsItem(items, item)

    @JvmStatic
    fun isSelected(items: Collection<*>?, item: Any?): Boolean = containsItem(items, item)

    @JvmStatic
    fun containsAsset(items: Collection<*>?, item: Any?): Boolean = containsItem(items, item)

    /** Removes every element matching item; returns whether any was removed. */
    @JvmStatic
    fun removeItem(items: MutableCollection<*>?, item: Any?): Boolean = items?.removeAll { sameItem(it, item) } ?: false

    @JvmStatic
    fun remove(items: MutableCollection<*>?, item: Any?): Boolean = removeItem(items, item)
}
