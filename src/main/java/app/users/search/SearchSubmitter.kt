/*
 * Turns a caller's search request into channel traffic. A non-null query is sent with its source
 * to the view model's search channel for debouncing. A null query starts nothing and cancels
 * whatever search job is pending or fetching.
 */
package app.users.search

import androidx.lifecycle.viewModelScope
import com.calvodex.sdp.users.UserViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object SearchSubmitter {

    suspend fun submit(
        viewModel: UserViewModel,
        query: String?,
        sourceId: String
    ) {
        if (query != null) {
            viewModel.searchChannel.send(query to sourceId)
        } else {
            viewModel.searchJob?.cancel()
        }
    }

    /** Starts [submit] in the view model's scope, for callers written in Java. */
    @JvmStatic
    fun launch(viewModel: UserViewModel, query: String?, sourceId: String): Job =
        viewModel.viewModelScope.launch { submit(viewModel, query, sourceId) }
}
