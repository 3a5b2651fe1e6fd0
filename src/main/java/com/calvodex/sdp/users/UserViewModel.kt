package com.calvodex.sdp.users

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.ConnectivityChecker
import app.remote.BaseViewModel
import app.sytabex.data.SytaBexRepository
import app.users.UserRepository
import app.users.search.SearchCollector
import com.calvodex.sdp.rest.NetWorkResponseResource
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * The user search behind the mention and user pickers: queries sent to [searchChannel] (query to
 * source url) are debounced by [SearchCollector] and their results posted to [usersLiveData].
 */
class UserViewModel(
    application: Application,
    networkHelper: ConnectivityChecker,
    val activityDelegate: UserRepository,
    val sytaBexRepository: SytaBexRepository,
) : BaseViewModel(application, networkHelper) {

    val usersLiveData = MutableLiveData<NetWorkResponseResource>()

    val searchChannel = Channel<Pair<String, String>>(Channel.UNLIMITED)

    var searchJob: Job? = null

    init {
        viewModelScope.launch { SearchCollector(this@UserViewModel).run(this) }
    }

    override fun getDefaultEvent(): MutableLiveData<NetWorkResponseResource> = usersLiveData
}
