package com.calvodex.sdp.login

import android.app.Application
import com.calvodex.sdp.R
import com.calvodex.sdp.rest.NetWorkResponseResource
import app.network.ApiCallException
import network.setError
import network.setLoading
import network.setSuccess
import app.assets.ui.ResourceState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * MFA verification coroutine:
 * 1) Emit loading, tagged with the backup-code API when a backup code is used
 * 2) Ensure non-empty transaction id
 * 3) Persist the auth token and role code on success
 */
suspend fun MFAViewModel.verifyMfaCode(backupCode: String?, otpCode: String?, mfaSecret: String?) {
    // This check runs before any loading state is emitted, so an offline call leaves
    // transactionLiveData without a loading state.
    if (!checkConnection(transactionLiveData)) return

    // 1) Loading state, tagged when a backup code is used
    if (backupCode != null && !backupCode.isBlank()) {
        transactionLiveData.setLoading("mfa_backup_code_auth_api")
    } else {
        transactionLiveData.setLoading()
    }

    // 2) Transaction id validation early return
    val transactionId = this.transactionId
    // The loading state is already emitted, so this error is what closes it; a blank id never
    // reaches the repository.
    if (transactionId.isNullOrEmpty() || transactionId.isBlank()) {
        transactionLiveData.setError(ApiCallException(getApplication<Application>().getString(R.string.err_operation_failed)))
        return
    }

    // 3) Network call
    val resource = repository.submitRequest(
        transactionId = this.transactionId,
        otpCode = otpCode,
        googleCode = mfaSecret,
        backupCode = backupCode
    ) as NetWorkResponseResource

    // Backup-code attempts tag their outcome with the same name as the loading state at the start.
    // Other attempts use the name the repository returned.
    val currentApiName = if (!backupCode.isNullOrEmpty() && !backupCode.isBlank())
        "mfa_backup_code_auth_api"
    else
        resource.apiName

    // 3.1) Fast error path when success not returned
    if (resource.state != ResourceState.SUCCESS) {
        // Non-success resources are forwarded unchanged, keeping the repository's own api name and
        // exception.
        transactionLiveData.setValue(resource)
        return
    }

    // 4) Type validation early return for non-auth responses
    if (resource.data !is MFAAuthenticateModeResponse) {
        transactionLiveData.setValue(
            NetWorkResponseResource(ResourceState.ERROR, resource.data, resource.exception, currentApiName)
        )
        return
    }

    // 4.1) Status validation early return
    val status = resource.data.responseStatus
    // Only status code "2000" counts as success. A missing responseStatus also fails here.
    if (status?.statusCode != "2000") {
        transactionLiveData.setValue(
            NetWorkResponseResource(ResourceState.ERROR, resource.data, resource.exception, currentApiName)
        )
        return
    }

    // 5) User info validation early return
    val userInfo = resource.data.result.userInfo
    if (userInfo == null) {
        transactionLiveData.setValue(
            NetWorkResponseResource(ResourceState.ERROR, resource.data, resource.exception, currentApiName)
        )
        return
    }

    // 6) Persist auth fields and emit success
    sharedPreferences.setAuthToken(userInfo.authToken)
    sharedPreferences.setRoleCode(userInfo.roleCode.toString())
    // Success carries resource.apiName even for a backup code, unlike the error paths above.
    transactionLiveData.setSuccess(resource.data, resource.apiName)
}

/** Starts [verifyMfaCode] in the view model's scope, for callers written in Java. */
fun MFAViewModel.launchVerifyMfaCode(backupCode: String?, otpCode: String?, mfaSecret: String?): Job =
    viewModelScope.launch { verifyMfaCode(backupCode, otpCode, mfaSecret) }
