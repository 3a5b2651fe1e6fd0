/*
 * Holds the depreciation settings of one asset, parsed by Gson from the asset_depreciation object,
 * with plain getters and setters and no logic. It is Serializable so that an Asset holding it can
 * be serialized, which also needs the nested depreciation type value to be serializable when
 * present.
 */
package com.calvodex.assetexplorer.searchasset.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DepreciationData implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Percent, salvage value and useful life stay as the strings received; a missing key leaves
     * null, and the numbers must be parsed before use.
     */
    @SerializedName("depreciation_percent")
    @Expose
    private String depreciationPercent;
    @SerializedName("salvage_value")
    @Expose
    private String salvageValue;
    @SerializedName("depreciation_type")
    @Expose
    private DepreciationTypeKotlin depreciationType;
    @SerializedName("useful_life")
    @Expose
    private String usefulLife;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsefulLife() {
        return usefulLife;
    }

    public void setUsefulLife(String usefulLife) {
        this.usefulLife = usefulLife;
    }

    public String getDepreciationPercent() {
        return depreciationPercent;
    }

    public void setDepreciationPercent(String depreciationPercent) {
        this.depreciationPercent = depreciationPercent;
    }

    public String getSalvageValue() {
        return salvageValue;
    }

    public void setSalvageValue(String salvageValue) {
        this.salvageValue = salvageValue;
    }

    public DepreciationTypeKotlin getDepreciationType() {
        return depreciationType;
    }

    public void setDepreciationType(DepreciationTypeKotlin depreciationType) {
        this.depreciationType = depreciationType;
    }
}
