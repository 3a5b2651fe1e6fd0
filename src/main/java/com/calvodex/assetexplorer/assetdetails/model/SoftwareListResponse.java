/*
 * Wraps a paged software list response: the entries, paging data under "list_info" and status
 * objects under "response_status". Gson fills it, and the entries feed SoftwareAdapter.
 */
package com.calvodex.assetexplorer.assetdetails.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calvodex.assetexplorer.addasset.model.PaginationInfo;
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin;

import java.util.List;

public class SoftwareListResponse {
    /**
     * Gson accepts either "software" or "softwares" as the key for this list when reading. When
     * writing, it uses "software".
     */
    @SerializedName(value = "software", alternate = "softwares")
    @Expose
    private List<SoftwareData> softwares = null;
    @SerializedName("list_info")
    @Expose
    private PaginationInfo listInfo;
    /**
     * Unlike the other responses in this package, the status here is a list of BaseResponseKotlin.
     * It is null when the key is absent.
     */
    @SerializedName("response_status")
    @Expose
    private List<BaseResponseKotlin> responseStatus = null;

    public List<BaseResponseKotlin> getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(List<BaseResponseKotlin> responseStatus) {
        this.responseStatus = responseStatus;
    }

    public List<SoftwareData> getSoftwares() {
        return softwares;
    }

    public void setSoftwares(List<SoftwareData> softwares) {
        this.softwares = softwares;
    }

    public PaginationInfo getListInfo() {
        return listInfo;
    }

    public void setListInfo(PaginationInfo listInfo) {
        this.listInfo = listInfo;
    }
}
