/*
 * Top-level reply to an extend-loan call, holding its status blocks under the JSON key
 * response_status.
 */
package com.calvodex.assetexplorer.loandetails.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ExtendAssetsResponse(
                           @SerializedName("response_status")
                           @Expose
                           var responseStatus: Array<ResponseStatusLoanDetails>): Serializable {
    /**
     * Wraps one status in a one-element array, the shape the presenter reads index 0 from.
     */
    constructor( responseStatus: ResponseStatusLoanDetails) : this(arrayOf(responseStatus))
}
