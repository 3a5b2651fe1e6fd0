/*
 * Gson model of a product type list reply: status entries, product types, and paging info.
 */
package com.calvodex.assetexplorer.addasset.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin;

import java.util.ArrayList;
import java.util.List;

public class ProductTypesResponse {
    @SerializedName("response_status")
    @Expose
    private List<BaseResponseKotlin> responseStatus = null;
    /**
     * Null when product_types is missing from the reply; typed as ArrayList so it can go straight
     * to ProductTypeAdapter's constructor.
     */
    @SerializedName("product_types")
    @Expose
    private ArrayList<ProductTypeKotlin> productTypes = null;
    @SerializedName("list_info")
    @Expose
    private PaginationInfo paginationInfo;

    public List<BaseResponseKotlin> getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(List<BaseResponseKotlin> responseStatus) {
        this.responseStatus = responseStatus;
    }

    public ArrayList<ProductTypeKotlin> getProductTypes() {
        return productTypes;
    }

    public void setProductTypes(ArrayList<ProductTypeKotlin> productTypes) {
        this.productTypes = productTypes;
    }

    /**
     * Named for the list_info key rather than the paginationInfo field it returns.
     */
    public PaginationInfo getListInfo() {
        return paginationInfo;
    }

    public void setListInfo(PaginationInfo paginationInfo) {
        this.paginationInfo = paginationInfo;
    }

}
