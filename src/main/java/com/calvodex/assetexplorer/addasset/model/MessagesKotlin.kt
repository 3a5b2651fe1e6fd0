/*
 * Holds one response message: a status code that defaults to 0 and nullable field, type and
 * message strings.
 */
package com.calvodex.assetexplorer.addasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MessagesKotlin(@Expose@SerializedName("status_code")val statusCode:Int=0,@Expose@SerializedName("field")val field:String?,@Expose@SerializedName("type")val type:String?,@Expose@SerializedName("message")val message:String?) {
}
