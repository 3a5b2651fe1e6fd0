package app.remote

import app.network.ApiException
import app.feedback.AppticsHelper
import app.network.ModelTaskHelper
import com.calvodex.sdp.R
import com.calvodex.sdp.base.GeneralViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Posts a connectivity error when offline. Otherwise posts the loading state, tracks the
 * logout event, runs [logoutRequest] on the IO dispatcher and posts its result.
 */
suspend fun generalLogout(viewModel: GeneralViewModel) {
    // Going offline returns before loading is posted or the event is tracked, so observers see
    // only the error.
    if (!viewModel.networkHelper.hasNetworkTransport()) {
        ModelTaskHelper.postError(
            viewModel.liveData,
            ApiException(viewModel.application.getString(R.string.contract_reference_expired)),
            LOG_OUT_REQUEST_NAME,
            false,
            R.drawable.bz301
        )
        return
    }
    ModelTaskHelper.postLoading(viewModel.liveData, LOG_OUT_REQUEST_NAME, false)

    // The event is tracked before the request, so it is counted even when logout fails.
    AppticsHelper.trackEvent("Login", "Logout")
    val resource = withContext(Dispatchers.IO) {
        logoutRequest(viewModel.sytaBexRepository.retrofitHelper)
    }

    // Whatever state logoutRequest produced is posted here, including an ERROR result.
    viewModel.liveData.postValue(resource)
}

private const val LOG_OUT_REQUEST_NAME = "api/v3/app_resources/logout"
