package com.zoho.apptics.core.network

import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.user.AppticsUserInfo

interface AppticsAuthProtocol {
    suspend fun makeNetworkRequestWithAuth(
        deviceId: Int,
        userId: Int,
        requestFunction: suspend (AppticsNetwork, String, AppticsDeviceInfo, AppticsUserInfo?) -> AppticsResponse
    ): AppticsResponse

    /**
     * Posts an exception report (type fatal, nonfatal or anr) for the device's row and the user's
     * row, with the attempt counts of the batch.
     */
    suspend fun sendExceptions(
        deviceInfo: AppticsDeviceInfo, userRowId: Int, type: String, payload: String,
        retryInfo: com.zoho.apptics.core.exceptions.RetryInfo?, isRetry: Boolean
    ): AppticsResponse

    suspend fun request(
        deviceId: Int,
        userId: Int,
        requestFunction: suspend (AppticsNetwork, String, AppticsDeviceInfo, AppticsUserInfo?) -> AppticsResponse
    ): AppticsResponse = makeNetworkRequestWithAuth(deviceId, userId, requestFunction)

    suspend fun makeRequestWithAuthUsingPreFetchedValues(
        deviceId: Int,
        userId: Int,
        requestFunction: suspend (AppticsNetwork, String, AppticsDeviceInfo, AppticsUserInfo?) -> AppticsResponse
    ): AppticsResponse
}
