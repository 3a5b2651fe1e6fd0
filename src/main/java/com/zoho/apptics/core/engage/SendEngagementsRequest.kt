/*
 * Builds one engagement upload request, sends it and records the sync time. Device meta is added
 * to the caller's JSON, which then becomes the body via buildRequestBody; next come the retry
 * stats for the sync type and a timestamp. If the first event's id reads as a long, the v1_1 path
 * is used, otherwise the portal and project path, and both share the headers and identity params.
 * Once callWith returns, the timestamp is stored for the sync type and the response is returned
 * unchecked.
 */
package com.zoho.apptics.core.engage

import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.buildRequestBody
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.getPortalId
import com.zoho.apptics.core.getProjectId
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsRequest
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.user.AppticsUserInfo
import org.json.JSONObject
import java.util.HashMap

internal suspend fun AppticsEngagementManagerImpl.sendEngagementsRequest(
    network: AppticsNetwork,
    authToken: String,
    deviceInfo: AppticsDeviceInfo,
    userInfo: AppticsUserInfo?,
    jsonArrayRequestParams: JSONObject,
    syncType: Int
):
        AppticsResponse {
    // Mutates the caller's object and replaces any existing meta key; the !! throws if getMetaJson
    // yields null.
    jsonArrayRequestParams.put("meta", deviceInfo.getMetaJson()!!)
    // Built after meta is added so the body includes it; later changes to the JSON would not reach
    // it.
    val payload = buildRequestBody(this.context, jsonArrayRequestParams.toString())

    // May return null, in which case attempt, firstattempttime and lst are all left out of params.
    val engagementStatsInfo = this.updateAndGetEngagementData(syncType)
    // Taken before the network call, so the stored time marks when the attempt started.
    val updatedStatsTime = System.currentTimeMillis()
    // The first event's "event" value must be readable as a long to use the v1_1 endpoint
    val hasNumericEventIds = jsonArrayRequestParams.has("events") &&
            jsonArrayRequestParams.getJSONArray("events").let { events ->
                events.length() != 0 && try {
                    // getLong accepts 42 or "42" but throws for "launch" or a non-object entry,
                    // which lands in the catch and selects the legacy path.
                    events.getJSONObject(0).getLong("event")
                    true
                } catch (e: Exception) {
                    false
                }
            }
    val request = if (hasNumericEventIds) {
        AppticsRequest.Builder("/sdk/api/apptics/v1_1/engagement/add").apply {
            headers = hashMapOf(
                "Authorization" to "Bearer $authToken",
                "mapid" to deviceInfo.mapid,
            ).apply {
                put("apid", deviceInfo.apid)
                put("Content-Encoding", "application/gzip")
            }
            params = HashMap<String, String>().apply {
                // deviceid is sent only with a known user and anondeviceid only without one, so at
                // most one of them goes out.
                userInfo?.run { deviceInfo.deviceId }?.let { put("deviceid", it) }
                (if (userInfo == null) deviceInfo.anonymousDeviceId else null)?.let { put("anondeviceid", it) }
                val customerGroupId = userInfo?.orgId
                // A null or blank orgId, such as "  ", adds no customergroupid.
                if (!customerGroupId.isNullOrBlank()) put("customergroupid", customerGroupId)
                userInfo?.userId?.let { put("userid", it) }
                engagementStatsInfo?.retryCount?.toString()?.let { put("attempt", it) }
                engagementStatsInfo?.firstAttemptTimestamp?.toString()?.let { put("firstattempttime", it) }
                engagementStatsInfo?.lastAttemptTimestamp?.toString()?.let { put("lst", it) }
            }
            body = payload
        }
    } else {
        val isDebugMode = AppticsModule.debugMode
        val path = StringBuilder("/sdk/v1/").run {
            append(getPortalId())
            append("/")
            append(getProjectId())
            // With debug mode on, the path ends in /debug/engagement/add instead of
            // /engagement/add.
            append(if (isDebugMode) "/debug/engagement" else "/engagement")
            append("/add")
            toString()
        }
        AppticsRequest.Builder(path).apply {
            headers = hashMapOf(
                "Authorization" to "Bearer $authToken",
                "mapid" to deviceInfo.mapid,
            ).apply {
                put("apid", deviceInfo.apid)
                put("Content-Encoding", "application/gzip")
            }
            params = HashMap<String, String>().apply {
                userInfo?.run { deviceInfo.deviceId }?.let { put("deviceid", it) }
                (if (userInfo == null) deviceInfo.anonymousDeviceId else null)?.let { put("anondeviceid", it) }
                val customerGroupId = userInfo?.orgId
                if (!customerGroupId.isNullOrBlank()) put("customergroupid", customerGroupId)
                // Only the legacy path carries appversionid and frameworkid.
                put("appversionid", deviceInfo.appVersionId)
                put("frameworkid", deviceInfo.frameworkId)
                userInfo?.userId?.let { put("userid", it) }
                engagementStatsInfo?.retryCount?.toString()?.let { put("attempt", it) }
                engagementStatsInfo?.firstAttemptTimestamp?.toString()?.let { put("firstattempttime", it) }
                engagementStatsInfo?.lastAttemptTimestamp?.toString()?.let { put("lst", it) }
            }
            body = payload
        }
    }.build()

    val response = network.callWith(request, false)
    // Runs whatever the response status and records the pre-call time.
    updatePreviousSyncEngagementStatsTimestampToDatabase(syncType, updatedStatsTime)
    return response
}
