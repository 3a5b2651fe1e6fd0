/*
 * Holds a grid cell and its span as strings, which Layout uses to sort sections and fields by col,
 * then row.
 */
package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * col and row must be integer text, because Layout's sort calls toInt on them and throws
 * NumberFormatException otherwise.
 */
@Keep
data class LayoutFieldPosition(
    @SerializedName("col") val col: String,
    @SerializedName("col_size") val colSize: String,
    @SerializedName("row") val row: String,
    @SerializedName("row_size") val rowSize: String
)
