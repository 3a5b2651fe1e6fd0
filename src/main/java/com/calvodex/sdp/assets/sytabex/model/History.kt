/*
 * Maps one history entry of an asset loan from JSON through Gson, recording who acted, which
 * operation, when, and a list of per-field changes. The nested types mirror nested JSON objects.
 * Every property is nullable and defaults to null, so a missing key leaves that property null.
 * @Keep stops code shrinking from removing or renaming these classes.
 */
package com.calvodex.sdp.assets.sytabex.model

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.calvodex.sdp.base.model.SDPUserItem

@Keep
data class History(
    @SerializedName("asset_loan")
    val sytaBex: SytaBex? = null,
    @SerializedName("by")
    val by: SDPUserItem? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("diff")
    val diff: List<Diff>? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("operation")
    val operation: String? = null,
    @SerializedName("time")
    val time: AcquisitionDateKotlin? = null
) {
    @Keep
    data class Diff(
        @SerializedName("current_value")
        val currentValue: JsonElement? = null,
        @SerializedName("field")
        val field: Field? = null,
        @SerializedName("previous_value")
        val previousValue: JsonElement? = null
    ) {
        @Keep
        data class Field(
            @SerializedName("name")
            val name: String? = null
        )
    }

    @Keep
    data class AcquisitionDateKotlin(
        @SerializedName("value")
        val value: String?,
        @SerializedName("display_value")
        var displayValue: String? = null
    )

    @Keep
    data class SytaBex(
        @SerializedName("created_by")
        val createdBy: String? = null,
        @SerializedName("custom_id")
        val customId: String? = null,
        @SerializedName("department")
        val department: String? = null,
        @SerializedName("end_time")
        val endTime: String? = null,
        @SerializedName("extended_to")
        val extendedTo: String? = null,
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("loaned_to")
        val loanedTo: String? = null,
        @SerializedName("status")
        val status: String? = null
    )
}
