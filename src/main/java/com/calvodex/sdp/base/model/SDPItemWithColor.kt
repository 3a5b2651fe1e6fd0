package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * An entity shown with its colour (a state, a priority ...).
 */
@Keep
data class SDPItemWithColor @JvmOverloads constructor(
    @SerializedName("id")
    @get:JvmName("id")
    val id: String? = null,
    @SerializedName("name")
    @get:JvmName("name")
    val name: String? = null,
    @SerializedName("color")
    val color: String? = null
) : SDPBaseItem {
    override fun getId(): String? = id

    override fun getName(): String? = name
}
