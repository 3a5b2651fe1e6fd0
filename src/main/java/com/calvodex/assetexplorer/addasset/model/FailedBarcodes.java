/*
 * Gson model listing failed barcode records; being Serializable, it can travel in a Bundle or
 * Intent extra along with its records.
 */
package com.calvodex.assetexplorer.addasset.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FailedBarcodes implements Serializable
{

    @SerializedName("records")
    @Expose
    private RecordKotlin[] records;

    public FailedBarcodes(RecordKotlin[] records) {
        super();
        this.records = records;
    }

    /**
     * Wraps one record in a one-element array so callers see the same array shape as with the
     * other constructor.
     */
    public FailedBarcodes( RecordKotlin records) {
        super();
        this.records =new RecordKotlin[]{records};
    }
    public RecordKotlin[] getRecords() {
        return records;
    }

    public void setRecords(RecordKotlin[] records) {
        this.records = records;
    }

}
