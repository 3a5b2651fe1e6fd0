/*
 * Gson model of a product list reply: status entries, the products, and paging info from
 * list_info.
 */
package com.calvodex.assetexplorer.addasset.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin;

import java.util.ArrayList;
import java.util.List;

public class ProductListResponse {
    @SerializedName("response_status")
    @Expose
    private List<BaseResponseKotlin> responseStatus = null;
    /**
     * Stays null when the products key is absent, so callers of getProducts must handle null
     * rather than an empty list; the ArrayList type can be passed straight to ProductListAdapter's
     * constructor.
     */
    @SerializedName("products")
    @Expose
    private ArrayList<ProductKotlin> products = null;
    @SerializedName("list_info")
    @Expose
    private PaginationInfo listInfo;

    public List<BaseResponseKotlin> getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(List<BaseResponseKotlin> responseStatus) {
        this.responseStatus = responseStatus;
    }

    public ArrayList<ProductKotlin> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<ProductKotlin> products) {
        this.products = products;
    }

    public PaginationInfo getListInfo() {
        return listInfo;
    }

    public void setListInfo(PaginationInfo listInfo) {
        this.listInfo = listInfo;
    }

}
