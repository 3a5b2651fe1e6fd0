package com.calvodex.sdp.assets

import java.io.Serializable

/**
 * One scanned code as the add-assets screens list it: the code, how it was scanned, the asset
 * name (the code until the user renames it) and, once added, the asset's id.
 */
data class ScannedAssetUIModel @JvmOverloads constructor(
    val code: String?,
    val mode: ScanningMode? = null,
    val name: String?,
    val id: String? = null,
) : Serializable
