/*
 * Extends the asset model with workstation fields that Gson fills from JSON; each field starts as
 * null, so a key missing from the reply leaves it null.
 */
package com.calvodex.assetexplorer.assetdetails.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin

import java.io.Serializable
import java.util.HashMap

open class WorkstationKotlin: AssetKotlin(), Serializable {
    @Expose
    @SerializedName("ram_slots_count")
    var ramSlotsCount: String? = null

    /**
     * User-defined fields keyed by name; each value keeps whatever type Gson read it as.
     */
    @Expose
    @SerializedName("workstation_udf_fields")
    var wsUdfFields: HashMap<String, Any>? = null

    @Expose @SerializedName("last_logged_user") var lastLoggedUser: String? = null

    @Expose @SerializedName("has_agent_installed") var hasAgentInstalled: Boolean? = null

    /**
     * Read from the "isServer" key but named server here.
     */
    @Expose @SerializedName("isServer") var server: Boolean? = null
}
