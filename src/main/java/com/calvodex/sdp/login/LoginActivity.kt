/*
 * Runs the sign-in screen. onCreate binds the layout by hand, turns device-management restrictions
 * into a server URL and screen policies, and then either opens the pre-auth LoginFragment or asks
 * the view model for server properties. updateLoginForm then shapes the form from those
 * properties: tabs, domain picker, SAML buttons and the login button state. Sign-in goes one of
 * three ways: form submission to viewModel.authenticateLogin, SAML through a custom tab or
 * SamlLoginActivity, or pre-auth through a custom tab. Browser results come back as deep links to
 * onNewIntent, and parseResponse decodes, optionally decrypts, and hands them to
 * LoginResponseHandler callbacks. Shared state lives in the view model: selectedDomain,
 * isAwaitingPreAuth, serverProperties and blockingMessage.
 */
package com.calvodex.sdp.login

import android.content.Intent
import android.content.RestrictionsManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.calvodex.sdp.base.SDPTextInputEditText
import com.calvodex.sdp.rest.GsonUtil
import com.calvodex.sdp.ui.DotAnimation
import com.calvodex.sdp.utils.AppDelegate
import app.assets.ui.InjectableActivity
import androidx.viewbinding.ViewBinding
import browser.CustomTabLauncher
import app.core.CachedItemStore
import com.calvodex.sdp.databinding.ActivitySdpLoginBinding
import com.calvodex.sdp.databinding.LayoutSamlDividerBinding
import com.calvodex.sdp.databinding.LayoutSdpLoginFormBinding
import app.camera.ZoomLoginHolder
import dialogs.DialogFactory
import app.forms.LogoutDialogFragment
import app.forms.AssetFieldTextWatcher
import app.forms.TextChangeWatcher
import app.inject.FragmentAttachListener
import app.inject.LiveDataObserver
import app.login.listeners.ActivityResultHandler
import app.login.listeners.ImeDoneListener
import app.login.listeners.LoginClickListener
import app.login.listeners.LoginDialogClickListener
import app.login.listeners.LoginResponseHandler
import app.login.listeners.ProgressWebViewClient
import app.feedback.AppticsHelper
import app.crypto.RsaEncryptionUtil
import app.support.KeyboardUtils
import tabs.TabSelectionListener
import app.login.ui.LoginFragment
import ui.BindingHost
import app.login.ui.DomainBottomSheetFragment
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.net.URLEncoder
import java.util.Base64

/**
 * Acts as a CachedItemStore: storeItems and loadCachedItems exchange only the "domains" key, which
 * holds the selected domain. Acts as a BindingHost through getViewBinding.
 */
class LoginActivity : InjectableActivity(5), CachedItemStore, BindingHost, app.login.ui.ActivityHost {
    lateinit var zoomLoginHolder: ZoomLoginHolder
    /**
     * generateKeyPair is always called just before the current public key is read from
     * sharedPreference. parseResponse later uses decrypt on the key returned in a deep link. The
     * property must be assigned before any of these run, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rsaEncryptionUtil: RsaEncryptionUtil
    /**
     * Assigned only in onCreate, and only when this activity is the task root. An instance that
     * finishes early never sets it, so getViewBinding would throw on such an instance.
     */
    lateinit var binding: ActivitySdpLoginBinding
    @JvmField
    var authFragment: LoginFragment? = null

    override fun getViewBinding(): ViewBinding = binding

