/*
 * Wraps paging settings in a map that Gson writes under "list_info"; the defaults give start 1 and
 * 100 rows.
 */
package com.calvodex.assetexplorer.addasset.model

import com.google.gson.annotations.SerializedName

class AEListInfo(startIndex: Int = 1, rowCount: Int = 100) {

    @SerializedName("list_info")
    val listInfo: HashMap<String, Any> = hashMapOf()

    init {
        listInfo.put("start_index", startIndex)
        listInfo.put("row_count", rowCount)
    }

}
