/*
 * Reports a bulk add with success and failure counts and the records of failed barcodes.
 */
package com.calvodex.assetexplorer.addasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AssetsAddedStatusKotlin(
    @Expose@SerializedName("failure_count")val failureCount: Int?,
    @Expose@SerializedName("failed_barcodes")val failedBarcodes: FailedBarcodesKotlin?,
    @Expose@SerializedName(value = "success_count", alternate = ["succes_count"])val successCount: Int?
)
