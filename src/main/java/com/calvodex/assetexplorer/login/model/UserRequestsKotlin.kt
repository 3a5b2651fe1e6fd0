/*
 * Maps one JSON object, whose keys such as "CreatePurchaseOrder" or "SDAdmin" each carry a string
 * value, onto a single Kotlin data class through Gson. Gson pairs each key with a property by the
 * @SerializedName text, not by the property name. Renaming a property is therefore harmless, but
 * editing the annotation text breaks the match. The class has no behavior of its own; callers only
 * read its properties after Gson has built it.
 */
package com.calvodex.assetexplorer.login.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserRequestsKotlin(
    @Expose
    @SerializedName("CreatePurchaseOrder")
    val createPurchaseOrder: String?,
    @Expose
    @SerializedName("ViewDept")
    val viewDept: String?,
    @Expose
    @SerializedName("ViewPurchaseOrder")
    val viewPurchaseOrder: String?,
    @Expose
    @SerializedName("ModifyITService")
    val modifyITService: String?,
    @Expose
    @SerializedName("CreatePR")
    val createPR: String?,
    @Expose
    @SerializedName("CreateTechnician")
    val createTechnician: String?,
    @Expose
    @SerializedName("ViewReports")
    val viewReports: String?,
    @Expose
    @SerializedName("ModifyPR")
    val modifyPR: String?,
    @Expose
    @SerializedName("CreateReports")
    val createReports: String?,
    @Expose
    @SerializedName("AddingNewProduct")
    val addingNewProduct: String?,
    @Expose
    @SerializedName("ViewContract")
    val viewContract: String?,
    @Expose
    @SerializedName("DeletePR")
    val deletePR: String?,
    @Expose
    @SerializedName("DeleteITService")
    val deleteITService: String?,
    @Expose
    @SerializedName("ModifyTechnician")
    val modifyTechnician: String?,
    @Expose
    @SerializedName("CreateInventoryWS")
    val createInventoryWS: String?,
    @Expose
    @SerializedName("ModifyInventoryWS")
    val modifyInventoryWS: String?,
    @Expose
    @SerializedName("DeleteInventoryWS")
    val deleteInventoryWS: String?,
    @Expose
    @SerializedName("CreateRequester")
    val createRequester: String?,
    @Expose
    @SerializedName("ViewTechnician")
    val viewTechnician: String?,
    @Expose
    @SerializedName("ModifyRequester")
    val modifyRequester: String?,
    @Expose
    @SerializedName("EnableCMDB")
    val enableCMDB: String?,
    @Expose
    @SerializedName("ModifyContract")
    val modifyContract: String?,
    @Expose
    @SerializedName("DeletePurchaseOrder")
    val deletePurchaseOrder: String?,
    @Expose
    @SerializedName("ModifyDept")
    val modifyDept: String?,
    @Expose
    @SerializedName("CancelPurchaseOrder")
    val cancelPurchaseOrder: String?,
    @Expose
    @SerializedName("DeleteRequester")
    val deleteRequester: String?,
    @Expose
    @SerializedName("ViewPR")
    val viewPR: String?,
    @Expose
    @SerializedName("SDAdmin")
    val sDAdmin: String?,
    @Expose
    @SerializedName("DeleteReports")
    val deleteReports: String?,
    @Expose
    @SerializedName("AddingNewVendorService")
    val addingNewVendorService: String?,
    @Expose
    @SerializedName("DeleteTechnician")
    val deleteTechnician: String?,
    @Expose
    @SerializedName("ViewRequester")
    val viewRequester: String?,
    @Expose
    @SerializedName("DeleteDept")
    val deleteDept: String?,
    @Expose
    @SerializedName("ModifyReports")
    val modifyReports: String?,
    @Expose
    @SerializedName("CreateITService")
    val createITService: String?,
    @Expose
    @SerializedName("AddingNewVendor")
    val addingNewVendor: String?,
    @Expose
    @SerializedName("ModifyPurchaseOrder")
    val modifyPurchaseOrder: String?,
    @Expose
    @SerializedName("CreateContract")
    val createContract: String?,
    @Expose
    @SerializedName("CreateDept")
    val createDept: String?,
    @Expose
    @SerializedName("ViewITService")
    val viewITService: String?,
    @Expose
    @SerializedName("DeleteContract")
    val deleteContract: String?,
    @Expose
    @SerializedName("CreateQueryReport")
    val createQueryReport: String?,
    @Expose
    @SerializedName("Scan Now")
    val scanNow: String?,
    @Expose
    @SerializedName("ViewInventoryWS")
    val viewInventoryWS: String?
)
