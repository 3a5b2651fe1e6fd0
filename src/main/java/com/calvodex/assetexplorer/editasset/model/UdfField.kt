package com.calvodex.assetexplorer.editasset.model

/**
 * One user-defined field of the asset or workstation metainfo. id and type keep the raw JSON text
 * (quotes included); href is the pick list's values path.
 */
class UdfField {
    var id: String? = null
    var fieldName: String? = null
    var displayName: String? = null
    var displayType: String? = null
    var type: String? = null
    var defaultValue: String? = null
    var href: String? = null
}
