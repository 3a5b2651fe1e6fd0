/*
 * Pairs two UdfFields objects that Gson reads from the workstation_udf_fields and udf_fields keys;
 * either one stays null when its key is missing.
 */
package com.calvodex.assetexplorer.searchasset.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Fields {
    @Expose
    @SerializedName("workstation_udf_fields")
    private UdfFields wsUdfFields;
    @Expose
    @SerializedName("udf_fields")
    private UdfFields udfFields;

    public UdfFields getWsUdfFields() {
        return wsUdfFields;
    }

    public void setWsUdfFields(UdfFields wsUdfFields) {
        this.wsUdfFields = wsUdfFields;
    }

    public UdfFields getUdfFields() {
        return udfFields;
    }

    public void setUdfFields(UdfFields udfFields) {
        this.udfFields = udfFields;
    }
}
