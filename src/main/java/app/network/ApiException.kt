package app.network

import java.io.IOException

/** Thrown by the header interceptor when the server answers with something other than the API (an HTML page). */
class ApiException @JvmOverloads constructor(
    message: String?,
    val responseBody: String? = null,
    val statusCode: Int = -1,
) : IOException(message)
