package com.zoho.apptics.core.network

import org.json.JSONObject

/**
 * The server answers `{"result":"success","data":{...}}` or
 * `{"result":"failure","error_code":"...","message":"..."}`.
 */
class AppticsResponse(val body: String?) {

    enum class StatusCodes { SUCCESS, INVALID_DATA, INVALID_ATTEMPT, SESSION_TOKEN_EXPIRED, UNKNOWN_HOST, UNKNOWN }

    var isSuccess: Boolean = false
    var statusCode: StatusCodes = StatusCodes.UNKNOWN
    var responseJson: JSONObject = JSONObject()

    init {
        val json = body?.let { runCatching { JSONObject(it) }.getOrNull() }
        if (json != null) {
            isSuccess = json.optString("result") == "success"
            responseJson = json.optJSONObject("data") ?: JSONObject()
            statusCode = if (isSuccess) StatusCodes.SUCCESS else
                runCatching { StatusCodes.valueOf(json.optString("error_code")) }.getOrDefault(StatusCodes.UNKNOWN)
        }
    }

    companion object {
        fun failure(): AppticsResponse = AppticsResponse(null)
        fun failedResponse(): AppticsResponse = AppticsResponse(null)
        fun defaultErrorResponse(): AppticsResponse = AppticsResponse(null)
    }
}
