/*
 * Gson model of a response pairing status entries from "response_status" with hardware records
 * whose JSON key, "workstations", differs from the Kotlin property name.
 */
package com.calvodex.assetexplorer.webrdp.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calvodex.assetexplorer.assetdetails.model.HardwareInformationKotlin
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin

data class WebRdpResponseKotlin (

        @Expose
        @SerializedName("response_status") val responseStatus: List<BaseResponseKotlin>?,

        @Expose
        @SerializedName("workstations") val hardwareInformation: List<HardwareInformationKotlin>?
)
