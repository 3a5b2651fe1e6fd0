/*
 * Gson model of a single-asset add reply, pairing the returned asset under asset with its status
 * under response_status.
 */
package com.calvodex.assetexplorer.addasset.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin;
import com.calvodex.assetexplorer.searchasset.model.Asset;

public class AddAssetResponseV3 {

    @SerializedName("asset")
    @Expose
    private Asset asset;
    /**
     * Gson leaves this null when the response_status key is missing from the reply.
     */
    @SerializedName("response_status")
    @Expose
    private BaseResponseKotlin responseStatus;

    public BaseResponseKotlin getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(BaseResponseKotlin responseStatus) {
        this.responseStatus = responseStatus;
    }

    public Asset getAsset() {
        return asset;
    }

    public void setAsset(Asset asset) {
        this.asset = asset;
    }

}
