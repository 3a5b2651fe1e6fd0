/*
 * Holds the keys for extras passed between screens: mostly string keys, plus three Int request
 * codes. As const values they are inlined, so the sender and receiver agree only while both use
 * these constants.
 */
package com.calvodex.assetexplorer.utils

object IntentKeysKotlin {

    const val BUNDLE = "bundle"
    const val ASSET_DETAILS = "asset_details"
    const val IS_SCAN_ASSET = "is_scan_asset"
    const val SEARCH_ASSET = "search_asset"
    const val LOAN_START_TIME = "loan_start_time"
    const val ASSET_ID = "asset_id"
    const val SELECTED_USER_ID = "selected_user_id"
    const val USERLIST = "userlist"
    const val IS_QR_CODE = "is_qr_code"
    const val LOAN_ID = "loan_id"
    const val CUSTOM_LOAN_ID = "custom_loan_id"
    const val ASSET_NAME = "asset_name"
    const val ASSET_LIST_TO_RETURN = "asset_list_to_return"
    const val ASSET_LIST_TO_EXTEND = "asset_list_to_extend"
    /**
     * The three request codes have distinct values, so a result callback that compares against
     * them can tell the requests apart.
     */
    const val REQUEST_CODE_1 = 1
    const val EDIT_BARCODE_REQUEST_CODE = 211
    const val EDITED_ASSET_REQUEST_CODE = 2011
    const val REPAIR_STATE_VALUE = "repair_state_value"
    const val SELECTED_SITE_ID = "selected_site_id"
    /**
     * These have the same values as USER and SITE in ApiKeyKotlin, so searching by value finds
     * both.
     */
    const val USER = "user"
    const val SITE = "site"
    const val SITE_LIST = "site_list"
    const val LOAN_TYPE = "loan_type"
    const val ASSET_LIST = "asset_list"
    /**
     * This one, RETURN_LOAN and ADD_LOAN hold readable text with spaces rather than key-style
     * names, so any comparison against them matches that exact text.
     */
    const val NOT_ASSOCIATED_TO_ANY_SITE = "Not associated to any site"
    const val FROM_SUMMARY_PAGE = "from_summary_page"
    /**
     * The value is the shorter "selected_list", which differs from the constant's name.
     */
    const val SELECTED_LIST_ASSETLIST_BOTTOM_SHEET = "selected_list"
    const val RETURN_LOAN = "Return Loan"
    /**
     * Unlike RETURN_LOAN, this one is a snake_case key.
     */
    const val RETURN_LOAN_MULTI_SELECTION = "return_loan_from_multi_selection"
    const val ADD_LOAN = "Add Loan"
    const val IS_ADD_ASSET_RESULT = "add_asset_result"
    const val IS_EDITED_ASSET = "is_edited_asset"
    const val IS_DELETED_ASSET = "is_deleted_asset"
    /**
     * camelCase, unlike the snake_case keys around it.
     */
    const val ADDED_ASSETS = "addedAssets"
    const val IS_PWD_ENCRYPTION_ENABLED = "is_pwd_encryption_enabled"
    /**
     * Unlike the other snake_case keys, this one starts with a capital letter. Keys are
     * case-sensitive, so "Encryption_pw" and "encryption_pw" are different keys.
     */
    const val ENCRYPTION_PASSWORD = "Encryption_pw"
    const val PWD_ENCRYPTION_KEY = "pwd_encryption_key"
    const val WEBVIEW_URL = "webview_url"
    const val WEB_VIEW_TITLE = "webview_title"
    const val EDITED_ASSET = "edited_asset"
    const val START_DATE = "start_date"
    const val END_DATE = "end_date"
    const val LOANED_ASSETS = "loaned_assets"
    const val SUCCESS_COUNT = "success_count"
    const val FAILURE_COUNT = "failure_count"
    const val CURRENT_FILTER = "current_filter"
    const val SCANNED_DETAILS = "scanned_asset_detail"
    const val SCANNED_CODES = "scanned_codes"
    const val SCANNED_RESULT = "scanned_result"
}
