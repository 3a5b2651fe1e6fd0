/*
 * Serializable array of value records; the one-record constructor wraps its argument as a single
 * element, and data-class equality compares the array by reference.
 */
package com.calvodex.assetexplorer.webrdp.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FieldValuesKotlin(
    @Expose   @SerializedName("record")
    val record: Array<RecordKotlin?>?
) : Serializable {
    constructor(record: RecordKotlin?) : this(arrayOf(record)) {
        this.record?.set(0, record)
    }
}
