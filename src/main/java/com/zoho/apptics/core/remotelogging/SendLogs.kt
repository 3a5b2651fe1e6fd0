/*
 * Uploads a batch of buffered log entries for a range of log files. It parses the range string
 * into start and end file numbers and wraps the log text in a JSON object. It then hands the send
 * to the manager's retry policy, which supplies the network, token, device and user info on each
 * attempt. A malformed range or unparsable log text gives an invalid response without any network
 * call.
 */
package com.zoho.apptics.core.remotelogging

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.compressPayload
import com.zoho.apptics.core.getPortalId
import com.zoho.apptics.core.getProjectId
import com.zoho.apptics.core.network.AppticsRequest
import com.zoho.apptics.core.network.AppticsResponse
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject

internal suspend fun CoroutineScope.sendLogs(manager: RemoteLogsManagerImpl, range: String, logs: String): AppticsResponse {
    // "4-x" splits into two parts and gives the pair (4, -1), while "2-7-x" splits into three
    // parts and gives (2, 7); any other part count gives null.
    val rangeList = range.split("-")
    val rangePair: Pair<Int, Int>? = try {
        when(rangeList.size) {
            2 -> {
                val start = rangeList[0].toInt()
                val end = -1
                Pair(start, end)
            }
            3 -> {
                val start = rangeList[0].toInt()
                val end = rangeList[1].toInt()
                Pair(start, end)
            }
            else -> {
                null
            }
        }
    } catch (t: Throwable) {
        // A non-numeric start or end, such as "a-x", throws NumberFormatException here and ends as
        // an invalid response.
        DebugLogger.logError("AppticsRemoteLogger", t)
        null
    }
    rangePair ?: return AppticsResponse.invalidResponse()
    val logsAsJson:JSONObject? = try {
        // The logs text holds an opened JSON array without its closing bracket, so "[{..},{..}"
        // becomes "[{..},{..}]" before parsing.
        val logsArray = JSONArray("$logs]")
        JSONObject().apply { put("logs", logsArray) }
    } catch (e: Throwable) {
        DebugLogger.logErrorWithInstance("AppticsRemoteLogger:\n${e.stackTraceToString()}")
        null
    }
    logsAsJson?.let {
        return manager.retryPolicy.retry(fromLogFileNumber = rangePair.first, toLogFileNumber = rangePair.second) { network, token, deviceInfo, userInfo ->
            it.put("meta", deviceInfo.toJson()!!)
            // The compressed body goes with the "Content-Encoding: application/gzip" header set
            // below, which makes AppticsNetworkImpl write it as ISO-8859-1 so its bytes pass
            // through unchanged.
            val body = compressPayload(manager.context, it.toString())
            val isDebugModeEnabled = AppticsModule.debugMode
            val accessId = deviceInfo.mapId
            val appId = deviceInfo.apId
            val apptVersionFilter = deviceInfo.appVersionId
            val frameworkFilter = deviceInfo.frameworkId
            val bearerToken = "Bearer $token"
            // Only one of deviceid and anondeviceid is sent: deviceid when user info exists, and
            // anondeviceid when it does not.
            val deviceId = userInfo?.let { deviceInfo.deviceId }
            val anonDeviceId = if (userInfo == null) deviceInfo.anonymousDeviceId else null
            // A blank customer group id is dropped, so no empty query parameter is sent.
            val customerGroupId = userInfo?.customerGroupId?.takeIf { group -> group.isNotBlank() }
            val userIdFilter = userInfo?.userId
            val zuidFilter = getPortalId()
            val projectId = getProjectId()
            val searchPath = if(isDebugModeEnabled) "/sdk/v1/$zuidFilter/$projectId/debug/log/add" else "/sdk/v1/$zuidFilter/$projectId/log/add"
            val queryParams = hashMapOf(
                "appversionid" to apptVersionFilter,
                "frameworkid" to frameworkFilter
            )
            deviceId?.let { queryParams.put("deviceid", it) }
            anonDeviceId?.let { queryParams.put("anondeviceid", it) }
            customerGroupId?.let { queryParams.put("customergroupid", it) }
            userIdFilter?.let { queryParams.put("userid", it) }
            val appticsRequest = AppticsRequest.Builder(url = searchPath).apply {
                headers = hashMapOf("Authorization" to bearerToken, "mapid" to accessId).apply {
                    put("apid", appId)
                    put("Content-Encoding", "application/gzip")
                }
                this.queryParams = queryParams
                this.body = body
            }.build()

            // Passing false selects the 10-second timeouts, since a compressed log upload can take
            // longer than the short mode allows.
            val response = network.callWith(appticsRequest, false)
            return@retry response
        }
    }
    // This is reached only when the log text failed to parse as JSON.
    return AppticsResponse.invalidResponse()
}
