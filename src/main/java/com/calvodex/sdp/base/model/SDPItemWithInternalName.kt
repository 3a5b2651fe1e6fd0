package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * An entity with the internal (API) name the server matches it by, besides its display name.
 */
@Keep
data class SDPItemWithInternalName @JvmOverloads constructor(
    @SerializedName("id")
    @get:JvmName("id")
    val id: String? = null,
    @SerializedName("name")
    @get:JvmName("name")
    val name: String? = null,
    @SerializedName("internal_name")
    val internalName: String? = null
) : SDPBaseItem {
    override fun getId(): String? = id

    override fun getName(): String? = name

    /**
     * The form Java callers use for the default arguments: bit 1, 2 or 4 of [mask] leaves id,
     * name or internalName at its default (null).
     */
    constructor(id: String?, name: String?, internalName: String?, mask: Int, marker: Any?) : this(
        if (mask and 1 != 0) null else id,
        if (mask and 2 != 0) null else name,
        if (mask and 4 != 0) null else internalName,
    )
}
