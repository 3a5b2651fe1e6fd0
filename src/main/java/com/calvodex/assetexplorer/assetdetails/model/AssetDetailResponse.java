/*
 * Holds one asset response as parsed by Gson: the asset under the "asset" key, a status object
 * under "response_status" and paging data under "list_info". Each field is @Expose, so Gson still
 * reads it when unexposed fields are excluded.
 */
package com.calvodex.assetexplorer.assetdetails.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calvodex.assetexplorer.addasset.model.PaginationInfo;
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin;
import com.calvodex.assetexplorer.searchasset.model.Asset;

public class AssetDetailResponse {

    /**
     * The singular "asset" key maps to this plural-named field. The field stays null when the key
     * is absent from the JSON.
     */
    @SerializedName("asset")
    @Expose
    private Asset assets = null;

    @SerializedName("response_status")
    @Expose
    private BaseResponseKotlin responseStatus;

    @SerializedName("list_info")
    @Expose
    private PaginationInfo listInfo;

    public Asset getAssets() {
        return assets;
    }

    public void setAssets(Asset assets) {
        this.assets = assets;
    }

    public BaseResponseKotlin getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(BaseResponseKotlin responseStatus) {
        this.responseStatus = responseStatus;
    }

    public PaginationInfo getListInfo() {
        return listInfo;
    }

    public void setListInfo(PaginationInfo listInfo) {
        this.listInfo = listInfo;
    }
}
