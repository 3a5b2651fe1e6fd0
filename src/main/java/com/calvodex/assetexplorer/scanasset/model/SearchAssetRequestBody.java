/*
 * Request body holding a single SearchAssetRequestInfo, which Gson writes as the nested object
 * under the JSON key list_info.
 */
package com.calvodex.assetexplorer.scanasset.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchAssetRequestBody {
    @SerializedName("list_info")
    @Expose
    private SearchAssetRequestInfo listInfo;

    public SearchAssetRequestInfo getListInfo() {
        return listInfo;
    }

    public void setListInfo(SearchAssetRequestInfo listInfo) {
        this.listInfo = listInfo;
    }

}
