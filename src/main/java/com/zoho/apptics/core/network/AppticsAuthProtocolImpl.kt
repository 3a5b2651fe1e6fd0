/*
 * Sends authenticated requests to the Apptics server: each path loads the stored device info by
 * row id, picks the user auth key when userId is not -1 and the device auth key otherwise, fetches
 * a token from the JWT manager and passes network, token, device and user info to a
 * caller-supplied request function. The full path syncs the device first, may swap in the current
 * device info, resets Apptics on some error codes and retries once on session expiry; the
 * pre-fetched path does none of this. sendExceptions builds an exception upload and picks the path
 * by isRetry.
 */
package com.zoho.apptics.core.network

import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.ResetApptics
import com.zoho.apptics.core.exceptions.RetryInfo
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.jwt.AppticsJwtManager
import com.zoho.apptics.core.user.AppticsUserInfo
import com.zoho.apptics.core.user.AppticsUserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AppticsAuthProtocolImpl(private val appticsNetwork: AppticsNetwork, private val appticsJwtManager: AppticsJwtManager,
    private val appticsDeviceManager: AppticsDeviceManager, private val appticsUserManager: AppticsUserManager, private val appticResetManager: ResetApptics
): AppticsAuthProtocol {

    /**
     * Runs on Dispatchers.IO; a missing device row, failed sync, null key or missing token each
     * returns a failure before requestFunction is called, and requestFunction runs at most twice.
     */
    override suspend fun makeNetworkRequestWithAuth(deviceId: Int, userId: Int, requestFunction: suspend (AppticsNetwork, String, AppticsDeviceInfo, AppticsUserInfo?) -> AppticsResponse): AppticsResponse = withContext(Dispatchers.IO) {

        var deviceInfo = appticsDeviceManager.getDeviceInfo(deviceId) ?: return@withContext AppticsResponse.failure()
        var userInfo: AppticsUserInfo? = null

        // A failed sync is returned as is, so the caller sees the sync's status code rather than
        // one from the request.
        val syncDeviceInfoResponse = appticsDeviceManager.syncDevice(0)
        if (!syncDeviceInfoResponse.isSuccess) return@withContext syncDeviceInfoResponse

        // Signed-in users come from the user module (AppticsUser), which this build does not
        // hold, so every request goes out for the anonymous device (userId -1).

        val currentDeviceInfo = appticsDeviceManager.getCurrentDeviceInfo() ?: error("Apptics current device info is null.")
        // replace invalid info for certain cases
        deviceInfo = if (deviceInfo.appId == -1L || deviceInfo.orgId == -1L ||
            deviceInfo.userAuthKey.isEmpty() || deviceInfo.portalId == -1L || deviceInfo.projectId == -1L
        ) {
            // If any of appId, orgId, portalId or projectId is -1, or userAuthKey is empty, the
            // current device info replaces the stored row; for example, a row with orgId -1 goes
            // out under the current device's ids. A null current device info throws
            // IllegalStateException above.
            currentDeviceInfo
        } else {
            deviceInfo
        }

        if (deviceInfo.key() == null) {
            return@withContext AppticsResponse.failure()
        }

        val authKey = if (userId != -1) deviceInfo.userAuthKey else deviceInfo.deviceAuthKey

        val token = appticsJwtManager.fetchToken(authKey) ?: return@withContext AppticsResponse.failure()
        val response = requestFunction(appticsNetwork, token, deviceInfo, userInfo)

        // The reset does not end the call: the failed response still goes on to the expiry check
        // below.
        if (!response.isSuccess && (response.statusCode == AppticsResponse.StatusCodes.INVALID_DATA ||
            response.statusCode == AppticsResponse.StatusCodes.INVALID_ATTEMPT)) {
            // Reset Apptics when the server reports invalid data or an invalid attempt
            appticResetManager.reset()
        }

        // Only a failure with SESSION_TOKEN_EXPIRED reaches the retry; the retried response is
        // returned without a reset check or another retry.
        if (response.isSuccess || response.statusCode != AppticsResponse.StatusCodes.SESSION_TOKEN_EXPIRED) {
            return@withContext response
        }

        // making the request again in-case of token expiry
        val authKeyInCaseOfError = if (userId != -1) deviceInfo.userAuthKey else deviceInfo.deviceAuthKey
        val tokenInCaseOfError = appticsJwtManager.fetchToken(authKeyInCaseOfError, forceRefresh = true) ?: return@withContext AppticsResponse.failure()
        return@withContext requestFunction(appticsNetwork, tokenInCaseOfError, deviceInfo, userInfo)
    }

    /**
     * Unlike the full path, this one has no device sync, no swap to the current device info, no
     * reset and no retry: a stored row with any -1 id or an empty userAuthKey fails at once.
     */
    override suspend fun makeRequestWithAuthUsingPreFetchedValues(deviceId: Int, userId: Int, requestFunction: suspend (AppticsNetwork, String, AppticsDeviceInfo, AppticsUserInfo?) -> AppticsResponse): AppticsResponse = withContext(Dispatchers.IO) {

        val deviceInfo = appticsDeviceManager.getDeviceInfo(deviceId) ?: return@withContext AppticsResponse.failure()
        var userInfo: AppticsUserInfo? = null

        if (deviceInfo.appId == -1L || deviceInfo.orgId == -1L ||
            deviceInfo.userAuthKey.isEmpty() || deviceInfo.portalId == -1L || deviceInfo.projectId == -1L) {
            return@withContext AppticsResponse.failure()
        }


        // Reject users with an empty email or a phone number without country code
        if (userInfo != null) {
            if (userInfo.email?.isEmpty() == true) {
                return@withContext AppticsResponse.failure()
            } else if (!userInfo.phone.isNullOrBlank() && userInfo.countryCode.isBlank()) {
                return@withContext AppticsResponse.failure()
            }
        }

        val authKey = if (userId != -1) deviceInfo.userAuthKey else deviceInfo.deviceAuthKey
        // skipCache is set on every call here, while the full path passes forceRefresh only on its
        // retry.
        val token = appticsJwtManager.fetchToken(authKey, skipCache = true) ?: return@withContext AppticsResponse.failure()
        val response = requestFunction(appticsNetwork, token, deviceInfo, userInfo)

        return@withContext response
    }

    override suspend fun sendExceptions(
        deviceInfo: AppticsDeviceInfo, userRowId: Int, type: String, payload: String,
        retryInfo: RetryInfo?, isRetry: Boolean
    ): AppticsResponse {
        // The lambda reads ids from the device info handed in by the auth path, which on the full
        // path may be the current device info rather than the deviceInfo argument; the user info
        // is ignored, and attempt and firstattempttime are added only when retryInfo and that
        // field are non-null.
        val request: suspend (AppticsNetwork, String, AppticsDeviceInfo, AppticsUserInfo?) -> AppticsResponse = { network, token, device, _ ->
            val params = hashMapOf(
                "anondeviceid" to device.anonymousDeviceId,
                "appversionid" to device.appVersionId,
                "frameworkid" to device.frameworkId
            )
            retryInfo?.retryCount?.let { params["attempt"] = it.toString() }
            retryInfo?.firstAttemptTimestamp?.let { params["firstattempttime"] = it.toString() }
            val headers = hashMapOf(
                "Authorization" to "Bearer $token", "mapid" to device.mapId, "apid" to device.apid,
                "Content-Encoding" to "application/gzip"
            )
            network.callWith(AppticsHttpService.buildExceptionRequest(type, AppticsModule.debugMode, headers, params, payload), false)
        }
        // A retried batch goes out with the stored device info as it is, without registering anew.
        return if (isRetry) makeRequestWithAuthUsingPreFetchedValues(deviceInfo.rowId, userRowId, request)
        else makeNetworkRequestWithAuth(deviceInfo.rowId, userRowId, request)
    }
}
