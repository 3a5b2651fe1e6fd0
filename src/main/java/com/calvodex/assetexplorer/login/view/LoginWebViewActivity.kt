/*
 * Runs a web-based SAML login in a WebView and turns the credentials that the page exposes into a
 * signed-in app session. onCreate reads the title and start URL from the intent, and
 * populateScreen loads that URL with extra headers and installs a WebViewClient. After each page
 * finishes, an injected script passes the response_json element's content to the WebViewInterface
 * bridge, which acts only when the current page's host matches the configured server host. The
 * bridge saves the role code and auth token, then loadLoginProperties fetches the user's
 * properties on an IO thread, stores them and the permissions in AssetApplication, and opens the
 * main screen. currentPageUrl is written by the client callbacks and read on the bridge's thread.
 */
package com.calvodex.assetexplorer.login.view

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.calvodex.assetexplorer.MainActivityKotlin
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.basesetup.BaseActivityKotlin
import com.calvodex.assetexplorer.databinding.ActivityLoginWebviewBinding
import com.calvodex.assetexplorer.login.model.AuthenticationResponse
import com.calvodex.assetexplorer.login.model.LoginPropertiesResult
import com.calvodex.assetexplorer.networking.ApiClientKotlin
import com.calvodex.assetexplorer.networking.ApiServiceKotlin
import com.calvodex.assetexplorer.utils.ShortcutUtilKotlin

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

class LoginWebViewActivity : BaseActivityKotlin(), ILoginWebView {

    /**
     * Holds the login-properties request so that onDestroy can drop it and its callbacks never
     * reach a destroyed activity.
     */
    val disposables: CompositeDisposable = CompositeDisposable()
    private var name: String? = null
    private var url: String? = null
    private var apiService: ApiServiceKotlin? = null
    var authenticationResponse: AuthenticationResponse? = null
    /**
     * The same header map goes with the first load, every intercepted navigation and the injected
     * script, so requestFrom and device_id reach the server on each request.
     */
    private val headers: HashMap<String,String> = HashMap<String,String>()
    private lateinit var viewBinding: ActivityLoginWebviewBinding
    /**
     * Volatile because the JavaScript bridge reads this on a thread other than the one that runs
     * the WebViewClient callbacks that write it.
     */
    @Volatile
    private var currentPageUrl: String? = null

    /**
     * Builds the API service when the activity is created. If reading serverUrl throws a
     * NullPointerException, apiService stays null, a domain-error snackbar is posted to the main
     * looper, and loadLoginProperties later takes its null branch.
     */
    init {
        try {
            val serverUrl: String = AssetApplication.instance.serverUrl
            apiService = ApiClientKotlin.getClient(this, serverUrl).create(ApiServiceKotlin::class.java)
        } catch (exception:NullPointerException) {
            Handler(Looper.getMainLooper()).post { showSnackBar(resources.getString(R.string.domain_error)) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityLoginWebviewBinding.inflate(layoutInflater)
         setContentView(viewBinding.root)
        // The extras must be read before the toolbar title uses name and before populateScreen
        // loads url.
        readIntent()
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.toolbar_backarrow))
        supportActionBar?.title = name
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        viewBinding.toolbar.setNavigationOnClickListener { onBackPressed() }
        populateScreen()
    }

    private fun readIntent() {
        val intent = intent
        name = intent.getStringExtra("webview_title")
        url = intent.getStringExtra("webview_url")
    }

