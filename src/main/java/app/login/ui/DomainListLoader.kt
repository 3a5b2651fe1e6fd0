/*
 * Fetches the domain list for the domain bottom sheet's view model and publishes the outcome on
 * that model's domain live data. load() may first post a loading state. It then fetches domains on
 * the IO dispatcher, rebuilds the model's domainList from a successful DomainsResponse, and sets
 * either a resource or an EMPTY resource on the live data. launch() runs load() in the view
 * model's scope.
 */
package app.login.ui

import android.app.Application
import app.assets.ui.ResourceState
import app.login.listeners.domainsCoroutine
import app.network.ApiCallException
import app.network.postLoading
import com.calvodex.sdp.login.DomainsResponse
import com.calvodex.sdp.login.bottomsheets.DomainBottomSheetViewModel
import com.calvodex.sdp.rest.NetWorkResponseResource
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DomainListLoader(
    private val skipValidation: Boolean,
    private val forceRefresh: Boolean,
    private val domain: String?,
    private val viewModel: DomainBottomSheetViewModel,
) {
    /**
     * The setValue calls run after withContext returns, so they are back on the caller's
     * dispatcher; for launch() that is the view model scope's main dispatcher.
     */
    suspend fun load() {
        val model = viewModel
        val liveData = model.domainLiveData

        // The loading state is posted only when validation is not skipped, no refresh is forced
        // and the domain is null or blank.
        if (!skipValidation && !forceRefresh) {
            if (domain.isNullOrBlank()) {
                liveData.postLoading()
            }
        }

        val resource = withContext(Dispatchers.IO) {
            domainsCoroutine(model.domainRepository)
        }
        // The list is cleared before the state check, so a failed fetch leaves it empty while the
        // failure resource is published.
        model.domainList.clear()

        if (resource.state == ResourceState.SUCCESS) {
            val data = resource.data
            if (data is DomainsResponse) {
                val result = data.result
                val context = model.getApplication<Application>()
                // Entries equal to one string resource are dropped, and a null result or domain
                // list adds nothing.
                model.domainList.addAll(
                    result?.domainsList
                        ?.filter { it != context.getString(2131886786) }
                        ?: emptyList()
                )
                // The resource entry is appended only when neither literal form nor the resource
                // text is already present, so it never appears twice.
                if (!model.domainList.contains("Not in Domain") &&
                    !model.domainList.contains("Not in the domain") &&
                    !model.domainList.contains(context.getString(2131887073))
                ) {
                    model.domainList.add(context.getString(2131887073))
                }
                if (model.domainList.size > 0) {
                    liveData.setValue(resource)
                } else {
                    liveData.setValue(
                        NetWorkResponseResource(
                            ResourceState.EMPTY,
                            null,
                            ApiCallException(context.getString(2131887040)),
                            null,
                            skipValidation,
                            2131231052
                        )
                    )
                }
                return
            }
        }

        // Non-success states and data that is not a DomainsResponse are published unchanged.
        liveData.setValue(resource)
    }

    /** Runs [load] in the view model's scope, for callers written in Java. */
    fun launch(): Job = viewModel.viewModelScope.launch { load() }
}
