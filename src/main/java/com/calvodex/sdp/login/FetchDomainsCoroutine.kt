/*
 * Loads the list of login domains and publishes it on errorData as a SUCCESS resource, so the UI
 * always gets something to pick from once a request is made. The fetch runs on the IO dispatcher,
 * drops one placeholder entry and adds the "none" entry when no "not in domain" entry is present.
 * launchFetchDomains starts it in viewModelScope.
 */
package com.calvodex.sdp.login

import android.app.Application
import com.calvodex.sdp.R
import com.calvodex.sdp.rest.NetWorkResponseResource
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.setLoading
import app.assets.ui.ResourceState

/**
 * Domains fetch coroutine:
 * 1) Guard credentials and connectivity
 * 2) Call domains endpoint
 * 3) Normalize and emit domain list
 */
suspend fun LoginViewModel2.fetchDomains() {
    // 1) Credential guard
    if (settings.getLoginName().isBlank()) return
    // Both stored names must be set; otherwise it returns before emitting anything, not even a
    // loading state.
    if (storedUsername.isBlank()) return

    // 2) Connectivity guard
    if (!checkConnection(errorData)) return

    // Loading is tagged with the endpoint path, the same apiName used by both later emits, so
    // observers can pair them.
    errorData.setLoading("/api/v3/app_resources/domains")

    // 3) Network call
    val resourceDomainResponse = withContext(Dispatchers.IO) {
        repository.getDomains()
    } as NetWorkResponseResource

    // 4) Success/data validation; falls back to the single "none" entry
    if (resourceDomainResponse.state != ResourceState.SUCCESS || resourceDomainResponse.data !is DomainsResponse) {
        // Failures are reported as SUCCESS with a one-item list holding only the "none" string, so
        // the picker still has a choice.
        errorData.setValue(
            NetWorkResponseResource(
                ResourceState.SUCCESS,
                arrayListOf(getApplication<Application>().getString(R.string.none)),
                apiName = "/api/v3/app_resources/domains"
            )
        )
        return
    }

    val domainsList = arrayListOf<String>()

    // 5) Response payload extraction
    val currentDomains = resourceDomainResponse.data.result?.domainsList
    // A null result or null list gives an empty list here, which then receives only the "none"
    // entry.
    val filteredCurrent = currentDomains?.filter { entry ->
        entry != getApplication<Application>().getString(R.string.not_part_subdomain)
    } ?: emptyList<String>()

    domainsList.addAll(filteredCurrent)

    // For example, ["corp", "Not in Domain"] is emitted unchanged, while ["corp"] becomes ["corp",
    // none].
    if (
        !domainsList.contains("Not in Domain") &&
        !domainsList.contains("Not in the domain") &&
        !domainsList.contains(getApplication<Application>().getString(R.string.none))
    ) {
        domainsList.add(getApplication<Application>().getString(R.string.none))
    }

    // 6) Emit normalized domains
    errorData.setValue(
        NetWorkResponseResource(ResourceState.SUCCESS, domainsList, apiName = "/api/v3/app_resources/domains")
    )
}

/** Starts [fetchDomains] in the view model's scope. */
fun LoginViewModel2.launchFetchDomains(): Job = viewModelScope.launch { fetchDomains() }
