package app.inject

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import app.auth.TokenManager
import app.core.EncryptedAppPreferences
import app.network.HttpClientFactory
import app.richtext.editor.RichEditorWebClient
import okhttp3.Request
import com.calvodex.sdp.utils.AppDelegate
import java.net.HttpURLConnection
import java.net.URL
import java.util.regex.Pattern
import javax.net.ssl.HttpsURLConnection

/**
 * Intercepts the resource requests of a WebView.
 *
 * Image and video URLs of the server's API get the API key appended when one is set. Requests to the
 * configured server are made through the OkHttp client with the session headers (role code,
 * auth token and portal id); any other URL is fetched directly over HTTP or HTTPS.
 *
 * @param config Session settings such as the server URL, auth token and portal id.
 * @param apiKey Optional API key appended to media URLs.
 */
class ApiResourceInterceptor(
    private val config: EncryptedAppPreferences,
    private val apiKey: String?,
    appDelegate: AppDelegate,
    private val httpClientFactory: HttpClientFactory,
    tokenManager: TokenManager
) : RichEditorWebClient() {
    /**
     * Runs for every resource the WebView loads, so each failure must fall back to the parent
     * client instead of throwing.
     */
    override fun shouldInterceptRequest(
        view: WebView?, request: WebResourceRequest
    ): WebResourceResponse? {
        var urlString = request.url.toString()
        // A null or blank key leaves matching media URLs unchanged.
        val apiKeyQueryParam: String = if (apiKey != null && !apiKey.isBlank()) "?key=$apiKey" else ""
        val mediaUrlRegex = Pattern.compile(
            ("https?://(?:[a-z0-9._~:/?+=&%#-]*)/" + "api/v3/[A-Za-z0-9._~:?+=&%#-]*/[A-Za-z0-9._~:?+=&%#-]*/(?:images|videos)/"
                    + "[A-Za-z0-9._~:?+/=&%#-]*")
        )
        val urlMatcher = mediaUrlRegex.matcher(urlString)
        if (urlMatcher.matches() && (startsWithBase(urlString, config.getServerUrl()) || startsWithBase(urlString, config.getServerOrigin()))) {
            urlString = urlString + apiKeyQueryParam
        }
        if (urlString.startsWith("data:") || !request.method.equals("GET", ignoreCase = true)) {
            return super.shouldInterceptRequest(view, request)
        }
        try {
            // startsWithBase needs a boundary after the base, so a host that only shares a prefix
            // is not sent the session headers.
            if (startsWithBase(urlString, config.getServerUrl()) || startsWithBase(urlString, config.getServerOrigin())) {
                val client = httpClientFactory.getCachedClient().newCall(
                    Request.Builder().url(urlString).header("requestFrom", "sdpmobilenative")
                        .header("roleCode", config.getRoleCode()).header("AUTHTOKEN", config.getAuthToken())
                        .header("PORTALID", "${config.getCurrentPortalId()}").build()
                )

                // This call blocks until the response arrives. The WebView invokes this method off
                // the UI thread.
                val response = client.execute()
                return WebResourceResponse(
                    "*/*", "UTF-8", response.body?.source()?.inputStream()
                )
            } else {
                val url = URL(urlString)
                val connection = if (urlString.startsWith("http://")) {
                    val httpConnection = url.openConnection() as HttpURLConnection
                    httpConnection.requestMethod = "GET"
                    httpConnection
                } else {
                    val httpConnection = url.openConnection() as HttpsURLConnection
                    httpConnection.requestMethod = "GET"
                    httpConnection
                }
                // 60000 ms gives 60 seconds each for connecting and for reading.
                connection.readTimeout = 60000
                connection.connectTimeout = 60000
                connection.doInput = true
                connection.useCaches = false
                connection.connect()
                val inputStream = connection.inputStream
                return WebResourceResponse("*/*", "UTF-8", inputStream)
            }
        } catch (e: Exception) {
            // Malformed URLs, failed casts and network errors all hand the request back to the
            // parent client.
            return super.shouldInterceptRequest(view, request)
        }
    }

    private fun startsWithBase(url: String, base: String): Boolean {
        if (base.isEmpty() || !url.startsWith(base)) return false
        if (base.endsWith("/") || url.length == base.length) return true
        return url[base.length] in "/?#"
    }
}