    private fun populateScreen() {
        viewBinding.webview.settings.javaScriptEnabled = true
        // Exposes WebViewInterface to page scripts as SAMLWebView, the name the script injected in
        // onPageFinished calls.
        viewBinding.webview.addJavascriptInterface(WebViewInterface(), "SAMLWebView")
        viewBinding.webview.settings.domStorageEnabled = true
        headers.put("requestFrom", getString(R.string.url_default_request_from))
        headers.put("device_id", AssetApplication.instance.deviceUuid)
        viewBinding.webview.loadUrl(url.toString(), headers)
        viewBinding.webview.webViewClient = object : WebViewClient() {
            // Reloads every navigation itself so the custom headers are sent again. Returning true
            // stops the WebView's own header-less load.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                viewBinding.webview.loadUrl(url, headers)
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                currentPageUrl = url
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                MaterialAlertDialogBuilder(this@LoginWebViewActivity)
                        .setTitle(getString(R.string.login_warning))
                        .setMessage(getString(R.string.no_license_certificate_msg1) +
                                error?.url.toString() +
                                getString(R.string.no_license_certificate_meg2))
                        .setPositiveButton(getString(R.string.login_certificate_accept)) { _: DialogInterface?, _: Int ->
                            handler?.proceed()
                        }
                        .setNegativeButton(getString(R.string.login_certificate_decline)) { _: DialogInterface?, _: Int ->
                            handler?.cancel()
                            finish()
                        }.show()
            }

            // Hands the page's response_json content to the JavaScript interface
            override fun onPageFinished(view: WebView?, url: String?){
                currentPageUrl = url
                viewBinding.webview.loadUrl("javascript:SAMLWebView.getSAMLCredentials" +
                        "(document.getElementById('response_json').innerHTML);",headers)
            }
        }
    }

    inner class WebViewInterface {
        @JavascriptInterface
        fun getSAMLCredentials(credentials: String) {
            if (!isServerPage(currentPageUrl)) {
                return
            }
            // An empty string skips parsing but keeps any response parsed on an earlier page, so a
            // previous success still leads into the login steps below.
            if (credentials.isNotEmpty()) {
                authenticationResponse = Gson().fromJson(credentials, AuthenticationResponse::class.java)
            }
            if (authenticationResponse != null) {
                AssetApplication.instance.setRoleCode(authenticationResponse?.result?.userInfo?.roleCode.toString())
                AssetApplication.instance.setAuthToken(authenticationResponse?.result?.userInfo?.authToken)
                // The progress dialog and the request's results belong to the UI thread.
                runOnUiThread { loadLoginProperties() }
                //Clearing cookies used for samlw login
                CookieManager.getInstance().removeAllCookies(null)
            }
        }
    }

    private fun isServerPage(pageUrl: String?): Boolean {
        // A null page URL, or one with no host, never counts as the server page, and the same
        // holds when serverUrl is null or has no host.
        val pageHost = pageUrl?.let { Uri.parse(it).host } ?: return false
        val serverUrl: String? = AssetApplication.instance.serverUrl
        val serverHost = Uri.parse(serverUrl ?: return false).host ?: return false
        return pageHost.equals(serverHost, ignoreCase = true)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    private fun loadLoginProperties(){
        // A null apiService means the init block failed to build it, so the domain error is shown
        // instead of making a request.
        if(apiService != null) {
            showProgress(getString(R.string.asset_explorer_login_progress_msg))
            disposables.add(apiService!!.loadLoginProperties()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<LoginPropertiesResult?>() {
                        override fun onSuccess(loginPropertiesResult: LoginPropertiesResult) {
                            // The status comparison ignores case, so "FAILED" and "failed" both
                            // show the server's messages instead of logging in.
                            if (loginPropertiesResult.responseStatus?.status.equals("failed", true)) {
                                displayMessagePopup(loginPropertiesResult.responseStatus?.messages.toString())
                            } else {
                                AssetApplication.instance.baseCurrency = loginPropertiesResult.result?.baseCurrency?.symbol
                                AssetApplication.instance.buildNumber = loginPropertiesResult.result?.buildNumber
                                AssetApplication.instance.technicianId = loginPropertiesResult.result?.technicianId
                                AssetApplication.instance.setLoginEmailId(loginPropertiesResult.result?.email)
                                AssetApplication.instance.setTechnicainName(loginPropertiesResult.result?.name)
                                setPermissions(loginPropertiesResult.result?.roles)
                                // The logged-in flag is set before userAuthenticatedSuccessfully
                                // because that method passes isLoggedIn to the shortcut
                                // registration.
                                AssetApplication.instance.setIsLoggedIn(true)
                                userAuthenticatedSuccessfully()
                                dismissProgress()
                            }
                        }
                        // Any network or parsing error removes the progress dialog and shows a
                        // generic connection message, and the user stays on the login page.
                        override fun onError(e: Throwable) {
                            dismissProgress()
                            showSnackBar(getString(R.string.unable_to_connect_to_server))
                        }
                    })
            )
        }else{
            apiServiceNull(getString(R.string.domain_error))
        }
    }

    private fun apiServiceNull(message:String){
        dismissProgress()
        showSnackBar(message)
    }

    private fun setPermissions(roles: List<String>?) {
        // firstOrNull passes the matching role name itself when the role is present, and null when
        // it is absent or when roles is null.
        AssetApplication.instance.setAddNewProductPermission(roles?.firstOrNull { it == "AddingNewProduct" })
        AssetApplication.instance.setAddWsPermissionEnabled(roles?.firstOrNull { it == "CreateInventoryWS" })
        AssetApplication.instance.setModifyWsPermissionEnabled(roles?.firstOrNull { it == "ModifyInventoryWS" })
    }

    override fun showSnackBar(message: String) {
        val parent = viewBinding.parentLay
        showSnackBar(parent, message)
    }

    override fun userAuthenticatedSuccessfully() {
        // App shortcuts are only registered on Android 7.1 (API 25) and later, where the shortcut
        // API exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutUtilKotlin.registerShortcuts(AssetApplication.instance.isLoggedIn, this@LoginWebViewActivity)
        }
        val mainIntent = Intent(this, MainActivityKotlin::class.java)
        // Clearing the task means the login screen and anything below it are gone when the main
        // screen opens, so Back cannot return to them.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Forwards whether login started from an app shortcut, and in that case also its action,
        // so the main screen can continue the shortcut's request.
        mainIntent.putExtra("app_shortcut", this.intent.getBooleanExtra("app_shortcut", false))
        if (this.intent.getBooleanExtra("app_shortcut", false)) {
            mainIntent.action = this.intent.action
        }
        startActivity(mainIntent)
        finish()
    }
}
