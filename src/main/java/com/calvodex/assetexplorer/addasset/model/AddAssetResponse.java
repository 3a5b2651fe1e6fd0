/*
 * Gson model of an add-asset reply: assets_added_status carries the success and failure tallies,
 * and the API key carries a status object.
 */
package com.calvodex.assetexplorer.addasset.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddAssetResponse {
    /**
     * SerializedName ties each field to its JSON key; Expose only matters when Gson is built to
     * exclude fields without it.
     */
    @SerializedName("assets_added_status")
    @Expose
    private AssetsAddedStatus assetsAddedStatus;
    @SerializedName("API")
    @Expose
    private AddAssetResponseStatusKotlin addAssetResponseStatus;

    public AssetsAddedStatus getAssetsAddedStatus() {
        return assetsAddedStatus;
    }

    public void setAssetsAddedStatus(AssetsAddedStatus assetsAddedStatus) {
        this.assetsAddedStatus = assetsAddedStatus;
    }

    public AddAssetResponseStatusKotlin getAddAssetResponseStatus() {
        return addAssetResponseStatus;
    }

    public void setAddAssetResponseStatus(AddAssetResponseStatusKotlin addAssetResponseStatus) {
        this.addAssetResponseStatus = addAssetResponseStatus;
    }
}
