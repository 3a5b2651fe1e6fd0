package app.users

import android.app.Application
import app.remote.fetchUsers
import com.calvodex.sdp.rest.NetWorkResponseResource
import com.calvodex.sdp.rest.RetrofitApiProvider

/**
 * Where the user lists (mentions, user pickers) load from: [fetchUsers] asks `url` for the users
 * matching the `input_data` JSON.
 */
class UserRepository(
    val context: Application,
    val retrofitHelper: RetrofitApiProvider,
) {
    suspend fun fetchUsers(url: String, inputData: String): NetWorkResponseResource =
        fetchUsers(this, url, inputData)
}
