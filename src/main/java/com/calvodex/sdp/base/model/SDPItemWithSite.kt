package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * An entity that belongs to a site (a department, a sub-site ...).
 */
@Keep
data class SDPItemWithSite @JvmOverloads constructor(
    @SerializedName("id")
    @get:JvmName("id")
    val id: String? = null,
    @SerializedName("name")
    @get:JvmName("name")
    val name: String? = null,
    @SerializedName("site")
    val site: SDPItem? = null
) : SDPBaseItem {
    override fun getId(): String? = id

    override fun getName(): String? = name
}
