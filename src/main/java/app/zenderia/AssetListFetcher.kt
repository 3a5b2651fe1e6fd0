/*
 * Builds the JSON body for one page of the asset list and, when a connection is available, fetches
 * it and publishes the result through the view model's asset live data. The body always asks for
 * 50 rows sorted by id in ascending order, with a fixed set of fields, starting at the given
 * index. A non-blank query adds search criteria built from the stored search filters: one
 * contains-condition on the first filter field and OR-joined children for the others. Without a
 * connection nothing is posted and the live data keeps its value.
 */
package app.zenderia

import app.network.ModelTaskHelper
import com.calvodex.sdp.assets.listing.AllAssetsViewModel
import com.calvodex.sdp.rest.NetWorkResponseResource
import app.json.JsonObjectBuilder
import com.google.gson.Gson as GsonParser

suspend fun AllAssetsViewModel.loadAssetPage(startIndex: Int, query: String?) {
    // True for any start index above 0, and passed to the repository call as its last argument.
    val javaClass: Boolean = startIndex > 0
    val rootObj: JsonObjectBuilder = JsonObjectBuilder()
    val listInfo: JsonObjectBuilder = JsonObjectBuilder()
    listInfo.put("row_count", 50)
    listInfo.put("sort_field", "id")
    listInfo.put("sort_order", "asc")

    val arr: Array<String> = arrayOf(
        "id", "name", "state", "product", "barcode",
        "product_type", "module", "user", "department", "site", "org_serial_number",
        "type", "vendor", "purchase_cost", "acquisition_date",
        "expiry_date", "warranty_expiry", "udf_fields"
    )
    listInfo.put("fields_required", arr)
    listInfo.put("start_index", startIndex)
    if (!query.isNullOrBlank()) {
        // Workstation mode reads a separate stored filter list from the one the asset screen uses.
        val filters: List<String> = if (isWorkstation()) {
            sharedPreferences.getWorkstationSearchFilters()
        } else {
            sharedPreferences.getAssetSearchFilters()
        }
        // When a query is given, the stored filter list must hold at least one field name; the
        // first one becomes the primary search field.
        val name: String = filters.get(index = 0)
        val function: List<String>
        if (filters.size > 1) {
            val subLs = filters.subList(1, filters.size)
            function = subLs
        } else {
            function = emptyList()
        }

        val obj: JsonObjectBuilder = JsonObjectBuilder()
        obj.put("condition", "contains")
        obj.put("field", name)
        obj.put("value", query)
        // For example the filters name, barcode and serial give a contains-condition on name with
        // two children, barcode and serial, each joined by OR and matching the same query.
        if (function.isNotEmpty()) {
            val values: MutableList<JsonObjectBuilder> = ArrayList()
            for (field: String in function) {
                // A new builder for each child, separate from the request's root builder.
                val rootObj: JsonObjectBuilder = JsonObjectBuilder()
                rootObj.put("field", field)
                rootObj.put("condition", "contains")
                rootObj.put("logical_operator", "OR")
                rootObj.put("value", query)
                values.add(rootObj.build())
            }
            obj.put("children", values)
        }
        listInfo.put("search_criteria", obj.build())
    }
    rootObj.put("list_info", listInfo.build())
    val obj: JsonObjectBuilder = rootObj.build()
    val json: String = GsonParser().toJson(obj)
    if (checkConnection()) {
        // The load-more flag is true for any start index other than 0; the loading state is posted
        // before the request so observers can show progress.
        ModelTaskHelper.postLoadingState(assetsLiveData, "entity_list_url", startIndex != 0)
        val pluralName: String = AllAssetsViewModel.getApiPluralName(this)
        val singularName: String = AllAssetsViewModel.getApiPluralName(this)
        val resource: NetWorkResponseResource = repository.fetchList(pluralName, singularName, json, javaClass)
        // The fetched resource, success or failure, replaces the live data value for observers.
        assetsLiveData.setValue(resource)
        return
    }
    return
}
