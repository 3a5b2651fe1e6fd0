/*
 * Gson model of an add attempt's outcome: counts of successes and failures plus the barcodes that
 * failed.
 */
package com.calvodex.assetexplorer.addasset.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssetsAddedStatus {
    @SerializedName("failed_barcodes")
    @Expose
    private FailedBarcodes failedBarcodes;
    /**
     * Boxed Integer fields stay null rather than 0 when their key is absent, so a missing count
     * can be told apart from zero.
     */
    @SerializedName("failure_count")
    @Expose
    private Integer failureCount;
    /**
     * Filled from the succes_count key exactly as spelled in the JSON.
     */
    @SerializedName("succes_count")
    @Expose
    private Integer succesCount;

    public Integer getFailureCount() {
        return failureCount;
    }

    public void setFailureCount(Integer failureCount) {
        this.failureCount = failureCount;
    }

    public FailedBarcodes getFailedBarcodes() {
        return failedBarcodes;
    }

    public void setFailedBarcodes(FailedBarcodes failedBarcodes) {
        this.failedBarcodes = failedBarcodes;
    }

    public Integer getSuccesCount() {
        return succesCount;
    }

    public void setSuccesCount(Integer succesCount) {
        this.succesCount = succesCount;
    }
}
