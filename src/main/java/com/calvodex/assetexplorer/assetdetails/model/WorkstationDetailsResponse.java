/*
 * Wraps a workstation detail response, holding the "workstation" object and a response status,
 * both set by Gson.
 */
package com.calvodex.assetexplorer.assetdetails.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin;

public class WorkstationDetailsResponse {
    /**
     * The "workstation" key is parsed into HardwareInformation, not into the Workstation class of
     * this package.
     */
    @SerializedName("workstation")
    @Expose
    private HardwareInformation hardwareInformation;
    @SerializedName("response_status")
    @Expose
    private BaseResponseKotlin responseStatus;

    public BaseResponseKotlin getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(BaseResponseKotlin responseStatus) {
        this.responseStatus = responseStatus;
    }

    public HardwareInformation getHardwareInformation() {
        return hardwareInformation;
    }

    public void setHardwareInformation(HardwareInformation hardwareInformation) {
        this.hardwareInformation = hardwareInformation;
    }
}
