/*
 * Groups an operation's nullable result and name with its details, which are read from the
 * capitalised "Details" key.
 */
package com.calvodex.assetexplorer.addasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OperationKotlin(@Expose@SerializedName("result")val result: ResultKotlin?,@Expose@SerializedName("Details")val details: DetailsKotlin,@Expose@SerializedName("name")val name:String?) {
}
