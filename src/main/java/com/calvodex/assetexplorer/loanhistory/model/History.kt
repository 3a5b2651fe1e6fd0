/*
 * Gson model for one loan history entry: who acted, the operation and its description, when it
 * happened, the related loan record and its list of field diffs.
 */
package com.calvodex.assetexplorer.loanhistory.model

import com.google.gson.annotations.SerializedName
import com.calvodex.assetexplorer.editasset.model.UserDetail
import com.calvodex.assetexplorer.searchasset.model.AcquisitionDateKotlin

data class History(
    @SerializedName("asset_loan")
    val sytaBex: SytaBex? = null,
    @SerializedName("by")
    val by: UserDetail? = null,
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
)
