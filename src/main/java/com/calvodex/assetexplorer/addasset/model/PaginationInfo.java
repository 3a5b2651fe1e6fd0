/*
 * Gson model of list paging: whether more rows follow, the row count, and the sort field and order
 * used.
 */
package com.calvodex.assetexplorer.addasset.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaginationInfo {
    /**
     * Boxed types stay null when the key is missing, so a null hasMoreRows differs from false and
     * unboxing it in a condition throws NullPointerException.
     */
    @SerializedName("has_more_rows")
    @Expose
    private Boolean hasMoreRows;
    @SerializedName("row_count")
    @Expose
    private Integer rowCount;
    /**
     * Sort order and field arrive as plain strings, exactly as the server sends them.
     */
    @SerializedName("sort_order")
    @Expose
    private String sortOrder;
    @SerializedName("sort_field")
    @Expose
    private String sortField;
    public Boolean getHasMoreRows() {
        return hasMoreRows;
    }

    public void setHasMoreRows(Boolean hasMoreRows) {
        this.hasMoreRows = hasMoreRows;
    }

    public Integer getRowCount() {
        return rowCount;
    }

    public void setRowCount(Integer rowCount) {
        this.rowCount = rowCount;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getSortField() {
        return sortField;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

}
