/*
 * One product parsed from JSON, with optional depreciation details; Serializable so it can go
 * through Java serialization.
 */
package com.calvodex.assetexplorer.addasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calvodex.assetexplorer.searchasset.model.DepreciationDataKotlin
import java.io.Serializable

/**
 * Code must pass only id and name. isLaptop stays as raw text, and a non-null depreciationDetail
 * must itself be Serializable.
 */
data class ProductKotlin(
    @Expose
    @SerializedName("id")
    val id: String?,
    @Expose
    @SerializedName("name")
    val name: String?,
    @Expose
    @SerializedName("depreciation_detail")
    val depreciationDetail: DepreciationDataKotlin? = null,
    @Expose
    @SerializedName("isLaptop")
    val isLaptop: String? = null,
    @Expose
    @SerializedName("manufacturer")
    val manufacturer: String? = null,
    @Expose
    @SerializedName("comments")
    val comments: String? = null,
    @Expose
    @SerializedName("part_no")
    val partNo: String? = null

) : Serializable
