/*
 * Sends an exception batch in the same way as sendExceptionsPrimary, except that false is passed
 * to execute. Retry information, device and app details, user fields and the payload built from
 * crashesArray form the request, and then the ids are stamped with the pre-request time.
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

private suspend fun ExceptionManagerImpl.sendExceptionsSecondary(
    network: AppticsNetwork,
    tokenEnc: String,
    deviceInfo: AppticsDeviceInfo,
    userInfo: AppticsUserInfo?,
    type: ExceptionType,
    crashIds: ArrayList<Int>,
    crashesArray: JSONArray
): AppticsResponse {
    // A null result leaves the crash analytics count, pending count and latest pending timestamp
    // fields null.
    val crashAnalyticsInfo = getRetryInfo(type, crashIds)
    // Captured before sending, so slow network replies do not shift the stored time.
    val timestamp = System.currentTimeMillis()
    // The OS version and user fields are sent only when userInfo is non-null, and the device model
    // only when it is null. A blank user id is sent as null.
    val urlCreator = AppticsHttpService.buildExceptionRequest(
        AppticsModule.isDebugMode,
        type.value,
        "Bearer $tokenEnc",
        deviceInfo.deviceId,
        deviceInfo.appName,
        context.packageName,
        userInfo?.let { deviceInfo.osVersion },
        if (userInfo == null) deviceInfo.deviceModel else null,
        userInfo?.let { if (it.userId.isEmpty()) null else it.userId },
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
    // False is the flag that separates this call from the primary sender's.
    val response = network.execute(urlCreator, false)
    // A thrown exception from execute leaves previous timestamps unchanged, while any returned
    // response updates them.
    updatePreviousTimestampToDatabase(type, crashIds, timestamp)
    return response
}
