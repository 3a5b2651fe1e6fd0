/*
 * Customises how a WebView loads pages. When a page finishes it hides a progress view and can
 * inject scripts. It fetches GET requests for the configured server through an OkHttp client that
 * carries session headers, and it decides whether SSL errors proceed. It hands http, https and
 * mailto links to other apps. Server URL, origin, role code, auth token and portal id are read
 * from prefStore on every request, so changes apply from the next load. startsWithBase is the
 * shared prefix test that decides both when a media URL gets a key and when the OkHttp path is
 * used.
 */
package app.core

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import dialogs.DialogFactory
import app.network.HttpClientFactory
import com.calvodex.sdp.R
import com.calvodex.sdp.base.SDPWebView
import java.net.HttpURLConnection
import java.net.URL
import java.util.regex.Pattern
import javax.net.ssl.HttpsURLConnection

class SdpWebViewClient(
    val progressView: View?,
    val locale: String?,
    val prefStore: EncryptedAppPreferences,
    val httpClientFactory: HttpClientFactory,
    webView: SDPWebView?,
    val shouldInjectJs: Boolean,
    val shouldInjectCustom: Boolean,
) : WebViewClient() {

    val activity: androidx.appcompat.app.AppCompatActivity? = null
    val webView: WebView? = webView

    /**
     * Runs up to two scripts taken from string resources. The hide-navigator script goes to the
     * webView given to the constructor, while the custom script goes to the view passed in, so the
     * two can reach different WebViews.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        progressView?.visibility = View.GONE
        if (shouldInjectJs) {
            val webView = webView
            if (webView != null) {
                val js = webView.context.getString(R.string.hide_top_navigator_js)
                webView.evaluateJavascript(js, null)
            }
        }
        if (shouldInjectCustom && view != null) {
            val js = view.context.getString(R.string.custom_js)
            view.evaluateJavascript(js, null)
        }
    }

    override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    /**
     * Only errors whose URL contains the stored server URL can proceed. With the trust-manager
     * preference on, the load continues silently. Otherwise a dialog is shown if activity is set
     * and not finishing. Every other path cancels the load, including an exception while building
     * or showing the dialog.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError) {
        val errUrl = error.url
        if (errUrl.contains(prefStore.getServerUrl())) {
            if (prefStore.isTrustManagerForClient()) {
                handler?.proceed()
            } else {
                val act = activity
                if (act != null) {
                    try {
                        if (!act.isFinishing) {
                            val msg = String.format(
                                act.getString(R.string.unable_to_verify_leaf_cert),
                                ""
                            )
                            val dialog = DialogFactory.newInstance(
                                act.getString(R.string.ssl_error),
                                msg,
                                true,
                                act.getString(R.string.got_it),
                                false
                            )
                            // Neither proceed nor cancel is called here, so the outcome is left to
                            // these two SslErrorAction instances, which share the handler and
                            // differ only in the second argument.
                            dialog.onConfirm = SslErrorAction(handler, 0)
                            dialog.onCancel = SslErrorAction(handler, 1)
                            dialog.show(act.supportFragmentManager, "javaClass")
                        } else {
                            handler?.cancel()
                        }
                    } catch (ignored: Exception) {
                        handler?.cancel()
                    }
                } else {
                    handler?.cancel()
                }
            }
        } else {
            handler?.cancel()
        }
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest,
    ): WebResourceResponse? {
        var urlStr = request.url.toString()
        val apiKeySuffix = if (!locale.isNullOrBlank()) "?key=$locale" else ""
        val pattern = Pattern.compile(
            "https?://(?:[a-z0-9._~:/?+=&%#-]*)/api/v3/[A-Za-z0-9._~:?+=&%#-]*/[A-Za-z0-9._~:?+=&%#-]*/(?:images|videos)/[A-Za-z0-9._~:?+/=&%#-]*"
        )
        if (pattern.matcher(urlStr).matches() &&
            (startsWithBase(urlStr, prefStore.getServerUrl()) || startsWithBase(urlStr, prefStore.getServerOrigin()))
        ) {
            urlStr += apiKeySuffix
        }
        // Returning the default response lets the WebView fetch data: URLs and non-GET requests
        // itself, so the appended key only reaches GET requests fetched below.
        if (urlStr.startsWith("data:") || !request.method.equals("GET", ignoreCase = true)) {
            return super.shouldInterceptRequest(view, request)
        }
        try {
            return if (startsWithBase(urlStr, prefStore.getServerUrl()) ||
                startsWithBase(urlStr, prefStore.getServerOrigin())
            ) {
                val client = httpClientFactory.getCachedClient()
                val builder = okhttp3.Request.Builder()
                builder.url(urlStr)
                builder.header("requestFrom", "sdpmobilenative")
                builder.header("roleCode", prefStore.getRoleCode())
                builder.header("AUTHTOKEN", prefStore.getAuthToken())
                builder.header("PORTALID", prefStore.getCurrentPortalId().toString())
                val response = client.newCall(builder.build()).execute()
                val body = response.body
                val stream = body?.source()?.inputStream()
                WebResourceResponse(
                    "*/*",
                    "UTF-8",
                    stream
                )
            } else {
                // Other URLs are fetched directly with 60-second connect and read timeouts and
                // caching off. A non-http URL that is not HTTPS fails the HttpsURLConnection cast
                // and lands in the catch.
                val url = URL(urlStr)
                val conn: HttpURLConnection
                if (urlStr.contains("http://")) {
                    conn = url.openConnection() as HttpURLConnection
                    conn.requestMethod = "GET"
                } else {
                    conn = url.openConnection() as HttpsURLConnection
                    conn.requestMethod = "GET"
                }
                conn.readTimeout = 60000
                conn.connectTimeout = 60000
                conn.doInput = true
                conn.useCaches = false
                conn.connect()
                WebResourceResponse("*/*", "UTF-8", conn.getInputStream())
            }
        } catch (e: Exception) {
            // Any failure, including an OkHttp error or a timeout, falls back to the default so
            // the WebView loads the request itself.
            return super.shouldInterceptRequest(view, request)
        }
    }

    private fun startsWithBase(url: String, base: String): Boolean {
        if (base.isEmpty() || !url.startsWith(base)) return false
        if (base.endsWith("/") || url.length == base.length) return true
        return url[base.length] in "/?#"
    }

    /**
     * http and https links open externally with ACTION_VIEW, and mailto links open with SENDTO.
     * Both return true so this WebView skips them. Any other scheme, or a null URL, returns false
     * and the WebView loads it.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        if (url == null) return false
        if (!url.startsWith("http://")) {
            if (url.startsWith("https://")) {
                view.context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                return true
            }
            if (url.startsWith("mailto:")) {
                view.context.startActivity(
                    Intent(
                        "android.intent.action.SENDTO",
                        Uri.parse(url)
                    )
                )
                return true
            }
            return false
        }
        view.context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
        return true
    }
}
