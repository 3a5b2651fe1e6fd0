/*
 * Describes one asset state and its scan and ownership flags, as parsed from JSON by Gson.
 */
package com.calvodex.assetexplorer.editasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StateDetails(
    @Expose
    @SerializedName("id")val id: String? = null,
    @Expose
    @SerializedName(value = "is_scan_enabled",alternate = ["is_scan_required"])
    val isScanEnabled: Boolean? = null,
    @Expose
    @SerializedName(value = "mandate_ownership",alternate = ["is_ownership_mandatory"])
    val mandateOwnership: Boolean? = null,
    @Expose
    @SerializedName("name")val name: String? = null,
    @Expose
    @SerializedName(value = "requires_ownership", alternate = ["is_ownership_needed"])
    val requiresOwnership: Boolean? = null,
    @Expose
    @SerializedName("state_description")val stateDescription: String? = null

)
