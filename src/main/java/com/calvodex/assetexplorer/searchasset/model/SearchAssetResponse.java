/*
 * Top-level result of an asset search as parsed by Gson, holding paging details from list_info,
 * the matched assets and the response status entries. Each field stays null when its key is
 * missing, so callers check for null before iterating or reading paging.
 */
package com.calvodex.assetexplorer.searchasset.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calvodex.assetexplorer.addasset.model.PaginationInfo;
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin;

import java.util.List;

public class SearchAssetResponse {

    @SerializedName("list_info")
    @Expose
    private PaginationInfo listInfo;
    @SerializedName("assets")
    @Expose
    private List<Asset> assets = null;
    @SerializedName("response_status")
    @Expose
    private List<BaseResponseKotlin> responseStatus = null;

    public List<Asset> getAssets() {
        return assets;
    }

    public void setAssets(List<Asset> assets) {
        this.assets = assets;
    }

    public List<BaseResponseKotlin> getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(List<BaseResponseKotlin> responseStatus) {
        this.responseStatus = responseStatus;
    }

    public PaginationInfo getListInfo() {
        return listInfo;
    }

    public void setListInfo(PaginationInfo listInfo) {
        this.listInfo = listInfo;
    }
}
