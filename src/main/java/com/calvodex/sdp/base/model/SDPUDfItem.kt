package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The value of a user-defined field: the stored value, the text shown for it and, for numeric
 * fields, its unit. A bare string in the JSON is both value and shown text.
 */
@Keep
data class SDPUDfItem @JvmOverloads constructor(
    @SerializedName("display_value")
    @get:JvmName("displayValue")
    val displayValue: String? = null,
    @SerializedName("value")
    @get:JvmName("value")
    val value: String? = null,
    @SerializedName("unit")
    val unit: String? = null
) : SDPBaseUdfItem {
    override fun getValue(): String? = value

    override fun getDisplayValue(): String? = displayValue

    override fun isEmpty(): Boolean = value.isNullOrBlank() && displayValue.isNullOrBlank()

    override fun isNotEmpty(): Boolean = !isEmpty()

    /**
     * The form Java callers use for the default arguments: bit 1, 2 or 4 of [mask] leaves
     * displayValue, value or unit at its default (null).
     */
    constructor(displayValue: String?, value: String?, unit: String?, mask: Int, marker: Any?) : this(
        if (mask and 1 != 0) null else displayValue,
        if (mask and 2 != 0) null else value,
        if (mask and 4 != 0) null else unit,
    )
}
