/*
 * Gson model of a bulk add reply, holding the returned assets and the status entries parsed from
 * the assets and response_status arrays.
 */
package com.calvodex.assetexplorer.addasset.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin;
import com.calvodex.assetexplorer.searchasset.model.Asset;

import java.util.List;

public class BulkAssetAddResponseV3 {
    @SerializedName("assets")
    @Expose
    private List<Asset> assets;
    /**
     * A list here, unlike the single status object in the single-asset reply, so one reply can
     * carry several statuses.
     */
    @SerializedName("response_status")
    @Expose
    private List<BaseResponseKotlin> responseStatus;

    public List<BaseResponseKotlin> getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(List<BaseResponseKotlin> responseStatus) {
        this.responseStatus = responseStatus;
    }

    public List<Asset> getAssets() {
        return assets;
    }

    public void setAssets(List<Asset> assets) {
        this.assets = assets;
    }
}
