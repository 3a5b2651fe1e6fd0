/*
 * Gson-mapped reply to a return request, holding status entries under "response_status".
 */
package com.calvodex.assetexplorer.addloanasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReturnLoanResponse {

    @Expose
    @SerializedName("response_status")
    var responseStatus= arrayOfNulls<ReturnLoanResponseStatus>(1)

    /**
     * Fills slot 0 of the default one-element array, so this status becomes the only entry.
     */
    constructor(responseStatus: ReturnLoanResponseStatus) {
        this.responseStatus[0]= responseStatus
    }

    constructor(responseStatus: Array<ReturnLoanResponseStatus?>) {
        this.responseStatus = responseStatus
    }
}
