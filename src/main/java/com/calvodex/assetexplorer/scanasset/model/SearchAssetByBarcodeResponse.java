/*
 * Gson model for the reply to a barcode search: the matched assets, status entries and paging
 * info, each read from the JSON key named in its @SerializedName. ScanResultActivity opens the
 * first asset of this list when there is a match.
 */
package com.calvodex.assetexplorer.scanasset.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin;
import com.calvodex.assetexplorer.searchasset.model.Asset;

import java.util.List;

public class SearchAssetByBarcodeResponse {

    /**
     * Null when the reply has no assets key; ScanResultActivity calls get(0) on it directly, so it
     * must hold at least one item by then.
     */
    @SerializedName("assets")
    @Expose
    private List<Asset> assets = null;

    @SerializedName("response_status")
    @Expose
    private List<BaseResponseKotlin> responseStatus = null;

    @SerializedName("list_info")
    @Expose
    private SearchAssetRequestInfo listInfo;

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

    public SearchAssetRequestInfo getListInfo() {
        return listInfo;
    }

    public void setListInfo(SearchAssetRequestInfo listInfo) {
        this.listInfo = listInfo;
    }

}
