/*
 * Maps a workstation details reply: the "response_status" key fills a nullable status object and
 * the "workstation" key fills the hardware information.
 */
package com.calvodex.assetexplorer.assetdetails.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin

data class WorkstationDetailsResponseKotlin(
        @Expose @SerializedName("response_status")
        val responseStatus: BaseResponseKotlin?,
        @Expose @SerializedName("workstation") val hardwareInformation: HardwareInformationKotlin
                                      )
