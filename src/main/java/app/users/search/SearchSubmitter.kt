package app.users.search

import com.calvodex.sdp.users.UserViewModel

object SearchSubmitter {

    suspend fun submit(
        viewModel: UserViewModel,
        query: String?,
        sourceId: String
    ) {
        // A null query cancels any pending search instead of queuing a new one.
        if (query != null) {
            viewModel.searchChannel.send(query to sourceId)
        } else {
            viewModel.searchJob?.cancel()
        }
    }
}
