/*
 * Paging, sorting and search parameters that Gson turns into the list_info object of an asset
 * search. The constructor fills the paging, sort and search values in one call. fieldsRequired and
 * filterBy are set only through their setters and stay null otherwise. The getters return the
 * stored maps and list themselves, so a caller that changes them also changes this request.
 */
package com.calvodex.assetexplorer.scanasset.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class SearchAssetRequestInfo {

    @SerializedName("sort_order")
    @Expose
    private String sortOrder;
    /**
     * These are boxed so the setters can clear them, but the constructor takes int, so both are
     * non-null right after construction.
     */
    @SerializedName("start_index")
    @Expose
    private Integer startIndex;
    @SerializedName("row_count")
    @Expose
    private Integer rowCount;
    @SerializedName("sort_field")
    @Expose
    private String sortField;
    @SerializedName("search_criteria")
    @Expose
    private SearchAssetFieldKotlin searchCriteria;
    /**
     * The Java name searchFileds differs from the JSON key search_fields; only the annotation
     * decides the key that is written.
     */
    @SerializedName("search_fields")
    @Expose
    private HashMap<String,String> searchFileds;
    @SerializedName("fields_required")
    @Expose
    private List<String> fieldsRequired = null;
    @SerializedName("filter_by")
    @Expose
    private HashMap<String,String> filterBy;


    /**
     * The parameter order (start, count, sort order, sort field) differs from the field order
     * above, so two swapped int or String arguments still compile.
     */
    public SearchAssetRequestInfo(int startIndex, int rowCount, String sortOrder, String sortField, SearchAssetFieldKotlin searchCriteria, HashMap<String, String> searchFileds) {
        this.startIndex = startIndex;
        this.rowCount = rowCount;
        this.sortOrder = sortOrder;
        this.sortField = sortField;
        this.searchCriteria = searchCriteria;
        this.searchFileds = searchFileds;
    }

    public String getSortField() {
        return sortField;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Integer getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(Integer startIndex) {
        this.startIndex = startIndex;
    }

    public Integer getRowCount() {
        return rowCount;
    }

    public void setRowCount(Integer rowCount) {
        this.rowCount = rowCount;
    }


    public SearchAssetFieldKotlin getSearchCriteria() {
        return searchCriteria;
    }

    public void setSearchCriteria(SearchAssetFieldKotlin searchCriteria) {
        this.searchCriteria = searchCriteria;
    }

    public HashMap<String, String> getSearchFileds() {
        return searchFileds;
    }

    public void setSearchFileds(HashMap<String, String> searchFileds) {
        this.searchFileds = searchFileds;
    }

    public List<String> getFieldsRequired() {
        return fieldsRequired;
    }

    public void setFieldsRequired(List<String> fieldsRequired) {
        this.fieldsRequired = fieldsRequired;
    }

    public HashMap<String, String> getFilterBy() {
        return filterBy;
    }

    public void setFilterBy(HashMap<String, String> filterBy) {
        this.filterBy = filterBy;
    }

}
