/*
 * Gson model that keeps the records object as a raw JsonObject tree, so callers read its fields by
 * key instead of through a typed class.
 */
package com.calvodex.assetexplorer.addasset.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Details {
    @SerializedName("records")
    @Expose
    private JsonObject records;

    public JsonObject getRecords() {
        return records;
    }

    public void setRecords(JsonObject records) {
        this.records = records;
    }
}
