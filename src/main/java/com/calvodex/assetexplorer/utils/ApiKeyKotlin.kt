/*
 * Holds the string keys for server API fields and a few fixed values. Because they are const, each
 * use is inlined where it appears, and every value must match, character for character, what the
 * server sends or expects.
 */
package com.calvodex.assetexplorer.utils

object ApiKeyKotlin {

    const val MESSAGES = "messages"
    const val RESPONSE_STATUS = "response_status"
    const val STATUS_CODE = "status_code"
    const val FIELD = "field"
    const val MESSAGE = "message"
    const val NAME = "name"
    const val ASSETS = "assets"
    const val VALUE = "value"
    const val ORG_SERIAL_NUMBER = "org_serial_number"
    const val ASSET_TAG = "asset_tag"
    const val CATEGORY = "category"
    const val USER = "user"
    const val BARCODE = "barcode"
    const val SERVICE_TAG = "service_tag"
    const val PURCHASE_COST = "purchase_cost"
    const val EXPIRY_DATE = "expiry_date"
    const val BARCODES = "barcodes"
    const val COMMENTS = "comments"
    const val WARRANTY_EXPIRY = "warranty_expiry"
    const val REGION = "region"
    const val DEPARTMENT = "department"
    const val LOCATION = "location"
    const val STATE = "state"
    const val SITE = "site"
    const val PRODUCT_TYPE = "product_type"
    const val TYPE = "type"
    /**
     * Dotted keys join a parent key and a child key. For example, TYPE_NAME is TYPE plus "." plus
     * NAME, and STATE_NAME, SITE_NAME, PRODUCT_NAME and VENDOR_NAME follow the same form.
     */
    const val TYPE_NAME = "type.name"
    const val STATE_NAME = "state.name"
    const val ACQUISITION_DATE = "acquisition_date"
    const val PRODUCT = "product"
    const val COMPUTER_SYSTEM = "computer_system"
    const val DEPARTMENT_ID = "department.id"
    const val SITE_NAME = "site.name"
    const val PRODUCT_NAME = "product.name"
    const val VENDOR = "vendor"
    const val VENDOR_NAME = "vendor.name"
    const val UDF_FIELDS = "udf_fields"
    /**
     * These two are camelCase, unlike the snake_case keys around them.
     */
    const val IS_VENDOR_BARCODE = "isVendorBarcode"
    const val IS_SERVICE_TAG = "isServiceTag"
    const val CI = "ci"
    const val IS_LOANED = "is_loaned"
    const val LOAN_START = "loan_start"
    const val LOAN_END = "loan_end"
    /**
     * DISPOSED and ALL_ASSETS hold capitalized words rather than key-style names, so any
     * comparison against them needs that exact text.
     */
    const val DISPOSED = "Disposed"
    /**
     * Same value as SITE_NAME, so both constants give the same key.
     */
    const val SITE_SEARCH = "site.name"
    const val ALL_ASSETS = "All Assets"
    const val ID = "id"
    const val SYS_DESCRIPTION = "sys_description"
    const val PRODUCT_TYPE_ID = "product_type.id"
    const val PRODUCT_TYPE_NAME = "product_type.name"
    const val WORKSTATIONS = "workstations"
    const val USED_BY_ASSET = "used_by_asset"
    const val WORKSTATION_UDF_FIELDS = "workstation_udf_fields"
}
