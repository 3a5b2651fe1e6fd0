/*
 * Maps a paged JSON reply listing users into Kotlin objects with Gson, bundling the status block,
 * the paging info and the list of users.
 */
package com.calvodex.assetexplorer.editasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calvodex.assetexplorer.addasset.model.PaginationInfoKotlin
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin

data class GetUserResponse (
    @Expose
    @SerializedName("response_status")
    val responseStatus: BaseResponseKotlin,
    @Expose
    @SerializedName("list_info")
    val listInfo: PaginationInfoKotlin,
    @Expose
    @SerializedName("user")
    val userDetail: List<UserDetail>?
)
