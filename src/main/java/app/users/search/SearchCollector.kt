/*
 * Takes each query and source pair from the view model's search channel, cancels the search job
 * still running, and launches a new debounced search for the pair in the given scope.
 */
package app.users.search

import com.calvodex.sdp.users.UserViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

class SearchCollector(
    private val viewModel: UserViewModel
) {

    suspend fun run(scope: CoroutineScope) {
        viewModel.searchChannel.consumeEach { (query, sourceId) ->
            viewModel.searchJob?.cancel()

            viewModel.searchJob = scope.launch {
                SearchDebouncer(viewModel, query, sourceId).run()
            }
        }
    }
}
