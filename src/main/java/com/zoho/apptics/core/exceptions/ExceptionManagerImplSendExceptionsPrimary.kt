/*
 * Builds and sends one exception upload request, marking it true for execute, and stamps the sent
 * ids with the send time. Retry information is read first and becomes the request's three counter
 * fields. The timestamp is written only after execute returns.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.exceptions.ExceptionManagerImpl.ExceptionType
import com.zoho.apptics.core.getSmartId
import com.zoho.apptics.core.getSourceKey
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.user.AppticsUserInfo
import org.json.JSONArray
import java.util.ArrayList

private suspend fun ExceptionManagerImpl.sendExceptionsPrimary(
    network: AppticsNetwork,
    tokenEnc: String,
    deviceInfo: AppticsDeviceInfo,
    userInfo: AppticsUserInfo?,
    type: ExceptionType,
    crashIds: ArrayList<Int>,
    crashesArray: JSONArray
): AppticsResponse {
    // This may be null, and then all three retry fields are sent as null.
    val crashAnalyticsInfo = getRetryInfo(type, crashIds)

    // This is taken before the network call, so the stored time marks the start of sending.
    val timestamp = System.currentTimeMillis()
    // With user info present, the request carries the OS version, user id and org id but no device
    // model. With a null user, it carries only the device model.
    val urlCreator = AppticsHttpService.buildExceptionRequest(
        AppticsModule.isDebugMode,
        type.value,
        "Bearer $tokenEnc",
        deviceInfo.deviceId,
        deviceInfo.appName,
        context.packageName,
        userInfo?.let { deviceInfo.osVersion },
        if (userInfo == null) deviceInfo.deviceModel else null,
        userInfo?.let {
            // An empty user id is sent as null, not as an empty string.
            it.userId.ifEmpty { null }
        },
        userInfo?.orgId,
        buildExceptionPayload(crashesArray, deviceInfo),
        getSmartId(),
        getSourceKey(),
        deviceInfo.buildCode,
        deviceInfo.appVersion,
        crashAnalyticsInfo?.androidCrashAnalyticsCount,
        crashAnalyticsInfo?.androidPendingRecordCount,
        crashAnalyticsInfo?.androidLatestPendingRecordTimestamp
    )
    // True is passed as the second argument to execute, which is the only difference from
    // sendExceptionsSecondary.
    val response = network.execute(urlCreator, true)
    // This runs whatever the response says, and only an exception thrown by execute skips it.
    updatePreviousTimestampToDatabase(type, crashIds, timestamp)
    return response
}
