package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * An entity shown with a description line under its name (pick-list items that carry one).
 */
@Keep
data class SDPItemWithDescription @JvmOverloads constructor(
    @SerializedName("id")
    @get:JvmName("id")
    val id: String? = null,
    @SerializedName("name")
    @get:JvmName("name")
    val name: String? = null,
    @SerializedName("description")
    val description: String? = null
) : SDPBaseItem {
    override fun getId(): String? = id

    override fun getName(): String? = name
}