    /**
     * Survives configuration changes. A non-null serverPropertiesLiveData value in onCreate
     * therefore means a recreated screen, not a fresh start.
     */
    val viewModel: LoginViewModel by viewModels()
    /**
     * The dialog shown from onActivityResult while pre-auth is pending. onNewIntent dismisses it
     * and clears it once a deep-link response arrives.
     */
    var legacyModeAlert: LogoutDialogFragment? = null
    lateinit var appDelegate: AppDelegate
    lateinit var errorLogger: AppticsHelper

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started. Results go to ActivityResultHandler with index 0. launchSamlLogin
     * and openPreAuthSaml both launch through this one.
     */
    val samlLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))

    /**
     * Registered the same way with index 1, and the next one with index 2. Each index selects a
     * separate ActivityResultHandler.
     */
    val secondLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1))
    val thirdLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 2))

    override fun onCreate(savedInstanceState: Bundle?) {
        // Added before super.onCreate so that fragments restored during super.onCreate also reach
        // the attach listener.
        supportFragmentManager.addFragmentOnAttachListener(FragmentAttachListener(this, 12))
        super.onCreate(savedInstanceState)
        // A second instance started on top of an existing task closes at once. Nothing below runs
        // for it, so binding stays unassigned.
        if (!isTaskRoot) {
            finish()
        } else {
            // Bind the activity layout by hand, failing on the first missing view
            val view = layoutInflater.inflate(2131492916, null, false)
            val collapsedSamlButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131296462)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296462))
            val expandedSamlButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131296467)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296467))
            // The login form is a nested layout. Its children are looked up inside formView, not
            // inside the activity root.
            val formView = ViewBindings.findChildViewById<View>(view, 2131296862)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296862))
            val loginButton = ViewBindings.findChildViewById<MaterialButton>(formView, 2131296458)
                ?: throw NullPointerException("Missing required view with ID: " + formView.resources.getResourceName(2131296458))
            val captchaEditText = ViewBindings.findChildViewById<SDPTextInputEditText>(formView, 2131296694)
                ?: throw NullPointerException("Missing required view with ID: " + formView.resources.getResourceName(2131296694))
            val domainEditText = ViewBindings.findChildViewById<TextInputEditText>(formView, 2131296698)
                ?: throw NullPointerException("Missing required view with ID: " + formView.resources.getResourceName(2131296698))
            val passwordEditText = ViewBindings.findChildViewById<SDPTextInputEditText>(formView, 2131296703)
                ?: throw NullPointerException("Missing required view with ID: " + formView.resources.getResourceName(2131296703))
            val usernameEditText = ViewBindings.findChildViewById<SDPTextInputEditText>(formView, 2131296712)
                ?: throw NullPointerException("Missing required view with ID: " + formView.resources.getResourceName(2131296712))
            val captchaImage = ViewBindings.findChildViewById<AppCompatImageView>(formView, 2131296885)
                ?: throw NullPointerException("Missing required view with ID: " + formView.resources.getResourceName(2131296885))
            val authTabsContainer = ViewBindings.findChildViewById<ConstraintLayout>(formView, 2131296960)
                ?: throw NullPointerException("Missing required view with ID: " + formView.resources.getResourceName(2131296960))
            val captchaLayout = ViewBindings.findChildViewById<LinearLayout>(formView, 2131296968)
                ?: throw NullPointerException("Missing required view with ID: " + formView.resources.getResourceName(2131296968))
            val captchaInputLayout = ViewBindings.findChildViewById<TextInputLayout>(formView, 2131296969)
                ?: throw NullPointerException("Missing required view with ID: " + formView.resources.getResourceName(2131296969))
            val domainPickerLayout = ViewBindings.findChildViewById<ConstraintLayout>(formView, 2131296984)
                ?: throw NullPointerException("Missing required view with ID: " + formView.resources.getResourceName(2131296984))
            val domainInputLayout = ViewBindings.findChildViewById<TextInputLayout>(formView, 2131296985)
                ?: throw NullPointerException("Missing required view with ID: " + formView.resources.getResourceName(2131296985))
            val formRoot = formView as LinearLayout
            val passwordInputLayout = ViewBindings.findChildViewById<TextInputLayout>(formView, 2131297013)
                ?: throw NullPointerException("Missing required view with ID: " + formView.resources.getResourceName(2131297013))
            val usernameInputLayout = ViewBindings.findChildViewById<TextInputLayout>(formView, 2131297055)
                ?: throw NullPointerException("Missing required view with ID: " + formView.resources.getResourceName(2131297055))
            val domainProgressBar = ViewBindings.findChildViewById<ProgressBar>(formView, 2131297293)
                ?: throw NullPointerException("Missing required view with ID: " + formView.resources.getResourceName(2131297293))
            val loginProgressAnimation = ViewBindings.findChildViewById<DotAnimation>(formView, 2131297296)
                ?: throw NullPointerException("Missing required view with ID: " + formView.resources.getResourceName(2131297296))
            val authTabLayout = ViewBindings.findChildViewById<TabLayout>(formView, 2131297552)
                ?: throw NullPointerException("Missing required view with ID: " + formView.resources.getResourceName(2131297552))
            val domainText = ViewBindings.findChildViewById<MaterialTextView>(formView, 2131297677)
                ?: throw NullPointerException("Missing required view with ID: " + formView.resources.getResourceName(2131297677))
            val domainStatusView = ViewBindings.findChildViewById<MaterialTextView>(formView, 2131297770)
                ?: throw NullPointerException("Missing required view with ID: " + formView.resources.getResourceName(2131297770))
            // Arguments are positional and must follow the constructor's order; swapping two views
            // of the same type would compile but wire the wrong fields.
            val loginForm = LayoutSdpLoginFormBinding(
                formRoot, loginButton, captchaEditText, domainEditText, passwordEditText, usernameEditText,
                captchaImage, authTabsContainer, captchaLayout, captchaInputLayout, domainPickerLayout,
                domainInputLayout, passwordInputLayout, usernameInputLayout, domainProgressBar,
                loginProgressAnimation, authTabLayout, domainText, domainStatusView
            )
            // Both SAML dividers use the same divider binding type. updateLoginForm shows at most
            // one of them, depending on collapseLoginform.
            val expandedDividerView = ViewBindings.findChildViewById<View>(view, 2131296863)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296863))
            val expandedSamlDivider = LayoutSamlDividerBinding(expandedDividerView as ConstraintLayout)
            val collapsedDividerView = ViewBindings.findChildViewById<View>(view, 2131296864)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296864))
            val collapsedSamlDivider = LayoutSamlDividerBinding(collapsedDividerView as ConstraintLayout)
            val startActionImage = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131296901)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296901))
            val logoImage = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131296932)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296932))
            val endActionImage = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131296935)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296935))
            // The results of this lookup and the two after it are discarded. They only make
            // onCreate throw when a required view is missing.
            ViewBindings.findChildViewById<ConstraintLayout>(view, 2131296997)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296997))
            ViewBindings.findChildViewById<LinearLayout>(view, 2131297004)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297004))
            ViewBindings.findChildViewById<LinearLayout>(view, 2131297039)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297039))
            val rootLayout = view as CoordinatorLayout
            val samlHelperText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131297400)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297400))
            ViewBindings.findChildViewById<View>(view, 2131297447)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297447))
            binding = ActivitySdpLoginBinding(
                rootLayout, collapsedSamlButton, expandedSamlButton, loginForm, expandedSamlDivider,
                collapsedSamlDivider, startActionImage, logoImage, endActionImage, samlHelperText
            )
            setContentView(rootLayout)
            // An optional "message" extra from the starting intent is shown at once as a snackbar
            // on the root.
            val message = intent.getStringExtra("message")
            if (message != null) {
                uiUtils.showSnackbar(binding.root, message, null, null, 0)
            }
            // Both observers are tied to this activity's lifecycle, so their LoginResponseHandler
            // callbacks run only while the screen is started. They stop when it is destroyed.
            viewModel.serverPropertiesLiveData.observe(this, LiveDataObserver(7, LoginResponseHandler(this, 5)))
            viewModel.authenticationLiveData.observe(this, LiveDataObserver(7, LoginResponseHandler(this, 6)))
            binding.endActionImage.setOnClickListener(LoginClickListener(this, 3))
            binding.loginForm.domainEditText.setOnClickListener(LoginClickListener(this, 4))
            binding.loginForm.domainText.setOnClickListener(LoginClickListener(this, 5))
            binding.loginForm.loginButton.apply {
                // The login button starts disabled. updateLoginButton enables it once a username
                // and a password are present and no blocking message is set.
                KeyboardUtils.disable(this)
                setOnClickListener(LoginClickListener(this@LoginActivity, 6))
            }
            // Index 0 handles the IME action on the password field and index 1 the action on the
            // captcha field.
            binding.loginForm.passwordEditText.setOnEditorActionListener(ImeDoneListener(this, 0))
            binding.loginForm.captchaEditText.setOnEditorActionListener(ImeDoneListener(this, 1))
            binding.startActionImage.setOnClickListener(LoginClickListener(this, 0))
            // Null means the view model has nothing yet. Restrictions are then read and properties
            // fetched. Otherwise the form is rebuilt from the retained properties without another
            // request.
            if (viewModel.serverPropertiesLiveData.value == null) {
                uiUtils.loadProductLogo(binding.logoImage, false)
                // Apply the app restrictions pushed by device management
                val restrictionsManager = getSystemService(RESTRICTIONS_SERVICE) as RestrictionsManager
                val restrictions = restrictionsManager.applicationRestrictions
                var serverUrl = ""
                if (restrictions.containsKey("protocol")) {
                    val protocol = restrictions.getString("protocol")
                    if (protocol != null && !protocol.isBlank()) {
                        serverUrl = if (protocol.contains("://", false)) {
                            protocol
                        } else {
                            "$protocol://"
                        }
                    }
                }
                if (restrictions.containsKey("server_ip")) {
                    val serverIp = restrictions.getString("server_ip")
                    if (serverIp != null && !serverIp.isBlank()) {
                        // A missing or blank server_ip adds nothing, so the URL may hold only the
                        // protocol part.
                        serverUrl += serverIp
                    }
                }
                if (restrictions.containsKey("port_number")) {
                    val portNumber = restrictions.getString("port_number")
                    if (portNumber != null && !portNumber.isBlank()) {
                        // The port is always joined with ":", even when nothing came before it. A
                        // lone port_number "8443" gives ":8443", which the URL check below
                        // rejects.
                        serverUrl = "$serverUrl:$portNumber"
                    }
                }
                if (restrictions.containsKey("allow_copy_paste")) {
                    val copyPastePermitted = restrictions.getBoolean("allow_copy_paste")
                    // The "mdm_app_restriction_have_value" flag is written as soon as the key is
                    // present, whatever its boolean value.
                    val editor = sharedPreference.prefs.edit()
                    editor.putBoolean("mdm_app_restriction_have_value", true)
                    editor.apply()
                    sharedPreference.setAllowCopyPaste(copyPastePermitted)
                    val form = binding.loginForm
                    // Only the three SDPTextInputEditText fields are reconfigured after the new
                    // copy-paste setting is stored. domainEditText is a plain TextInputEditText
                    // and is left as it is.
                    form.usernameEditText.configureActionModes()
                    form.passwordEditText.configureActionModes()
                    form.captchaEditText.configureActionModes()
                }
                if (restrictions.containsKey("allow_screen_capture")) {
                    val isCapturePermitted = restrictions.getBoolean("allow_screen_capture")
                    sharedPreference.setAllowToCaptureScreen(isCapturePermitted)
                    // FLAG_SECURE makes the window's content secure, which blocks screenshots and
                    // display on non-secure outputs. Nothing in this method clears the flag when
                    // capture is allowed.
                    if (!sharedPreference.isAllowToCaptureScreen()) {
                        window.setFlags(
                            WindowManager.LayoutParams.FLAG_SECURE,
                            WindowManager.LayoutParams.FLAG_SECURE
                        )
                    }
                }
                if (restrictions.containsKey("allow_attachment_download")) {
                    val isDownloadPermitted = restrictions.getBoolean("allow_attachment_download")
                    // Stores the download permission. The window flag that follows is driven by
                    // the stored screen-capture setting, as in the block above.
                    sharedPreference.setAllowToDownloadAttachment(isDownloadPermitted)
                    if (!sharedPreference.isAllowToCaptureScreen()) {
                        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
                    }
                }
                // toHttpUrlOrNull accepts only a complete http or https URL with a host. A value
                // such as "helpdesk:8443" with no protocol gives null and leaves the saved server
                // URL unchanged.
                if (serverUrl.toHttpUrlOrNull() != null) {
                    viewModel.settings.setServerUrl(serverUrl)
                }
                // With pre-auth enabled, the pre-auth fragment is shown first and server
                // properties are not fetched here.
                if (sharedPreference.isPreAuthEnabled()) {
                    showAuthFragment()
                } else {
                    viewModel.fetchServerProperties()
                }
            } else {
                updateLoginForm()
            }
        }
    }

    fun showAuthFragment() {
        // The keyboard is hidden first so it does not stay open under the fragment.
        hideKeyboard()
        // When the field is null, for example after recreation, any LoginFragment the fragment
        // manager restored is dismissed first. Only the new instance is then shown.
        if (authFragment == null) {
            val existingFragments = supportFragmentManager.fragments
            for (fragment in existingFragments) {
                if (fragment is LoginFragment) {
                    fragment.dismiss()
                }
            }
            authFragment = LoginFragment()
        }
        // The isAdded check avoids showing a fragment that is already added, which would throw
        // IllegalStateException.
        if (!authFragment!!.isAdded) {
            authFragment!!.show(supportFragmentManager, "o")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only for request code 1001 and only while the view model is waiting for pre-auth.
        // Other results pass through untouched.
        if (requestCode == 1001 && viewModel.isAwaitingPreAuth) {
            if (sharedPreference.isPreAuthEnabled()) {
                showAuthFragment()
            } else if (legacyModeAlert?.isAdded != true) {
                legacyModeAlert = DialogFactory.newInstance(
                    getString(2131886574),
                    String.format(getString(2131886635), 7830),
                    true,
                    getString(2131887699),
                    false
                )
                legacyModeAlert!!.show(supportFragmentManager, "UseLegacyModeAlert")
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val uri = intent.data
        // Only deep links whose scheme equals the app's string resource are handled. The host then
        // picks the response type, and any other host is ignored.
        if (uri != null && uri.scheme == getString(2131886479)) {
            val host = uri.host
            when {
                host == "pre_auth_endpoint" -> {
                    // Both branches dismiss the pending alert and clear isAwaitingPreAuth before
                    // parsing. A later result with request code 1001 then no longer brings up the
                    // pre-auth UI.
                    legacyModeAlert?.dismiss()
                    legacyModeAlert = null
                    viewModel.isAwaitingPreAuth = false
                    // Pre-auth tokens are parsed into PreAuthTokenResponse. Success goes to
                    // handler 2 and errors to handler 3.
                    parseResponse(
                        intent.data,
                        PreAuthTokenResponse::class.java,
                        LoginResponseHandler(this, 2),
                        LoginResponseHandler(this, 3)
                    )
                }

                host == "saml_endpoint" -> {
                    legacyModeAlert?.dismiss()
                    legacyModeAlert = null
                    viewModel.isAwaitingPreAuth = false
                    // SAML results are parsed into LoginAuthenticateResponse. Success goes to
                    // handler 0 and errors to handler 1.
                    parseResponse(
                        intent.data,
                        LoginAuthenticateResponse::class.java,
                        LoginResponseHandler(this, 0),
                        LoginResponseHandler(this, 1)
                    )
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        // Copies the typed username into the view model. A null text becomes an empty string.
        viewModel.setUsername(binding.loginForm.usernameEditText.text?.toString() ?: "")
    }

    fun hideCaptcha() {
        val form = binding.loginForm
        // The text is cleared before the layout is hidden so a stale answer is never resent. With
        // the layout GONE, captchaLayout.isShown is false, and submitLogin then sends no captcha.
        form.captchaEditText.text?.clear()
        form.captchaLayout.visibility = View.GONE
    }

    fun hideLoadingIfShown() {
        val form = binding.loginForm
        // isShown is true only when the view and all its ancestors are visible. The button is
        // swapped back only when the animation is really on screen.
        if (form.loginProgressAnimation.isShown) {
            form.loginProgressAnimation.visibility = View.GONE
            form.loginButton.visibility = View.VISIBLE
        }
    }

    fun hideAuthOptions() {
        // Hides both SAML button variants, both dividers and the helper text. The login button
        // tint goes back to the same color resource the expanded-SAML layout uses.
        binding.collapsedSamlDivider.root.visibility = View.GONE
        binding.collapsedSamlButton.visibility = View.GONE

        binding.expandedSamlDivider.root.visibility = View.GONE
        binding.expandedSamlButton.visibility = View.GONE
        binding.samlHelperText.visibility = View.GONE

        val color = ResourcesCompat.getColorStateList(resources, 2131099771, null)
        binding.loginForm.loginButton.backgroundTintList = color
    }

    fun handleAuthStatus(responseStatus: AuthenticateResponseStatus?, type: String?) {
        // Only the first message of the response is read. A captcha image there reopens the
        // captcha area with an empty answer field.
        val messageObject = responseStatus?.messages?.firstOrNull()
        val captchaUrl = messageObject?.message?.captchaImage
        if (captchaUrl != null && !captchaUrl.isBlank()) {
            val captchaData = messageObject!!.message!!.captchaImage!!
            val form = binding.loginForm
            form.captchaLayout.visibility = View.VISIBLE
            form.captchaEditText.text?.clear()
            try {
                // Image arrives as a data URI; keep only the Base64 part after the comma
                val b64 = captchaData.substring(captchaData.indexOf(",") + 1)
                // Flag 0 is Base64.DEFAULT. Malformed input throws IllegalArgumentException, which
                // the catch below reports while the captcha layout stays visible.
                val decodedBytes = android.util.Base64.decode(b64, 0)
                // decodeByteArray returns null for bytes that are not an image, so the image view
                // is then cleared.
                val captchaBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
                form.captchaImage.setImageBitmap(captchaBitmap)
            } catch (e: Exception) {
                AppticsHelper.reportException(e)
            }
        }
        // The error text comes from the view model, with a fixed string as fallback. It is shown
        // whether or not a captcha appeared.
        val message = viewModel.getErrorMessage(responseStatus, type) ?: getString(2131886791)
        showMessage(message)
    }

    fun setDomainLoading(isLoading: Boolean, isCaptchaLabel: Boolean) {
        val form = binding.loginForm
        // When the domain picker row is on screen, loading swaps domainText for the status view
        // and progress bar. Otherwise only the domain edit text is disabled while loading and
        // enabled after.
        if (form.domainPickerLayout.isShown) {
            val progressBar = form.domainProgressBar
            val domainText = form.domainText
            val statusView = form.domainStatusView
            if (isLoading) {
                KeyboardUtils.hide(domainText)
                KeyboardUtils.show(statusView)
                KeyboardUtils.show(progressBar)
            } else {
                // isCaptchaLabel decides how the status view leaves: through KeyboardUtils.hide,
                // or by turning INVISIBLE, which keeps its space in the layout.
                if (isCaptchaLabel) {
                    KeyboardUtils.hide(statusView)
                } else {
                    statusView.visibility = View.INVISIBLE
                }
                KeyboardUtils.hide(progressBar)
                KeyboardUtils.show(domainText)
            }
        } else {
            form.domainEditText.isEnabled = !isLoading
        }
    }

    /** While the pre-auth (browser sign-in) settings load, the sign-in fields can't be used. */
    fun showPreAuthProgress() {
        hideKeyboard()
        // The fields stay disabled until resetLoadingState enables them again.
        KeyboardUtils.disable(binding.loginForm.usernameEditText)
        KeyboardUtils.disable(binding.loginForm.passwordEditText)
    }

    fun resetLoadingState() {
        // Hides the progress animation, re-enables both text fields and shows the login button.
        // The button's enabled state is left to updateLoginButton.
        val layout = binding.loginForm
        layout.loginProgressAnimation.visibility = View.GONE
        KeyboardUtils.enable(layout.usernameEditText)
        KeyboardUtils.enable(layout.passwordEditText)
        layout.loginButton.visibility = View.VISIBLE
    }

    fun showCustomTabAlert(isForSAML: Boolean) {
        // Custom tabs are marked supported before the alert appears. blockingMessage is cleared so
        // updateLoginButton can enable the button again.
        sharedPreference.setCustomTabSupported(true)
        val alertTag = if (isForSAML) "UseCustomTabAlertForSAML" else "UseCustomTabAlert"
        viewModel.blockingMessage = null
        val title = getString(2131886159)
        val message = getString(2131887520)
        // The format string takes two values: the number 7830 and a provider label that depends on
        // isForSAML.
        val formattedMessage = String.format(message, 7830, if (isForSAML) "SAML Credentials" else "Microsoft")
        val dialog = DialogFactory.newInstance(title, formattedMessage, false,
            getString(2131887179), false)
        dialog.show(supportFragmentManager, alertTag)
    }

    fun showServerAlert(product: String, url: String) {
        // The product string picks the dialog tag and description. Any product not listed falls to
        // the last pair, so an unknown name still gets a dialog.
        var (identifier, desc) = when (product) {
            "ServiceDesk Plus" -> "UsingSDPServerAlert" to getString(2131886722)
            "AssetExplorer" -> "UsingAEServerAlert" to getString(2131886719)
            "SupportCenter Plus" -> "UsingSCPServerAlert" to getString(2131886721)
            else -> "UsingMSPServerAlert" to getString(2131886720)
        }
        val title = getString(2131886717)
        // Outside on-premise mode the description is replaced, but the tag chosen above stays. The
        // URL is shown as the dialog's message.
        if (!appDelegate.isOnPremise()) {
            desc = getString(2131887094)
        }
        DialogFactory.newInstance(title,
            url,
            true, desc, false).show(supportFragmentManager, identifier)
    }

    fun launchSamlLogin() {
        // The custom-tab guide comes before any sign-in. While it is due, neither SAML route is
        // launched.
        if (appDelegate.shouldShowCustomTabGuide()) {
            showCustomTabDialog()
        } else {
            if (sharedPreference.prefs.getBoolean("is_custom_tab_supported", false)) {
                // A fresh key pair is made before the public key is read, so the URL carries the
                // key of the current pair. The answer comes back through onNewIntent with host
                // "saml_endpoint".
                rsaEncryptionUtil.generateKeyPair()

                val samlUrl = viewModel.serverProperties?.loginProps?.authTypes?.samlAuth?.reqUrl.orEmpty()
                val deviceUUId = sharedPreference.getSessionMnugmtDeviceId()
                var encodedKey: String? = null
                val key = sharedPreference.getRsaCurrentPublicKey()
                if (!key.isBlank()) {
                    try {
                        // Form encoding turns the Base64 characters "+", "/" and "=" into %2B, %2F
                        // and %3D, so the key survives as a query value.
                        encodedKey = URLEncoder.encode(key, "UTF-8")
                    } catch (ignored: Exception) {
                    }
                }

                // Adds three query parameters: APICLIENT, deviceUid and public_key. A missing SAML
                // request URL becomes an empty string through orEmpty.
                val url = "$samlUrl?APICLIENT=sdp_mobile&deviceUid=$deviceUUId&public_key=$encodedKey"
                CustomTabLauncher.launch(this, Uri.parse(url))
            } else {
                // Without custom-tab support, SAML runs in SamlLoginActivity with the request URL
                // as the "saml_url" extra. Its result goes to samlLauncher's handler.
                val intent = Intent(this, SamlLoginActivity::class.java)
                val samlUrl = viewModel.serverProperties?.loginProps?.authTypes?.samlAuth?.reqUrl.orEmpty()
                intent.putExtra("saml_url", samlUrl)
                samlLauncher.launch(intent)
            }
        }
    }

    fun fetchPreAuthProps() {
        // Any pre-auth fragment is closed before the browser opens, and a new key pair is made
        // before its public key is read.
        authFragment?.dismiss()
        rsaEncryptionUtil.generateKeyPair()

        val serverUrl = sharedPreference.getServerUrl()
        val key = sharedPreference.getRsaCurrentPublicKey()
        var encodedKey: String? = null

        if (!key.isBlank()) {
            try {
                encodedKey = URLEncoder.encode(key, "UTF-8")
            } catch (ignored: Exception) {
            }
        }

        val url = Uri.parse("$serverUrl/api/v3/app_resources/pre_auth_props?public_key=$encodedKey")
        // The waiting flag is set and cached properties are dropped before the launch.
        // onActivityResult and onNewIntent rely on this state when control comes back.
        viewModel.isAwaitingPreAuth = true
        viewModel.serverProperties = null
        CustomTabLauncher.launch(this, url)
    }

    fun openPreAuthSaml() {
        // This route marks custom tabs as unsupported and clears the stored pre-auth data before
        // launching. The answer then arrives through samlLauncher, not as a deep link.
        sharedPreference.setCustomTabSupported(false)
        authFragment?.dismiss()
        val intent = Intent(this, SamlLoginActivity::class.java)
        intent.putExtra("pre_auth_url", sharedPreference.getServerUrl() + "/api/v3/app_resources/properties?is_pre_auth=true")
        sharedPreference.clearPreAuthData()
        viewModel.serverProperties = null
        viewModel.isAwaitingPreAuth = true
        samlLauncher.launch(intent)
    }

    fun setupAuthTabs(isAD: Boolean): Any {
        val form = binding.loginForm
        // Tab mode replaces the standalone domain field. The first tab carries the AD or LDAP
        // label, and the second is the local-auth tab.
        form.domainInputLayout.visibility = View.GONE
        form.authTabsContainer.visibility = View.VISIBLE

        val tabLayout = form.authTabLayout
        tabLayout.removeAllTabs()
        val firstTab = tabLayout.newTab()
        tabLayout.addTab(firstTab)
        firstTab.setText(getString(if (isAD) 2131886120 else 2131886753))
        val localTab = tabLayout.newTab()
        tabLayout.addTab(localTab)
        localTab.setText(getString(2131886784))
        // Each call adds another TabSelectionListener to the same layout. It is added before the
        // selection below, so it sees the chosen tab.
        binding.loginForm.authTabLayout.addOnTabSelectedListener(TabSelectionListener(this, 3))
        // Auth type "local_auth" selects the second tab. Any other value, null included, selects
        // the first.
        if (viewModel.getAuthType() == "local_auth") {
            tabLayout.getTabAt(1)?.select()
        } else {
            tabLayout.getTabAt(0)?.select()
        }
        // Returns whatever updateDomainVisibility returns. Callers in this class ignore it.
        return updateDomainVisibility()
    }

    fun parseResponse(
        data: Uri?,
        responseClass: Class<*>,
        onSuccess: (Any?) -> Any?,
        onError: (String) -> Any?
    ) {
        try {
            // The "key" parameter chooses the format. Without it, response_json is only URL-safe
            // Base64. With it, the key is RSA-decrypted and then used to decrypt the payload.
            val encryptedKey = data?.getQueryParameter("key")
            if (encryptedKey == null || encryptedKey.isBlank()) {
                // Unencrypted response
                try {
                    val responseJson = data?.getQueryParameter("response_json")
                    if (responseJson != null && !responseJson.isBlank()) {
                        // The URL-safe decoder expects "-" and "_". A payload that contains "+" or
                        // "/" throws IllegalArgumentException, and its message is passed to
                        // onError.
                        val payloadBytes = Base64.getUrlDecoder().decode(responseJson)
                        val payload = viewModel.decodeResponse(payloadBytes)
                        if (payload != null && !payload.isBlank()) {
                            // Gson builds an instance of responseClass. A syntax error, or any
                            // exception thrown inside onSuccess itself, lands in the catch and
                            // reaches onError with the exception's message.
                            onSuccess(GsonUtil.Companion.getGson().fromJson(payload, responseClass))
                            return
                        }
                        onError(getString(2131887227))
                        return
                    }
                    // A missing or blank response_json yields the generic error string, not an
                    // exception message.
                    onError(getString(2131887227))
                } catch (e: Exception) {
                    onError(e.message ?: getString(2131887227))
                }
                return
            }
            val encryptedKeyBytes = Base64.getUrlDecoder().decode(encryptedKey)
            // If RSA decryption fails, the exception escapes to the outermost catch and its
            // message is reported.
            val decryptedKey = rsaEncryptionUtil.decrypt(encryptedKeyBytes)
            try {
                val responseJson = data?.getQueryParameter("response_json")
                if (responseJson == null || responseJson.isBlank()) {
                    onError(getString(2131887227))
                    return
                }
                val model = viewModel
                // A payload that fails to decrypt is reported as a generic error
                val decryptedPayloadBytes = try {
                    val encryptedPayloadBytes = Base64.getUrlDecoder().decode(responseJson)
                    // The RSA-decrypted key is used by the view model's tokenEncryptor to open the
                    // payload bytes.
                    model.tokenEncryptor.decrypt(encryptedPayloadBytes, decryptedKey)
                } catch (e: Exception) {
                    null
                }
                if (decryptedPayloadBytes != null) {
                    val payload = viewModel.decodeResponse(decryptedPayloadBytes)
                    if (payload != null && !payload.isBlank()) {
                        onSuccess(GsonUtil.Companion.getGson().fromJson(payload, responseClass))
                        return
                    }
                    onError(getString(2131887227))
                    return
                }
                onError(getString(2131887227))
            } catch (e: Exception) {
                onError(e.message ?: getString(2131887227))
            }
        } catch (e: Exception) {
            onError(e.message ?: getString(2131887227))
        }
    }

    fun updateDomainVisibility(): Any {
        // The domain picker row shows only when domain login is on and the auth type is not
        // "ldap_auth". For example, LDAP plus local auth with domain login on still hides it while
        // the LDAP tab is active.
        val isDomain = viewModel.isDomainLoginEnabled()
        val form = binding.loginForm
        val domainPickerLayout = form.domainPickerLayout
        val tabsContainer = form.authTabsContainer
        val set: Any
        val showDomain = isDomain && viewModel.getAuthType() != "ldap_auth"

        if (showDomain) {
            // The tabs container stretches to full width beside the picker and shrinks to wrap its
            // content without it.
            tabsContainer.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            domainPickerLayout.visibility = View.VISIBLE
            showDomainPicker()
            set = Unit
        } else {
            domainPickerLayout.visibility = View.GONE
            val layoutParams = tabsContainer.layoutParams
            // Returns the container's LayoutParams when hidden and Unit when shown, so the value
            // only reports which branch ran.
            set = layoutParams
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        return set
    }

    fun updateLoginForm() {
        // Loads the logo with true, where onCreate passes false. Without server properties the
        // whole form setup is skipped, but the guide check and the button update still run.
        uiUtils.loadProductLogo(binding.logoImage, true)
        if (viewModel.serverProperties != null) {
            val isReady = viewModel.isLoginFormEnabled()
            val form = binding.loginForm
            val loginFormLayout = form.loginFormLayout

            // When the form is not enabled but SAML is, the form is hidden and only the SAML
            // option remains.
            if (!isReady && (viewModel.serverProperties?.loginProps?.authTypes?.samlAuth?.isEnabled ?: false)) {
                loginFormLayout.visibility = View.GONE
            } else {
                loginFormLayout.visibility = View.VISIBLE

                // Without domain login the hint joins two strings with a single backslash. The
                // Kotlin literal "\\" is one character.
                form.usernameInputLayout.hint = if (viewModel.isDomainLoginEnabled()) {
                    getString(2131887709)
                } else {
                    getString(2131886517) + "\\" + getString(2131887709)
                }
                val username = viewModel.settings.getLoginName()
                form.usernameEditText.setText(username)

                // The password is prefilled with "demo" only when the server URL matches one of
                // two demo addresses and the trimmed username is "demo". In every other case it is
                // cleared.
                val isDemo = viewModel.settings.getServerUrl() == getString(2131886480) ||
                        viewModel.settings.getServerUrl() == "https://demo.helpdesk.example"
                form.passwordEditText.apply {
                    if (isDemo && binding.loginForm.usernameEditText.text?.toString()?.trim() == "demo") {
                        setText("demo")
                    } else {
                        text?.clear()
                    }
                }
                val watchedForm = binding.loginForm
                // Text watchers are added on each call, without removing earlier ones. The
                // username watcher runs on lifecycleScope with handler 4.
                watchedForm.usernameEditText.addTextChangedListener(AssetFieldTextWatcher(lifecycleScope, LoginResponseHandler(this, 4)))
                watchedForm.passwordEditText.addTextChangedListener(TextChangeWatcher(this, 5))
                // Each of these watchers is linked to the TextInputLayout of its field.
                watchedForm.usernameEditText.addTextChangedListener(TextChangeWatcher(watchedForm.usernameInputLayout, 1))
                watchedForm.passwordEditText.addTextChangedListener(TextChangeWatcher(watchedForm.passwordInputLayout, 1))
                watchedForm.captchaEditText.addTextChangedListener(TextChangeWatcher(watchedForm.captchaInputLayout, 1))
                // AD is checked before LDAP. With AD, LDAP and local auth all on, the tabs get the
                // AD label.
                if (viewModel.isAdAuthEnabled() && viewModel.isLocalAuthEnabled()) {
                    setupAuthTabs(true)
                } else if (viewModel.isLdapAuthEnabled() && viewModel.isLocalAuthEnabled()) {
                    setupAuthTabs(false)
                } else {
                    val isDomain = viewModel.isDomainLoginEnabled()
                    val domainForm = binding.loginForm
                    if (isDomain) {
                        domainForm.authTabsContainer.visibility = View.GONE
                        domainForm.domainInputLayout.visibility = View.VISIBLE
                        showDomainPicker()
                    } else {
                        // Without domain login the stored domain is emptied, so no stale domain
                        // stays selected.
                        viewModel.selectedDomain = ""
                        domainForm.authTabsContainer.visibility = View.GONE
                        domainForm.domainInputLayout.visibility = View.GONE
                    }
                }
            }
            val samlEnabled = viewModel.serverProperties?.loginProps?.authTypes?.samlAuth?.isEnabled ?: false
            if (samlEnabled) {
                // collapseLoginform picks the collapsed button and its own tint. Otherwise the
                // expanded button is used with the default tint.
                val isSecondaryButton = viewModel.serverProperties?.loginProps?.authTypes?.samlAuth?.collapseLoginform ?: false
                if (isSecondaryButton) {
                    binding.expandedSamlDivider.root.visibility = View.GONE
                    binding.expandedSamlButton.visibility = View.GONE

                    // A divider appears only when the login form is also enabled. With SAML alone
                    // there is nothing to divide.
                    binding.collapsedSamlDivider.root.visibility =
                        if (viewModel.isLoginFormEnabled()) View.VISIBLE else View.GONE

                    val btn = binding.collapsedSamlButton
                    btn.visibility = View.VISIBLE
                    btn.setOnClickListener(LoginClickListener(this, 1))
                    binding.loginForm.loginButton.backgroundTintList = ResourcesCompat.getColorStateList(resources, 2131100566, null)
                } else {
                    binding.collapsedSamlDivider.root.visibility = View.GONE
                    binding.collapsedSamlButton.visibility = View.GONE

                    binding.expandedSamlDivider.root.visibility =
                        if (viewModel.isLoginFormEnabled()) View.VISIBLE else View.GONE

                    val btn = binding.expandedSamlButton
                    btn.visibility = View.VISIBLE
                    btn.setOnClickListener(LoginClickListener(this, 2))
                    binding.loginForm.loginButton.backgroundTintList = ResourcesCompat.getColorStateList(resources, 2131099771, null)
                }

                // The helper text depends only on a stored preference, not on the server
                // properties.
                if (sharedPreference.prefs.getBoolean("custom_props_show_saml_helper_text", false)) {
                    binding.samlHelperText.visibility = View.VISIBLE
                    binding.samlHelperText.setText(2131887697)
                } else {
                    binding.samlHelperText.visibility = View.GONE
                }
            } else {
                hideAuthOptions()
            }
        }
        if (appDelegate.shouldShowCustomTabGuide()) {
            showCustomTabDialog()
        }
        updateLoginButton()
    }

    fun showDomainPicker() {
        // With a username typed and domain filtering on, the domain list is fetched asynchronously
        // and nothing is set here yet.
        if (!viewModel.settings.getLoginName().isBlank()) {
            val domainFiltering = viewModel.serverProperties?.loginProps?.domainProps?.domainFiltering ?: false
            if (domainFiltering) {
                val model = viewModel
                model.viewModelScope.launch {
                    model.fetchDomains()
                }
                return
            }
        }
        val viewModelList = viewModel.getDomains()
        // Picks the domain. An empty list gives a fallback string. A selected domain missing from
        // the list is replaced by the first entry, so ["A","B"] with "C" selected gives "A". A
        // blank selection gives the fallback even when the list has entries.
        val domain = if (viewModelList.isEmpty()) {
            getString(2131887073)
        } else if (!viewModel.selectedDomain.isBlank() && !viewModelList.contains(viewModel.selectedDomain)) {
            viewModel.getDomains().first()
        } else {
            viewModel.selectedDomain.ifBlank { getString(2131887073) }
        }
        setDomain(domain)
    }

    fun setDomain(domain: String) {
        val form = binding.loginForm
        if (form.authTabsContainer.isShown) {
            // The new value is compared with the old selection before it is stored. Selecting the
            // same domain again leaves the UI untouched.
            if (viewModel.selectedDomain != domain) {
                setDomainLoading(isLoading = false, isCaptchaLabel = false)
                form.domainText.text = domain
            }
        } else if (viewModel.selectedDomain != domain) {
            // In edit-text mode a domain change first dismisses any open message.
            dismissMessage()
            form.domainEditText.setText(domain)
        }
        // Always stored, even when the UI was not touched.
        viewModel.selectedDomain = domain
    }

    fun showDomainDialog() {
        hideKeyboard()
        var filteredList: ArrayList<String>? = null
        val username = binding.loginForm.usernameEditText.text?.toString()

        // A null text leaves both the list and the view model untouched. The sheet then opens with
        // a null item list, just as it does for a non-blank username.
        if (username != null) {
            // Offer the cached domain list only while no username is entered
            if (username.isBlank()) {
                val domains = ArrayList<String>()
                val cachedDomains = viewModel.getDomains()
                    .filter { it != application.getString(2131886786) }
                domains.addAll(cachedDomains)

                if (!domains.contains("Not in Domain") &&
                    !domains.contains("Not in the domain") &&
                    !domains.contains(application.getString(2131887073))
                ) {
                    domains.add(getString(2131887073))
                }
                filteredList = domains
            } else {
                // With a username typed, the sheet gets no list; the name is stored in the view
                // model instead.
                viewModel.setUsername(username)
            }
        }

        val fragment = DomainBottomSheetFragment()
        val bundle = Bundle()
        bundle.putStringArrayList("item_list", filteredList)
        fragment.arguments = bundle

        fragment.show(supportFragmentManager, "c")
    }

    fun showCustomTabDialog() {
        // Checked again here because updateLoginForm and launchSamlLogin call this right after
        // their own check.
        if (appDelegate.shouldShowCustomTabGuide()) {
            try {
                val builder = MaterialAlertDialogBuilder(this, 2131951644)
                builder.setTitle(2131887159)
                val dialogView = layoutInflater.inflate(2131493059, null)

                val webView = dialogView.findViewById<WebView>(2131297976)
                val progressBar = dialogView.findViewById<ProgressBar>(2131297332)
                // The progress bar is handed to the WebView client, which is tied to the page
                // loaded from the string resource.
                webView.webViewClient = ProgressWebViewClient(progressBar)
                webView.loadUrl(getString(2131887694))

                builder.setView(dialogView)
                builder.setPositiveButton(2131886158, LoginDialogClickListener(this, 0))
                builder.setNegativeButton(2131886512, LoginDialogClickListener(this, 1))
                // The dialog can only be closed with one of its two buttons.
                // setFinishOnTouchOutside applies to the activity, not to the dialog.
                builder.setCancelable(false)

                setFinishOnTouchOutside(false)
                val alertDialog = builder.create()

                // The dialog has its own window, so the activity's FLAG_SECURE does not cover it
                // and the flag is set again here.
                if (!sharedPreference.isAllowToCaptureScreen()) {
                    alertDialog.window?.setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE
                    )
                }
                alertDialog.show()
            } catch (e: Exception) {
                AppticsHelper.reportException(e)
            }
        }
    }

    fun updateLoginButton() {
        val form = binding.loginForm
        val loginButton = form.loginButton
        // Enabled only when there is no blocking message and both fields hold non-whitespace text.
        // For example, a password of "   " keeps the button disabled.
        if (viewModel.blockingMessage.isNullOrBlank()) {
            val username = form.usernameEditText.text?.toString()
            if (!username.isNullOrBlank()) {
                val password = form.passwordEditText.text?.toString()
                if (!password.isNullOrBlank()) {
                    KeyboardUtils.enable(loginButton)
                    return
                }
            }
        }
        KeyboardUtils.disable(loginButton)
    }

    fun openBrowser(url: String) {
        // startActivity throws ActivityNotFoundException when no app can view the URL.
        val browser = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(browser)
    }

    override fun hideKeyboard() {
        // Focus is cleared first so the focused field does not bring the keyboard back.
        currentFocus?.clearFocus()
        uiUtils.hideKeyboard(this)
    }

    /**
     * Holds the one message on screen, so a new message or dismissMessage can remove it.
     */
    var messageBar: Snackbar? = null

    /** Shows a sign-in message (progress or problem) under the form for a few seconds, or until dismissed or replaced. */
    fun showMessage(message: String) {
        messageBar?.dismiss()
        messageBar = Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).also { it.show() }
    }

    fun dismissMessage() {
        messageBar?.dismiss()
        // Set to null so the next showMessage does not dismiss a bar that is already gone.
        messageBar = null
    }

    /**
     * Tells the user that their account has no user in this server. The same alert follows a
     * SAML sign-in ([fromSaml] true) and a pre-auth sign-in.
     */
    fun showUserNotMappedAlert(fromSaml: Boolean) {
        val tag = if (fromSaml) "UserNotMappedAlertForSAML" else "UserNotMappedAlert"
        // The tag lookup keeps repeated callbacks, and a restored dialog after recreation, from
        // showing a second copy.
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            DialogFactory.newInstance(getString(2131886574), getString(2131887145), true, getString(2131887179), false)
                .show(supportFragmentManager, tag)
        }
    }

    fun submitLogin() {
        hideKeyboard()
        val form = binding.loginForm
        // The trimmed username is saved to the view model and to sharedPreference before
        // validation, so a failed attempt still remembers the name.
        val username = form.usernameEditText.text?.toString()?.trim() ?: ""
        viewModel.setUsername(username)
        sharedPreference.setLoginName(viewModel.settings.getLoginName())
        val password = form.passwordEditText.text?.toString() ?: ""
        // Validation order: username, then password, then captcha. The first failure sets its
        // error, focuses that field and stops. The password is not trimmed but must not be blank.
        when {
            viewModel.settings.getLoginName().isBlank() -> {
                val error = getString(2131887710)
                form.usernameInputLayout.error = error
                KeyboardUtils.focusWithKeyboard(form.usernameInputLayout, this)
            }
            password.isBlank() -> {
                val error = getString(2131887117)
                form.passwordInputLayout.error = error
                KeyboardUtils.focusWithKeyboard(form.passwordInputLayout, this)
            }
            form.captchaLayout.isShown -> {
                val captchaSolution = form.captchaEditText.text?.toString()?.trim() ?: ""
                if (captchaSolution.isBlank()) {
                    val error = getString(2131886340)
                    form.captchaInputLayout.error = error
                    KeyboardUtils.focusWithKeyboard(form.captchaInputLayout, this)
                } else {
                    val model = viewModel
                    // The request runs in viewModelScope with the answers already captured.
                    // hideCaptcha then clears the field at once, and the captcha stays hidden
                    // until handleAuthStatus shows a new one.
                    model.viewModelScope.launch { model.authenticateLogin(password, captchaSolution) }
                    hideCaptcha()
                }
            }
            else -> {
                val model = viewModel
                model.viewModelScope.launch { model.authenticateLogin(password, null) }
                hideCaptcha()
            }
        }
    }

    override fun storeItems(domainStringArrayList: ArrayList<*>, fieldKey: String) {
        // Only the "domains" key is used, and only its first element. A non-String first element
        // throws ClassCastException, and a blank domain is ignored.
        if (fieldKey == "domains" && domainStringArrayList.isNotEmpty()) {
            val domain = domainStringArrayList[0] as String
            if (!domain.isBlank()) {
                setDomain(domain)
            }
        }
    }

    override fun loadCachedItems(fieldKey: String): ArrayList<String> {
        val cachedDomains = ArrayList<String>()
        // Returns a list of zero or one items: the selected domain for "domains" when it is not
        // blank.
        if (fieldKey == "domains" && !viewModel.selectedDomain.isBlank()) {
            cachedDomains.add(viewModel.selectedDomain)
        }
        return cachedDomains
    }

    companion object {
        const val defaultMode = 0
    }
}
