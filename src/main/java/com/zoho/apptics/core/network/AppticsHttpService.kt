/*
 * Builds AppticsRequest objects for the SDK's server calls. Every path begins with /sdk/v1/ and
 * the portal id, followed by a project id. fetchTokenRequest takes that project id as an argument,
 * while all the other builders read getProjectId(). Each builder fills an AppticsRequest.Builder
 * and calls build. The typed overloads of buildExceptionRequest and createRequest turn their
 * arguments into header and query maps and hand them to the map-taking variant.
 */
package com.zoho.apptics.core.network

import com.zoho.apptics.core.getPortalId
import com.zoho.apptics.core.getProjectId

/**
 * Builds the requests whose paths the senders don't spell out themselves.
 */
object AppticsHttpService {

    /**
     * No headers are set here; the token request carries only query params and the body.
     */
    fun fetchTokenRequest(
        projectId: String, clientId: String, randomId: String, body: String,
        sdkVersion: String, osVersion: String, deviceId: String, appVersionId: String
    ): AppticsRequest = AppticsRequest.Builder("/sdk/v1/${getPortalId()}/$projectId/token").apply {
        queryParams = hashMapOf(
            "clientid" to clientId, "randomid" to randomId, "sdkversion" to sdkVersion,
            "osversion" to osVersion, "deviceid" to deviceId, "appversionid" to appVersionId
        )
        this.body = body
    }.build()

    fun registerDeviceRequest(params: Map<String, String>, body: String): AppticsRequest =
        AppticsRequest.Builder("/sdk/v1/${getPortalId()}/${getProjectId()}/device/add").apply {
            // params are used as given, with nothing added, and no headers are set.
            queryParams = params
            this.body = body
        }.build()

    /** type is "fatal", "nonfatal" or "anr". */
    fun buildExceptionRequest(
        type: String, debug: Boolean, headers: Map<String, String>, params: Map<String, String>, body: String
    ): AppticsRequest = AppticsRequest.Builder(
        "/sdk/v1/${getPortalId()}/${getProjectId()}" + (if (debug) "/debug" else "") + "/$type/add"
    ).apply {
        // The path is already fixed: type "anr" gives .../anr/add, or .../debug/anr/add when debug
        // is true.
        this.headers = headers
        queryParams = params
        this.body = body
    }.build()

    /** An exception batch request from its header and query values (null values are left out). */
    fun buildExceptionRequest(
        debug: Boolean, type: String, bearerToken: String, appVersionId: String, appId: Long, packageName: String,
        deviceId: String?, anonymousId: String?, orgId: String?, userId: String?, body: String, timeZone: String,
        networkType: String, appVersionName: String, osVersion: String, attempt: Int?, lastAttemptAt: Long?, timestamp: Long?
    ): AppticsRequest {
        val params = hashMapOf("appversionid" to appVersionId, "appid" to appId.toString(), "packagename" to packageName,
            "timezone" to timeZone, "networktype" to networkType, "appversion" to appVersionName, "osversion" to osVersion)
        // With deviceId "d1" and anonymousId null, params gains deviceid but no anondeviceid;
        // numbers go in as decimal text, e.g. attempt 2 as "2".
        deviceId?.let { params["deviceid"] = it }
        anonymousId?.let { params["anondeviceid"] = it }
        orgId?.let { params["orgid"] = it }
        userId?.let { params["userid"] = it }
        attempt?.let { params["attempt"] = it.toString() }
        lastAttemptAt?.let { params["lastattempttime"] = it.toString() }
        timestamp?.let { params["timestamp"] = it.toString() }
        // bearerToken becomes the Authorization value as given, with no prefix added, and body is
        // passed on unchanged: nothing here compresses it.
        val headers = hashMapOf("Authorization" to bearerToken, "Content-Encoding" to "application/gzip")
        return buildExceptionRequest(type, debug, headers, params, body)
    }

    /**
     * path is appended right after the project id, so it needs a leading slash, e.g.
     * "/feedback/add" from FeedbackRequests; body may be null.
     */
    fun buildRequest(path: String, headers: Map<String, String>, params: Map<String, String>, body: String?): AppticsRequest =
        AppticsRequest.Builder("/sdk/v1/${getPortalId()}/${getProjectId()}$path").apply {
            this.headers = headers
            queryParams = params
            this.body = body
        }.build()

    /** Registers a signed-in user (encrypted body); the answer carries its user id. */
    fun buildRequest(
        token: String, appId: Long, packageName: String, zuid: String, body: String,
        sdkVersion: String, platform: String, deviceKey: String, model: String
    ): AppticsRequest = AppticsRequest.Builder("/sdk/v1/${getPortalId()}/${getProjectId()}/user/add").apply {
        // token is the whole Authorization value; appId goes in as decimal text.
        headers = hashMapOf("Authorization" to token)
        queryParams = hashMapOf(
            "appid" to appId.toString(), "packagename" to packageName, "zuid" to zuid, "sdkversion" to sdkVersion,
            "platform" to platform, "devicekey" to deviceKey, "model" to model
        )
        this.body = body
    }.build()

    /** Uploads one file of a feedback the server has taken (feedId). */
    fun createRequest(
        token: String, deviceId: String, appVersionId: String, feedId: Long, appVersion: String,
        timeZone: String, multipart: AppticsMultiPartFormData, frameworkId: String, platform: String
    ): AppticsRequest = createRequest(
        "/feedback/attachment/add",
        hashMapOf("Authorization" to token),
        hashMapOf(
            "deviceid" to deviceId, "appversionid" to appVersionId, "feedid" to feedId.toString(),
            "appversion" to appVersion, "tz" to timeZone, "frameworkid" to frameworkId, "platform" to platform
        ),
        multipart
    )

    /**
     * Like buildRequest, but with a multipart form instead of a body; the attachment overload
     * above calls it with "/feedback/attachment/add" and feedId as text.
     */
    fun createRequest(path: String, headers: Map<String, String>, params: Map<String, String>, multipart: AppticsMultiPartFormData): AppticsRequest =
        AppticsRequest.Builder("/sdk/v1/${getPortalId()}/${getProjectId()}$path").apply {
            this.headers = headers
            queryParams = params
            this.multipart = multipart
        }.build()
}
