package com.calvodex.sdp.assets

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Serializable, so every added field must also be serializable or writing the object fails.
 */
@Keep
data class FailedAssetModel(
    var assetId: String? = null,
    var code: String?,
    var error: String,
    var assetName: String?,
    var fieldKey: String? = null,
    var fieldDisplayName: String? = null
) : Serializable
