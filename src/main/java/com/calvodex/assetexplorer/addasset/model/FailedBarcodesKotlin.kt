/*
 * Holds the failed barcode records as a Java-serializable list.
 */
package com.calvodex.assetexplorer.addasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FailedBarcodesKotlin(@Expose@SerializedName("records")val records:ArrayList<RecordKotlin>) : Serializable {
    /**
     * Wraps a single record in a new one-element list.
     */
    constructor(record: RecordKotlin) : this(arrayListOf(record)){
        records[0] = record
    }
}
