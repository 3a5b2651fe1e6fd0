/*
 * Drives the web view used for SAML login. After each page loads, it runs scripts that pass the
 * contents of response_json and errorMsg to a SAMLWebView JavaScript bridge, then hides the
 * loading animation. When a main-frame load fails, the web view is replaced by an empty-state
 * message. Certificate errors go to the user through a confirm dialog whose actions hold the
 * SslErrorHandler, favicon requests are served from the activity's samlUrl, and every navigation
 * is reloaded with the shared headers.
 */
package app.login.listeners

import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.core.SslErrorAction
import app.feedback.AppticsHelper
import dialogs.DialogFactory
import com.calvodex.sdp.R
import com.calvodex.sdp.databinding.ActivitySamlLoginBinding
import com.calvodex.sdp.login.SamlLoginActivity
import java.net.HttpURLConnection
import java.net.URL

/**
 * A [WebViewClient] that's capable of handling URL requests.
 */
class SamlWebViewClient(
    private val binding: ActivitySamlLoginBinding,
    private val headers: HashMap<String, String>,
    private val activity: SamlLoginActivity
) : WebViewClient() {
    /**
     * Called for every finished page, so the credential and error-message lookups run on each page
     * of the login flow, not only on the last one.
     */
    override fun onPageFinished(view: WebView, url: String?) {
        binding.webView.loadUrl("javascript:SAMLWebView.getSAMLCredentials(document.getElementById('response_json').innerHTML);", headers)
        binding.webView.loadUrl("javascript:SAMLWebView.getSAMLErrorMessage(document.getElementById('errorMsg').innerHTML);", headers)
        binding.loadingAnimation.visibility = View.GONE
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // Only main-frame failures swap in the empty state; failed sub-resources such as images
        // are left to the default handling.
        if (request?.isForMainFrame == true) {
            binding.emptyState.imageView.setImageDrawable(activity.getDrawable(R.drawable.ic_account_illustration))
            binding.emptyState.messageView.text = error?.description.toString()
            activity.binding.webView.visibility = View.GONE
            activity.binding.emptyState.root.visibility = View.VISIBLE
            binding.loadingAnimation.visibility = View.GONE
        }
        super.onReceivedError(view, request, error)
    }

    /**
     * The handler is not resolved here. The dialog's confirm and cancel actions hold it, so the
     * load waits for the user's choice. A null error puts an empty URL into the message.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
        val url = error?.url ?: ""
        val msg = String.format(
            /* format = */
            activity.getString(R.string.msg_certificate_error),
            /* ...args = */
            url
        )
        val title = activity.getString(R.string.login_sdp_error_certificate_title)
        val errorAlert = DialogFactory.newInstance(title, msg, true, activity.getString(R.string.login_sdp_button_continue))
        errorAlert.onConfirm = SslErrorAction(handler, 0)
        errorAlert.onCancel = SslErrorAction(handler, 1)
        errorAlert.show(activity.supportFragmentManager, "javaClass")
    }

    /**
     * The web view calls this off the UI thread, so the blocking connection does not stall
     * drawing. On any failure the progress is hidden, the exception is reported, and the request
     * falls through to default loading.
     */
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        if (request.url.toString().endsWith("/favicon.ico")) {
            try {
                // The favicon is always fetched from the activity's samlUrl, whatever host the
                // requested favicon URL pointed to.
                val connection = URL(activity.samlUrl + "/favicon.ico").openConnection() as HttpURLConnection
                connection.connect()
                val inputStream = connection.inputStream
                return WebResourceResponse("image/x-icon", "UTF-8", inputStream)
            } catch (ex: Exception) {
                activity.hideProgress()
                AppticsHelper.reportException(ex)
            }
        }

        return super.shouldInterceptRequest(view, request)
    }

    /**
     * Returning true stops the web view's own navigation and loads the URL again with the extra
     * headers, which a plain navigation would not send.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        binding.webView.loadUrl(url, headers)
        return true
    }
}
