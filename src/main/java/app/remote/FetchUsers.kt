/*
 * Requests one page of users by start index and row count through the repository's API service,
 * and maps the ApiResult into a NetWorkResponseResource tagged with the users endpoint path.
 */
package app.remote

import app.assets.ui.ResourceState
import app.network.ApiResult
import app.users.UserRepository
import com.calvodex.sdp.rest.NetWorkResponseResource

/**
 * Fetches users from `api/v3/users` and wraps the result in a [NetWorkResponseResource].
 */
suspend fun fetchUsers(
    repository: UserRepository,
    startIndex: String,
    rowCount: String,
): NetWorkResponseResource {

    val response = repository.retrofitHelper.apiService.run {
        getUsersByUrl(
            startIndex,
            rowCount,
        )
    }
    // A Failure keeps its error with no data, while a Success passes the raw response value
    // through unparsed with no error.
    return when (response) {
        is ApiResult.Failure -> {
            NetWorkResponseResource(
                ResourceState.ERROR,
                null,
                response.error,
                "api/v3/users"
            )
        }

        is ApiResult.Success -> {
            NetWorkResponseResource(
                ResourceState.SUCCESS,
                response.value,
                null,
                "api/v3/users"
            )
        }
    }
}
