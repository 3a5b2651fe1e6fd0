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
) : Serializable {
    /**
     * The form Java callers use for the default arguments: bit 1, 16 or 32 of [mask] leaves
     * assetId, fieldKey or fieldDisplayName at its default (null).
     */
    constructor(
        assetId: String?, code: String?, error: String, assetName: String?, fieldKey: String?,
        fieldDisplayName: String?, mask: Int, marker: Any?
    ) : this(
        if (mask and 1 != 0) null else assetId,
        code,
        error,
        assetName,
        if (mask and 16 != 0) null else fieldKey,
        if (mask and 32 != 0) null else fieldDisplayName,
    )
}
