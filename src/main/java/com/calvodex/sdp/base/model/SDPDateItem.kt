/*
 * Gson model of a date field in raw, display and formatted forms.
 */
package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The JvmName renames stop the property getters from clashing with the explicit getValue and
 * getDisplayValue overrides.
 */
@Keep
data class SDPDateItem(
    @SerializedName("display_value")
    @get:JvmName("displayValue")
    var displayValue: String? = null,
    @SerializedName("value")
    @get:JvmName("value")
    var value: String? = null,
    @SerializedName("formatted_value")
    var formattedValue: String? = null
) : SDPBaseUdfItem {

    override fun getValue(): String? = value

    override fun getDisplayValue(): String? = displayValue

    /**
     * Empty only when value and displayValue are both null or blank; formattedValue is not
     * checked.
     */
    override fun isEmpty(): Boolean = value.isNullOrBlank() && displayValue.isNullOrBlank()

    override fun isNotEmpty(): Boolean = !isEmpty()
}
