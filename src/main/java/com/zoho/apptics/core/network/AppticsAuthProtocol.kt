package com.zoho.apptics.core.network

import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.user.AppticsUserInfo

interface AppticsAuthProtocol {
    suspend fun makeNetworkRequestWithAuth(
        deviceId: Int,
        userId: Int,
        requestFunction: suspend (AppticsNetwork, String, AppticsDeviceInfo, AppticsUserInfo?) -> AppticsResponse
    ): AppticsResponse

    suspend fun makeRequestWithAuthUsingPreFetchedValues(
        deviceId: Int,
        userId: Int,
        requestFunction: suspend (AppticsNetwork, String, AppticsDeviceInfo, AppticsUserInfo?) -> AppticsResponse
    ): AppticsResponse
}
