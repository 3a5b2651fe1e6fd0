/*
 * Models one asset record that Gson fills from JSON, one nullable field per key. Nested objects
 * such as dates, department, state and category map into their own small model classes. Every
 * field is mutable and starts unset, so any key missing from the JSON leaves its field null, or
 * leaves id uninitialized. Costs, uptime and location stay as raw strings.
 */
package com.calvodex.assetexplorer.searchasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calvodex.assetexplorer.addasset.model.AssetDataKotlin
import com.calvodex.assetexplorer.addasset.model.ProductKotlin
import com.calvodex.assetexplorer.addasset.model.ProductTypeKotlin
import com.calvodex.assetexplorer.addasset.model.SiteKotlin
import com.calvodex.assetexplorer.assetdetails.model.UsedByAssetKotlin

import java.io.Serializable

open class AssetKotlin:Serializable{
    @Expose
    @SerializedName("acquisition_date")
    var acquisitionDate: AcquisitionDateKotlin? = null
    /**
     * Null means the key was absent, which is kept apart from an explicit false.
     */
    @Expose
    @SerializedName("is_asset_association_possible")
    var assetAssociationPossible: Boolean? = null
    @Expose
    @SerializedName("asset_category")
    var assetCategory: AssetCategoryDataKotlin? = null
    @Expose
    @SerializedName("asset_depreciation")
    var assetDepreciation: DepreciationDataKotlin? = null
    @Expose
    @SerializedName("asset_tag")
    var assetTag: String? = null
    @Expose
    @SerializedName("barcode")
    var barcode: String? = null
    /**
     * Typed as Any?, so Gson's default adapter picks the runtime type from the JSON: a map for an
     * object, a list for an array, a Double for a number.
     */
    @Expose
    @SerializedName("component_depreciation")
    var componentDepreciation: Any? = null
    /**
     * Cost values are kept as text exactly as received. Nothing here parses them into numbers.
     */
    @Expose
    @SerializedName("current_cost")
    var currentCost: String? = null
    @Expose
    @SerializedName("department")
    var department: DepartmentKotlin? = null
    @Expose
    @SerializedName("device_type")
    var deviceType: DeviceTypeKotlin? = null
    @Expose
    @SerializedName("discovered_serial_number")
    var discoveredSerialNumber: String? = null
    @Expose
    @SerializedName("expiry_date")
    var expiryDate: ExpiryDateKotlin? = null
    /**
     * Reading id before it is assigned throws UninitializedPropertyAccessException, for example
     * when the JSON has no "id" key.
     */
    @Expose
    @SerializedName("id")
    lateinit var id: String
    @Expose
    @SerializedName("is_depreciation_calculated")
    var isDepreciationCalculated: Boolean? = null
    @Expose
    @SerializedName("is_depreciation_configured")
    var isDepreciationConfigured: Boolean? = null
    @Expose
    @SerializedName("lease_end")
    var leaseEnd: LeaseDataKotlin? = null
    @Expose
    @SerializedName("lease_start")
    var leaseStart: LeaseDataKotlin? = null
    @Expose
    @SerializedName("loan_end")
    var loanEnd: LoanDateKotlin? = null
    @Expose
    @SerializedName("loan_start")
    var loanStart: LoanDateKotlin? = null
    @Expose
    @SerializedName("location")
    var location: String? = null
    @Expose
    @SerializedName("name")
    var name: String? = null
    @Expose
    @SerializedName("operational_cost")
    var operationalCost: String? = null
    @Expose
    @SerializedName("org_serial_number")
    var orgSerialNumber: String? = null
    @Expose
    @SerializedName("product")
    var product: ProductKotlin? = null
    @Expose
    @SerializedName("product_type")
    var productType: ProductTypeKotlin? = null
    @Expose
    @SerializedName("purchase_cost")
    var purchaseCost: String? = null
    @Expose
    @SerializedName("region")
    var region: RegionDataKotlin? = null
    @Expose
    @SerializedName("site")
    var site: SiteKotlin? = null
    @Expose
    @SerializedName("state")
    var state: AssetStateDataKotlin? = null
    @Expose
    @SerializedName("sys_description")
    var sysDescription: String? = null
    @Expose
    @SerializedName("sysname")
    var sysname: String? = null
    @Expose
    @SerializedName("total_cost")
    var totalCost: String? = null
    @Expose
    @SerializedName("type")
    var type: AssetDataKotlin? = null
    /**
     * User-defined fields keyed by name. Through Any?, a JSON number such as 5 arrives as the
     * Double 5.0 under Gson's default number handling.
     */
    @Expose
    @SerializedName("udf_fields")
    var udfFields: HashMap<String, Any?>? = null
    @Expose
    @SerializedName("uptime")
    var uptime: String? = null
    @Expose
    @SerializedName("used_by_asset")
    var usedByAsset: UsedByAssetKotlin? = null
    @Expose
    @SerializedName("user")
    var user: UserKotlin? = null
    @Expose
    @SerializedName("vendor")
    var vendor: VendorKotlin? = null
    @Expose
    @SerializedName("warranty_expiry")
    var warrantyExpiry: WarrantyExpiryKotlin? = null
}
