/*
 * Parses a server reply once, in init, into a success flag, a status code and the "data" object. A
 * null body or one that is not a JSON object keeps the defaults: not successful, UNKNOWN and empty
 * JSON. Every companion factory except skippedResponse passes null, so each of them gives the same
 * failed response.
 */
package com.zoho.apptics.core.network

import org.json.JSONObject

/**
 * The server answers `{"result":"success","data":{...}}` or
 * `{"result":"failure","error_code":"...","message":"..."}`.
 */
class AppticsResponse(val body: String?) {

    enum class StatusCodes { SUCCESS, INVALID_DATA, INVALID_ATTEMPT, SESSION_TOKEN_EXPIRED, URL_THROTTLING_ERROR, UNKNOWN_HOST, UNKNOWN }

    var isSuccess: Boolean = false
    /**
     * Read-only alias of isSuccess.
     */
    val success: Boolean get() = isSuccess
    var statusCode: StatusCodes = StatusCodes.UNKNOWN
    var responseJson: JSONObject = JSONObject()

    /** The data object, under the name the managers read it. */
    val dataJson: JSONObject get() = responseJson

    init {
        // runCatching turns a body that is not a JSON object into null, so it is handled like a
        // missing body.
        val json = body?.let { runCatching { JSONObject(it) }.getOrNull() }
        if (json != null) {
            isSuccess = json.optString("result") == "success"
            // A missing or non-object "data" gives an empty object, so readers never get null.
            responseJson = json.optJSONObject("data") ?: JSONObject()
            // error_code must equal a constant's name exactly, such as "SESSION_TOKEN_EXPIRED".
            // Any other text, or an absent field (optString gives ""), makes valueOf throw, and
            // that maps to UNKNOWN.
            statusCode = if (isSuccess) StatusCodes.SUCCESS else
                runCatching { StatusCodes.valueOf(json.optString("error_code")) }.getOrDefault(StatusCodes.UNKNOWN)
        }
    }

    companion object {
        fun failure(): AppticsResponse = AppticsResponse(null)
        fun failedResponse(): AppticsResponse = AppticsResponse(null)
        fun defaultErrorResponse(): AppticsResponse = AppticsResponse(null)
        fun errorResponse(): AppticsResponse = AppticsResponse(null)
        fun invalidResponse(): AppticsResponse = AppticsResponse(null)

        /** Nothing needed sending: counts as a success. */
        fun skippedResponse(): AppticsResponse = AppticsResponse("{\"result\":\"success\"}")
    }
}
