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
}
