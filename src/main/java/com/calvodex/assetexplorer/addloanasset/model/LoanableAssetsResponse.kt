/*
 * Models the JSON body of a loanable-assets listing as nested Kotlin data classes, with each
 * property bound to its JSON key through Gson's @SerializedName rather than its Kotlin name. The
 * root holds the list of assets, a paging and search block, and a list of status entries. Each
 * asset nests small objects for its category, product, type, state, depreciation and custom
 * fields. There is no logic here: the classes only carry data plus the equals, hashCode, copy and
 * toString that Kotlin generates.
 */
package com.calvodex.assetexplorer.addloanasset.model

import com.google.gson.annotations.SerializedName

/**
 * Root of the response. When Gson builds these classes through reflection it skips the Kotlin
 * constructor, so a property declared non-null can still be null at runtime if its key is absent
 * from the JSON. responseStatus is a list, not a single object.
 */
data class LoanableAssetsResponse(
    @SerializedName("assets")
    val assets: List<Asset>,
    @SerializedName("list_info")
    val listInfo: ListInfo,
    @SerializedName("response_status")
    val responseStatus: List<ResponseStatus>
) {
    /**
     * One asset row. Properties typed Any take whatever JSON shape arrives: with Gson that is
     * usually a String, Double, Boolean, List, a map for an object, or null. Callers must check
     * the runtime type before use, and numbers arrive as Double even when the JSON value looks
     * like an integer.
     */
    data class Asset(
        @SerializedName("acquisition_date")
        val acquisitionDate: Any,
        @SerializedName("asset_category")
        val assetCategory: AssetCategory,
        @SerializedName("asset_depreciation")
        val assetDepreciation: Any,
        @SerializedName("asset_tag")
        val assetTag: Any,
        @SerializedName("barcode")
        val barcode: String,
        @SerializedName("component_depreciation")
        val componentDepreciation: ComponentDepreciation,
        @SerializedName("current_cost")
        val currentCost: Any,
        @SerializedName("department")
        val department: Any,
        @SerializedName("depreciation")
        val depreciation: Depreciation,
        @SerializedName("device_type")
        val deviceType: Any,
        @SerializedName("discovered_serial_number")
        val discoveredSerialNumber: Any,
        @SerializedName("expiry_date")
        val expiryDate: Any,
        @SerializedName("id")
        val id: String,
        @SerializedName("is_depreciation_calculated")
        val isDepreciationCalculated: Boolean,
        @SerializedName("is_depreciation_configured")
        val isDepreciationConfigured: Boolean,
        @SerializedName("is_loanable")
        val isLoanable: Boolean,
        @SerializedName("loan_end")
        val loanEnd: Any,
        @SerializedName("loan_start")
        val loanStart: Any,
        @SerializedName("location")
        val location: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("operational_cost")
        val operationalCost: Any,
        @SerializedName("org_serial_number")
        val orgSerialNumber: Any,
        @SerializedName("product")
        val product: Product,
        @SerializedName("product_type")
        val productType: ProductType,
        @SerializedName("purchase_cost")
        val purchaseCost: Any,
        @SerializedName("region")
        val region: Any,
        @SerializedName("site")
        val site: Any,
        @SerializedName("state")
        val state: State,
        @SerializedName("sys_description")
        val sysDescription: Any,
        @SerializedName("sysname")
        val sysname: Any,
        @SerializedName("total_cost")
        val totalCost: Any,
        @SerializedName("type")
        val type: Type,
        @SerializedName("udf_fields")
        val udfFields: UdfFields,
        @SerializedName("uptime")
        val uptime: Any,
        @SerializedName("used_by_asset")
        val usedByAsset: Any,
        @SerializedName("user")
        val user: Any,
        @SerializedName("vendor")
        val vendor: Any,
        @SerializedName("warranty_expiry")
        val warrantyExpiry: Any
    ) {
        // Category reference carried as an id and a display name, both strings.
        data class AssetCategory(
            @SerializedName("id")
            val id: String,
            @SerializedName("name")
            val name: String
        )

        // Same JSON shape as Depreciation but a separate type, so values cannot be passed between
        // the two without copying. The percent and salvage value are strings and must be parsed
        // before any arithmetic.
        data class ComponentDepreciation(
            @SerializedName("depreciation_percent")
            val depreciationPercent: String,
            @SerializedName("depreciation_type")
            val depreciationType: DepreciationType,
            @SerializedName("id")
            val id: String,
            @SerializedName("salvage_value")
            val salvageValue: String,
            @SerializedName("useful_life")
            val usefulLife: Any
        ) {
            /**
             * Carries only the id; the nested class is distinct from Depreciation.DepreciationType
             * even though the two share a name.
             */
            data class DepreciationType(
                @SerializedName("id")
                val id: String
            )
        }

        // Depreciation settings for the asset, typed the same way as ComponentDepreciation;
        // usefulLife may be any JSON type or null.
        data class Depreciation(
            @SerializedName("depreciation_percent")
            val depreciationPercent: String,
            @SerializedName("depreciation_type")
            val depreciationType: DepreciationType,
            @SerializedName("id")
            val id: String,
            @SerializedName("salvage_value")
            val salvageValue: String,
            @SerializedName("useful_life")
            val usefulLife: Any
        ) {
            /**
             * Id-only reference, kept separate from the identically named class under
             * ComponentDepreciation.
             */
            data class DepreciationType(
                @SerializedName("id")
                val id: String
            )
        }

        // Product reference; partNo maps the JSON key part_no.
        data class Product(
            @SerializedName("id")
            val id: String,
            @SerializedName("name")
            val name: String,
            @SerializedName("part_no")
            val partNo: String
        )

        // Product type with its own nested asset type reference. internalName and name are
        // separate keys and may hold different text.
        data class ProductType(
            @SerializedName("asset_type")
            val assetType: AssetType,
            @SerializedName("id")
            val id: String,
            @SerializedName("internal_name")
            val internalName: String,
            @SerializedName("name")
            val name: String
        ) {
            /**
             * Carries only an id, like the other reference classes in this model.
             */
            data class AssetType(
                @SerializedName("id")
                val id: String
            )
        }

        // Asset state as an id and name pair.
        data class State(
            @SerializedName("id")
            val id: String,
            @SerializedName("name")
            val name: String
        )

        // Asset type as an id and name pair, distinct from ProductType.AssetType, which holds only
        // an id.
        data class Type(
            @SerializedName("id")
            val id: String,
            @SerializedName("name")
            val name: String
        )

        // Custom fields keyed by exact JSON names. A key that is not listed here is dropped by
        // Gson, so reading a new custom field needs a new property with its matching
        // @SerializedName.
        data class UdfFields(
            @SerializedName("udf_date_1807")
            val udfDate1807: Any,
            @SerializedName("udf_long_1805")
            val udfLong1805: Any,
            @SerializedName("udf_long_1806")
            val udfLong1806: Any,
            @SerializedName("udf_pick_1803")
            val udfPick1803: String,
            @SerializedName("udf_pick_1804")
            val udfPick1804: Any,
            @SerializedName("udf_sline_1801")
            val udfSline1801: String,
            @SerializedName("udf_sline_1802")
            val udfSline1802: String
        )
    }

    /**
     * Paging and query details echoed by the server. rowCount, startIndex and hasMoreRows are the
     * values a caller would read to decide whether to request another page.
     */
    data class ListInfo(
        @SerializedName("has_more_rows")
        val hasMoreRows: Boolean,
        @SerializedName("row_count")
        val rowCount: Int,
        @SerializedName("search_criteria")
        val searchCriteria: List<SearchCriteria>,
        @SerializedName("sort_field")
        val sortField: String,
        @SerializedName("sort_order")
        val sortOrder: String,
        @SerializedName("start_index")
        val startIndex: Int
    ) {
        /**
         * One search condition. Nested conditions sit in children, each joined by its own
         * logicalOperator.
         */
        data class SearchCriteria(
            @SerializedName("children")
            val children: List<Children>,
            @SerializedName("condition")
            val condition: String,
            @SerializedName("field")
            val field: String,
            @SerializedName("value")
            val value: String
        ) {
            /**
             * Nested condition that can hold either a single value or a list in values. Both
             * properties are declared, so callers must check which one the server filled.
             */
            data class Children(
                @SerializedName("condition")
                val condition: String,
                @SerializedName("field")
                val field: String,
                @SerializedName("logical_operator")
                val logicalOperator: String,
                @SerializedName("value")
                val value: String,
                @SerializedName("values")
                val values: List<String>
            )
        }
    }
}
