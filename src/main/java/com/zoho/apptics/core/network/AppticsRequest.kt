/*
 * Builds one request URL from a path relative to the current data centre base, with optional
 * headers, body and multipart file. The Builder collects these values and build() turns them into
 * an AppticsRequest.
 */
package com.zoho.apptics.core.network

import com.zoho.apptics.core.currentDataCenter
import java.io.File
import java.net.URL
import java.net.URLEncoder

/**
 * One POST to the data centre: the path is resolved against currentDataCenter().baseDc(), and the
 * query parameters are URL-encoded onto it.
 */
class AppticsRequest internal constructor(
    val url: URL,
    val headers: Map<String, String>?,
    val body: String?,
    val multipart: AppticsMultiPartFormData?
) {
    class Builder(private val url: String) {
        var headers: Map<String, String>? = null
        var queryParams: Map<String, String>? = null
        var body: String? = null
        var multipart: AppticsMultiPartFormData? = null

        fun headers(headers: Map<String, String>) = apply { this.headers = headers }
        fun queryParams(queryParams: Map<String, String>) = apply { this.queryParams = queryParams }
        fun body(body: String) = apply { this.body = body }

        /**
         * Another name for queryParams. Setting either one replaces the whole map.
         */
        var params: Map<String, String>?
            get() = queryParams
            set(value) { queryParams = value }

        fun build(): AppticsRequest {
            // Each key and value is URL-encoded as UTF-8 and the pairs are joined with "&". For
            // example, {"a b": "1&2"} becomes "a+b=1%262".
            val query = queryParams?.entries?.joinToString("&") { (k, v) ->
                URLEncoder.encode(k, "UTF-8") + "=" + URLEncoder.encode(v, "UTF-8")
            }
            // The path is appended to baseDc() by plain string concatenation, with no separator
            // added. A null or empty parameter map adds no "?".
            val spec = currentDataCenter().baseDc() + url + (if (query.isNullOrEmpty()) "" else "?$query")
            // The URL constructor throws MalformedURLException if the joined string is not a valid
            // URL.
            return AppticsRequest(URL(spec), headers, body, multipart)
        }
    }
}

class AppticsMultiPartFormData(val name: String, val fileName: String, val contentType: String, val file: File)
