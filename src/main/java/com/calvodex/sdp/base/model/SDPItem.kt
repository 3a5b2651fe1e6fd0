package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A server entity referred to by id and name (site, product, state, department ...). A bare
 * string in the JSON is read as the name (see [SDPItemDeserializer]).
 */
@Keep
data class SDPItem @JvmOverloads constructor(
    @SerializedName("id")
    @get:JvmName("id")
    val id: String? = null,
    @SerializedName("name")
    @get:JvmName("name")
    val name: String? = null
) : SDPBaseItem {
    override fun getId(): String? = id

    override fun getName(): String? = name
}
