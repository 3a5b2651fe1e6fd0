/*
 * Describes one tab by name, display key and display name, read from snake_case JSON keys.
 */
package com.calvodex.sdp.custommodule.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TabsModel(
    @SerializedName("name") val name: String?,
    @SerializedName("display_key") val displayKey: String?,
    @SerializedName("display_name") val displayName: String?
)
