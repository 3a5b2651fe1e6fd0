package app.users.search

import androidx.lifecycle.viewModelScope
import com.calvodex.sdp.users.UserViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchDebouncer(
    private val viewModel: UserViewModel,
    private val query: String,
    private val sourceId: String
) {

    suspend fun run() {
        // A newer query cancels this job during the 300 ms wait, so only the latest query fetches.
        // The fetch runs on the main thread, which sets the live data; its request goes to IO.
        delay(300L)

        viewModel.searchJob = viewModel.viewModelScope.launch(Dispatchers.Main) {
            UserListFetcher.fetch(viewModel, sourceId, query)
        }
    }
}
