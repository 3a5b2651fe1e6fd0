package com.calvodex.sdp.login

import android.app.Application
import com.calvodex.sdp.R
import com.calvodex.sdp.rest.NetWorkResponseResource
import app.network.ApiCallException
import network.setError
import network.setLoading
import app.assets.ui.ResourceState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * MFA resend coroutine:
 * 1) Validate connectivity and transaction
 * 2) Emit loading state by resend intent
 * 3) Execute resend request and route terminal outcomes
 */
suspend fun MFAViewModel.resendMfaCode(isRetry: Boolean?, isSilent: Boolean?) {
    // 1) Connectivity guard
    if (!checkConnection()) return

    // 2) Transaction guard
    val transactionId = this.transactionId
    // The connectivity check above runs first; this error is emitted without a preceding loading
    // state.
    if (transactionId.isNullOrEmpty() || transactionId.isBlank()) {
        mfaStateLiveData.setError(ApiCallException(getApplication<Application>().getString(R.string.err_operation_failed)))
        return
    }

    // 3) Loading state by retry flag
    if (isSilent == true) {
        // A silent request shows no loading state.
    } else if (isRetry == true) {
        // The tag here must match currentApiName below, so loading and outcome pair up for a
        // resend.
        mfaStateLiveData.setLoading("mfa_resend_api")
    } else {
        mfaStateLiveData.setLoading()
    }

    // 4) Network execution
    val resource = repository.submitRequest(
        transactionId = this.transactionId,
        isResend = isRetry,
        isInitiate = isSilent
    ) as NetWorkResponseResource

    // 4.1) Nothing is emitted for a silent request
    if (isSilent == true) return

    // A resend reports under "mfa_resend_api" whatever the repository names the call.
    val currentApiName = if (isRetry == true) "mfa_resend_api" else resource.apiName

    // 5) Error-first routing
    if (resource.state != ResourceState.SUCCESS) {
        mfaStateLiveData.setValue(
            NetWorkResponseResource(ResourceState.ERROR, resource.data, resource.exception, currentApiName)
        )
        return
    }

    // 6) Type validation
    if (resource.data !is MFAAuthenticateModeResponse) {
        mfaStateLiveData.setValue(
            NetWorkResponseResource(ResourceState.ERROR, resource.data, resource.exception, currentApiName)
        )
        return
    }

    // 7) Status validation
    val status = resource.data.responseStatus
    if (status?.statusCode != "2000") {
        mfaStateLiveData.setValue(
            NetWorkResponseResource(ResourceState.ERROR, resource.data, resource.exception, currentApiName)
        )
        return
    }

    // 7.1) Keep the MFA result unless this was a resend
    if (isRetry != true) {
        // A resend leaves the earlier mfaResult in place, so it still holds the result from the
        // initial request.
        mfaResult = resource.data.result
    }

    // 7.2) Success emit
    mfaStateLiveData.setValue(
        NetWorkResponseResource(ResourceState.SUCCESS, resource.data, apiName = currentApiName)
    )
}

/** Starts [resendMfaCode] in the view model's scope, for callers written in Java. */
fun MFAViewModel.launchResendMfaCode(isRetry: Boolean?, isSilent: Boolean?): Job =
    viewModelScope.launch { resendMfaCode(isRetry, isSilent) }
