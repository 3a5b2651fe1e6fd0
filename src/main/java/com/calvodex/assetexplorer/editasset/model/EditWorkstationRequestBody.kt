/*
 * Sends workstation fields as a free-form map under the "workstation" key.
 */
package com.calvodex.assetexplorer.editasset.model

import com.google.gson.annotations.SerializedName

data class EditWorkstationRequestBody(
    @SerializedName("workstation") val workstation : HashMap<String, Any?>?
)
