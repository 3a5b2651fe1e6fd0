/*
 * Describes one asset state parsed from JSON, with optional flags for ownership, attaching and
 * loaning that remain null when the payload omits them.
 */
package com.calvodex.sdp.assets

import com.google.gson.annotations.SerializedName
import com.calvodex.sdp.base.model.SDPBaseItem
import androidx.annotation.Keep

/**
 * mandateOwnership and requiresOwnership each accept two key spellings, so either naming fills the
 * same field.
 */
@Keep
data class AssetStateModel(
    @SerializedName("id") @get:JvmName("id") val id: String,
    @SerializedName("name") @get:JvmName("name") val name: String?,
    @SerializedName("is_ownership_allowed") var isOwnershipAllowed: Boolean? = null,
    @SerializedName(value = "mandate_ownership", alternate = ["is_ownership_mandatory"]) var mandateOwnership: Boolean? = null,
    @SerializedName(value = "requires_ownership", alternate = ["is_ownership_needed"]) var requiresOwnership: Boolean? = null,
    @SerializedName("is_attach_asset_allowed") var isAttachAssetAllowed: Boolean? = null,
    @SerializedName("is_loanable_state") var isLoanableState: Boolean? = null
) : SDPBaseItem {
    override fun getId(): String = id

    override fun getName(): String? = name
}
