/*
 * Loads one page of users for a source. It checks the connection, marks the view model's user live
 * data as loading, and encodes a name-sorted list request with Gson. It then runs the fetch on the
 * IO dispatcher and writes the result into the same live data.
 */
package app.users.search

import app.network.setLoading
import com.google.gson.Gson
import com.calvodex.sdp.users.UserViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object UserListFetcher {

    suspend fun fetch(
        viewModel: UserViewModel,
        sourceId: String,
        query: String?
    ) {
        // Without a connection, the live data is not touched and keeps its previous value.
        if (!viewModel.checkConnection()) return

        val liveData = viewModel.usersLiveData
        liveData.setLoading("api/v3/users")

        val request = buildMap<String, Any> {
            put("list_info", buildMap<String, Any> {
                put("row_count", 50)
                put("sort_field", "name")
                put("sort_order", "asc")

                // A null query asks for the first 50 users unfiltered; otherwise a single name
                // "like" criterion narrows the list.
                if (query != null) {
                    val criteria = buildMap<String, Any> {
                        put("field", "name")
                        put("condition", "like")
                        put("logical_operator", "and")
                        put("value", query)
                    }

                    put("search_criteria", arrayOf(criteria))
                }
            })
        }

        val requestJson = Gson().toJson(request)
        val activityDelegate = viewModel.activityDelegate

        val result = withContext(Dispatchers.IO) {
            activityDelegate.fetchUsers(sourceId, requestJson)
        }

        liveData.value = result
    }
}
