package app.network

import org.json.JSONObject

/**
 * A failed API call as the screens see it: the message to show, the cause, the server's error
 * JSON (and its text), and the status code the server answered with (-1 when no answer came).
 */
class ApiCallException @JvmOverloads constructor(
    message: String?,
    cause: Throwable? = null,
    val jsonObject: JSONObject? = null,
    val errorMessage: String? = null,
    val statusCode: Int = -1,
) : Exception(message, cause) {
    /** The server's error text ([errorMessage]) under the names the edit screens read it by. */
    val responseBody: String? get() = errorMessage

    val body: String? get() = errorMessage
}
