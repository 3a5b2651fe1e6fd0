/*
 * Describes the JSON of a login-properties reply as Gson-mapped data classes. The outer class
 * pairs the user's properties under "result" with a status object under "response_status", and the
 * nested class holds the profile fields. Every property is nullable, so callers must allow for
 * null wherever the reply leaves out a key.
 */
package com.calvodex.assetexplorer.login.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calvodex.assetexplorer.addloanasset.model.UsersResponse
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin

data class LoginPropertiesResult(
    @SerializedName("result"               ) @Expose  val result            : LoginProperties?,
    @SerializedName("response_status"      ) @Expose  val responseStatus    : BaseResponseKotlin?
){
    /**
     * The JSON key "id" fills technicianId, which is typed as a String here; portal_id is read as
     * an Int, and department uses the Department type nested in UsersResponse.
     */
    data class LoginProperties(
        @SerializedName("base_currency"                ) @Expose val baseCurrency               : BaseCurrencyKotlin?,
        @SerializedName("email"                        ) @Expose val email                      : String?,
        @SerializedName("is_technician"                ) @Expose val isTechnician               : Boolean?,
        @SerializedName("phone"                        ) @Expose val phone                      : String?,
        @SerializedName("name"                         ) @Expose val name                       : String?,
        @SerializedName("mobile"                       ) @Expose val mobile                     : String?,
        @SerializedName("build_number"                 ) @Expose val buildNumber                : String?,
        @SerializedName("id"                        ) @Expose val technicianId                   : String?,
        @SerializedName("portal_id"                    ) @Expose val portalId                   : Int?,
        @SerializedName("department"                        ) @Expose val department                      : UsersResponse.Department?,
        @SerializedName("product_name"                 ) @Expose val productName                : String?,
        @SerializedName("roles"                        ) @Expose val roles                      : List<String>?
    )
}
