/*
 * Runs the login screen: it restores server settings, collects credentials and domain choices, and
 * hands each login attempt to the presenter built on this activity. The presenter calls back
 * through the view interface, for example to say the server status is known, to open a domain
 * picker, to report an error with an optional captcha, or to say login succeeded. Picker dialogs
 * report the chosen domain or sub-domain back through the selection interface, which stores it in
 * the presenter. A view flipper switches between the login form and the server settings form, and
 * each switch refills the settings fields from the application's stored values.
 */
package com.calvodex.assetexplorer.login.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.calvodex.assetexplorer.MainActivityKotlin
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.basesetup.AuthenticationResponseStatus
import com.calvodex.assetexplorer.basesetup.BaseActivityKotlin
import com.calvodex.assetexplorer.databinding.ActivityLoginBinding
import com.calvodex.assetexplorer.login.presenter.DomainAdapterKotlin
import com.calvodex.assetexplorer.login.presenter.LoginPresenterKotlin
import com.calvodex.assetexplorer.utils.AssetUtilsKotlin
import com.calvodex.assetexplorer.utils.ShortcutUtilKotlin
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * Acts both as the presenter's view and as the callback for the domain and sub-domain picker
 * dialogs, so the dialogs and the presenter share the selection state kept in the presenter.
 */
class LoginActivityKotlin : BaseActivityKotlin(), ILoginViewKotlin, IOnDomainSelected {

    /**
     * Built on first access, which is setBasicProperties in onCreate, after the binding exists.
     */
    private val loginPresenter: LoginPresenterKotlin by lazy {
        LoginPresenterKotlin(this, this)
    }

    /**
     * Assigned at the start of onCreate; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // redirectToMainActivity starts the main screen and finishes this activity, but the setup
        // calls below still run on this instance.
        if (AssetApplication.instance.isLoggedIn) {
            redirectToMainActivity()
        }
        // Fields are filled from stored settings first, then the presenter is configured,
        // listeners are attached, and the launch intent's status code becomes a message.
        updateServerDetails()
        loginPresenter.setBasicProperties()
        setClickListeners()
        readIntent()
    }

    private fun setClickListeners() {
        viewBinding.includeLayoutLogin.btnLogin.setOnClickListener { loginBtnClickAction() }

        viewBinding.includeLayoutLogin.spDomains.setOnClickListener { getDomainsForUser() }

        viewBinding.includeLayoutLogin.spSubDomains.setOnClickListener { getSubDomainForUser() }

        viewBinding.includeLayoutServerSettings.btnSave.setOnClickListener { saveButtonClicked() }

        viewBinding.includeLayoutLogin.samlText.setOnClickListener { redirectToSAMLWebView() }

        viewBinding.serverSettingsIv.setOnClickListener { switchViewFlipper() }
    }

    /**
     * In non-V3 mode the trimmed username is only pushed into the presenter's subject. In V3 mode
     * the picker is disabled until setClickable re-enables it, and the call depends on input: a
     * blank username, a server without domain listing, or LDAP fetch the full domain list; AD
     * fetches the user's domains with "ad_auth"; otherwise with "local_auth". For example, "  "
     * trims to empty and goes straight to getDomainList.
     */
    private fun getDomainsForUser() {
        val userName = viewBinding.includeLayoutLogin.username.text.toString().trim()
        if (!loginPresenter.isLoginV3) {
            loginPresenter.publishSubjectAdDomain.onNext(userName)
        } else {
            hideKeyboard(this)
            viewBinding.includeLayoutLogin.spDomains.isEnabled = false // To disabled to avoid multiple click event
            if (userName.isNotEmpty() && !userName.isBlank()) {
                if (!loginPresenter.isDomainListing) {
                    loginPresenter.getDomainList()
                } else if (AssetApplication.instance.isAdLoginEnabled) {
                    loginPresenter.getDomainsForUserV3(userName, "ad_auth")
                } else if (loginPresenter.isLdap) {
                    loginPresenter.getDomainList()
                } else {
                    loginPresenter.getDomainsForUserV3(userName, "local_auth")
                }
            } else {
                loginPresenter.getDomainList()
            }
        }
    }

    /**
     * Disables the sub-domain picker until setClickable runs, then asks the presenter for the
     * sub-domains of the trimmed username, which may be empty.
     */
    private fun getSubDomainForUser() {
        hideKeyboard(this)
        viewBinding.includeLayoutLogin.spSubDomains.isEnabled = false // To disabled to avoid multiple click event
        val userName = viewBinding.includeLayoutLogin.username.text.toString().trim()
        loginPresenter.getSubDomainsForUserV3(userName)
    }

    /**
     * Copies the stored host, port and protocol into the settings form; the HTTPS toggle is on for
     * any case of "https", such as "HTTPS". The sub-domain row is hidden each time, and the
     * credential fields are prefilled from string resources only when the host equals the
     * default-server resource, otherwise cleared.
     */
    private fun updateServerDetails() {
        viewBinding.includeLayoutServerSettings.domain.setText(AssetApplication.instance.domain)
        viewBinding.includeLayoutServerSettings.port.setText(AssetApplication.instance.serverPort)
        viewBinding.includeLayoutServerSettings.toggleHttps.isChecked = AssetApplication.instance
            .serverProtocol.equals("https", ignoreCase = true)
        viewBinding.includeLayoutLogin.laySubDomains.visibility = View.GONE
        if (viewBinding.includeLayoutServerSettings.domain.text.toString().trim() ==
            getString(R.string.url_default_server)
        ) {
            viewBinding.includeLayoutLogin.username.setText(getString(R.string.username_default))
            viewBinding.includeLayoutLogin.password.setText(getString(R.string.username_default))
        } else {
            viewBinding.includeLayoutLogin.username.setText("")
            viewBinding.includeLayoutLogin.password.setText("")
        }
    }

    /**
     * A missing "status_code" reads as 0, which matches no branch and shows nothing. Codes 401 and
     * 3001 share the session-expired message, 333 shows that message with "333" appended, 2000
     * shows the logged-out message and 666 shows the too-many-attempts message.
     */
    private fun readIntent() {
        if (intent.getIntExtra("status_code", 0) == 401
            || intent.getIntExtra("status_code", 0) == 3001
        ) {
            showSnackBar(getString(R.string.activity_login_session_expired))
        }

        if (intent.getIntExtra("status_code", 0) == 2000) {
            showSnackBar(getString(R.string.logged_out_sucess))
        }

        if (intent.getIntExtra("status_code", 0) == 333) {
            showSnackBar(getString(R.string.activity_login_session_expired) + "333")
        }

        if (intent.getIntExtra("status_code", 0) == 666) {
            showSnackBar(getString(R.string.too_many_wrong_attempts))
        }
    }

    /**
     * Checks run in a fixed order and each failure stops the attempt: presenter validation of
     * username and password, a visible but empty captcha, a visible picker still showing its
     * placeholder, and network availability. Only then is the password encrypted, if a key exists,
     * and the login call chosen by API version, domain listing, AD and LDAP settings. The captcha
     * text is read up front and is null unless the captcha row is shown and filled.
     */
    private fun loginBtnClickAction() {
        hideKeyboard(this)
        val username = viewBinding.includeLayoutLogin.username.text.toString().trim()
        val password = viewBinding.includeLayoutLogin.password.text.toString().trim()

        val captchaText = getCaptchaText()

        if (loginPresenter.isUserDataValid(username, password)) {
            if (shouldEnterCaptcha()) {
                return
            }
            if (shouldSelectDomain()) {
                return
            }
            if (isNetworkAvailable()) {
                // Password is RSA-encrypted only when the server supplied a key; otherwise the
                // trimmed clear text is sent, and a null or empty encryption result stops the
                // login.
                var finalPassword: String? = password
                // The password is RSA-encrypted only when the server supplied a key; otherwise the
                // trimmed clear text is sent. If encryption fails (null or empty), the login stops.
                if (AssetApplication.instance.pwdEncryptionKey != null) {
                    finalPassword = encryptClearText(password)
                    if (finalPassword.isNullOrEmpty()) {
                        showSnackBar(getString(R.string.login_failed))
                        return
                    }
                }

                // V3 without domain listing: the domain must be typed into the username as a
                // prefix before a backslash.
                if (loginPresenter.isLoginV3) {
                    if (!loginPresenter.isDomainListing) {
                        val domainName = viewBinding.includeLayoutLogin.spDomains.text.toString().trim()
                        if (loginPresenter.isLdap && domainName.equals(getString(R.string.LDAP), ignoreCase = true)) {
                            loginPresenter.loginUserV3(username, finalPassword, "ldap_auth", null, captchaText)
                        } else {
                            if (username.contains("\\")) {
                                // With more than one backslash only the first two segments are
                                // used: "a\b\c" gives prefix "a" and name "b".
                                val usernameParts = (username.split("\\")).toTypedArray()
                                val userNameWithoutDomain = usernameParts[1]
                                val domainPreFix = usernameParts[0]
                                if (domainName.equals(
                                        getString(R.string.local_authentication), ignoreCase = true
                                    )
                                ) {
                                    loginPresenter.loginUserV3(
                                        userNameWithoutDomain, finalPassword, "local_auth", domainPreFix, captchaText
                                    )
                                } else {
                                    loginPresenter.loginUserV3(
                                        userNameWithoutDomain, finalPassword, "ad_auth", domainPreFix, captchaText
                                    )
                                }
                            } else {
                                showSnackBar(getString(R.string.error_valid_username_domain))
                            }
                        }
                    } else if (AssetApplication.instance.isAdLoginEnabled) {
                        val domainName = viewBinding.includeLayoutLogin.spDomains.text.toString().trim()
                        if (domainName.equals(getString(R.string.local_authentication), ignoreCase = true)) {
                            val subDomainName = viewBinding.includeLayoutLogin.spSubDomains.text.toString()
                                .trim()
                            // "-" value for If user not in any domains
                            if (subDomainName.equals(getString(R.string.not_in_domain), ignoreCase = true)) {
                                loginPresenter.loginUserV3(username, finalPassword, "local_auth", "-", captchaText)
                            } else {
                                loginPresenter.loginUserV3(
                                    username, finalPassword, "local_auth", subDomainName, captchaText
                                )
                            }
                        } else {
                            loginPresenter.loginUserV3(username, finalPassword, "ad_auth", domainName, captchaText)
                        }
                    } else {
                        // LDAP
                        val domainName = viewBinding.includeLayoutLogin.spDomains.text.toString().trim()
                        if (domainName.equals(getString(R.string.LDAP), ignoreCase = true)) {
                            loginPresenter.loginUserV3(username, finalPassword, "ldap_auth", null, captchaText)
                        } else {
                            // HC
                            val subDomainName = viewBinding.includeLayoutLogin.spSubDomains.text.toString()
                                .trim()
                            // Either picker set to the not-in-domain entry sends "-" as the domain
                            // with local_auth.
                            if (domainName.equals(getString(R.string.not_in_domain), ignoreCase = true)
                                || subDomainName.equals(getString(R.string.not_in_domain), ignoreCase = true)
                            ) {
                                // "-" value for If user not in any domains
                                loginPresenter.loginUserV3(username, finalPassword, "local_auth", "-", captchaText)
                            } else {
                                // Both cases use local_auth; the local-authentication entry takes
                                // the sub-domain, any other entry is sent as the domain itself.
                                if (domainName.equals(
                                        getString(R.string.local_authentication), ignoreCase = true
                                    )
                                ) {
                                    loginPresenter.loginUserV3(
                                        username, finalPassword, "local_auth", subDomainName, captchaText
                                    )
                                } else {
                                    loginPresenter.loginUserV3(
                                        username, finalPassword, "local_auth", domainName, captchaText
                                    )
                                }
                            }
                        }
                    }
                } else {
                    // Version 2
                    if (AssetApplication.instance.isAdLoginEnabled) {
                        val domainName = viewBinding.includeLayoutLogin.spDomains.text.toString().trim()
                        loginPresenter.loginUser(username, finalPassword, domainName)
                    } else {
                        loginPresenter.loginUser(username, finalPassword, null)
                    }
                }
            } else {
                showSnackBar(viewBinding.parentLay, getString(R.string.network_unavailable))
            }
        }
    }

    /**
     * A picker counts only when its layout is on screen and still shows the placeholder; the
     * domain picker is checked first, so at most one snackbar appears.
     */
    private fun shouldSelectDomain(): Boolean {
        var showLayError = false
        if (viewBinding.includeLayoutLogin.layDomains.isShown) {
            if (viewBinding.includeLayoutLogin.spDomains.text?.toString() == getString(R.string.select_for_pick_list)) {
                showLayError = true
            }
        }
        if (!showLayError && viewBinding.includeLayoutLogin.laySubDomains.isShown) {
            if (viewBinding.includeLayoutLogin.spSubDomains.text?.toString() == getString(R.string.select_for_pick_list)) {
                showLayError = true
            }
        }
        if (showLayError) {
            showSnackBar(getString(R.string.select_a_domain))
            return true
        } else {
            return false
        }
    }

    /**
     * With HTTPS on, the entries go to the presenter's showMessage and neither validateUrl nor
     * setBasicProperties is called here. With HTTPS off, the URL is validated and the presenter is
     * reconfigured at once. In both cases SAML visibility is refreshed from the presenter and the
     * domain picker is reset to the placeholder, so shouldSelectDomain blocks login until a domain
     * is picked again.
     */
    private fun saveButtonClicked() {
        if (isUserDataValid() && isNetworkAvailable()) {
            hideKeyboard(this)
            if (viewBinding.includeLayoutServerSettings.toggleHttps.isChecked) {
                val domainName = viewBinding.includeLayoutServerSettings.domain.text.toString().trim()
                val portNumber = viewBinding.includeLayoutServerSettings.port.text.toString().trim()
                loginPresenter.showMessage(
                    domainName, portNumber, viewBinding.includeLayoutServerSettings.toggleHttps.isChecked
                )
            } else {
                val domainName = viewBinding.includeLayoutServerSettings.domain.text.toString().trim()
                val portNumber = viewBinding.includeLayoutServerSettings.port.text.toString().trim()
                loginPresenter.validateUrl(
                    domainName, portNumber, viewBinding.includeLayoutServerSettings.toggleHttps.isChecked
                )
                loginPresenter.setBasicProperties()
            }
            // Show SAML option only when SAML is enabled
            viewBinding.includeLayoutLogin.samlLayout.visibility = if (loginPresenter.isSaml) View.VISIBLE else View.GONE
            // Reset the domain selection after the server changes
            viewBinding.includeLayoutLogin.spDomains.setText(getString(R.string.select_for_pick_list))
        }
    }

    /**
     * Host must be non-empty after trimming and contain no whitespace, so "my host" is rejected;
     * the port is only checked for being non-empty, not for being numeric.
     */
    private fun isUserDataValid(): Boolean {
        if (!(viewBinding.includeLayoutServerSettings.domain.text.toString().trim().isNotEmpty()
                    && !viewBinding.includeLayoutServerSettings.domain.text.trim().contains("\\s".toRegex()))
        ) {
            showSnackBar(getString(R.string.domain_name_error_validation_msg))
            return false
        }
        if (viewBinding.includeLayoutServerSettings.port.text.toString().trim().isEmpty()) {
            showSnackBar(getString(R.string.port_number_error_validation_msg))
            return false
        }
        return true
    }

    /**
     * Child 0 shows the settings icon and child 1 hides it. Animations are set before
     * displayedChild changes because the flipper applies them on that change. Both directions call
     * updateServerDetails, so unsaved edits in the settings form are replaced by the stored
     * values.
     */
    override fun switchViewFlipper() {
        hideKeyboard(this)
        if (viewBinding.viewflipper.displayedChild == 0) {
            updateServerDetails()
            viewBinding.viewflipper.setInAnimation(
                this,
                android.R.anim.slide_in_left
            )
            viewBinding.viewflipper.setOutAnimation(
                this,
                android.R.anim.slide_out_right
            )
            viewBinding.serverSettingsIv.visibility = View.GONE
            viewBinding.viewflipper.displayedChild = 1
        } else {
            updateServerDetails()
            viewBinding.serverSettingsIv.visibility = View.VISIBLE
            viewBinding.serverSettingsIv.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_settings_dashboard)
            )
            viewBinding.viewflipper.setInAnimation(this, R.anim.slide_in_right)
            viewBinding.viewflipper.setOutAnimation(this, R.anim.slide_out_left)
            viewBinding.viewflipper.displayedChild = 0
        }
    }

    /**
     * Releases the presenter's pending subscriptions so callbacks do not reach a destroyed view.
     */
    override fun onDestroy() {
        super.onDestroy()
        loginPresenter.disposeDisposable()
    }

    override fun showSnackBar(message: String) {
        showSnackBar(viewBinding.parentLay, message)
    }

    /**
     * Re-enables the pickers that the domain and sub-domain clicks disabled, so each lookup allows
     * one request until progress ends.
     */
    override fun dismissProgress() {
        super.dismissProgress()
        setClickable()
    }

    /**
     * App shortcuts need API 25 (N_MR1) or later; on older devices only the redirect happens.
     */
    override fun userAuthenticatedSuccessfully() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutUtilKotlin.registerShortcuts(AssetApplication.instance.isLoggedIn, this)
        }
        redirectToMainActivity()
    }

    /**
     * Opens the SAML web view with the account server details from the application as its URL;
     * without network only a snackbar is shown.
     */
    private fun redirectToSAMLWebView() {
        if (isNetworkAvailable()) {
            val webViewUrl = AssetApplication.instance.accountServerDetails
            val intent = Intent(this@LoginActivityKotlin, LoginWebViewActivity::class.java)
            intent.putExtra("webview_title", this.getString(R.string.saml_single_sign_on))
            intent.putExtra("webview_url", webViewUrl)
            startActivity(intent)
        } else {
            showSnackBar(getString(R.string.network_unavailable))
        }
    }

    /**
     * NEW_TASK with CLEAR_TASK removes this screen from the back stack. The "app_shortcut" flag is
     * always forwarded, and the launch action is copied only when that flag is true.
     */
    private fun redirectToMainActivity() {
        val intent = Intent(this@LoginActivityKotlin, MainActivityKotlin::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("app_shortcut", this@LoginActivityKotlin.intent.getBooleanExtra("app_shortcut", false))
        if (this@LoginActivityKotlin.intent.getBooleanExtra("app_shortcut", false)) {
            intent.action = this@LoginActivityKotlin.intent.action
        }
        startActivity(intent)
        finish()
    }

    /**
     * Decodes the trimmed Base64 X.509 public key, encrypts the text's bytes with RSA and PKCS#1
     * v1.5 padding, and returns Base64 with CR and LF removed, since Android's DEFAULT flag wraps
     * lines. Any exception is passed to handleException and gives "". Padding limits input to the
     * key size in bytes minus 11, for example 245 bytes for a 2048-bit key; longer text fails and
     * returns "".
     */
    fun encryptRSAToString(clearText: String, publicKey: String): String {
        var encryptedBase64 = ""
        try {
            /* Get Public Key */
            val keyFactory = KeyFactory.getInstance("RSA")
            val decoded = Base64.decode(publicKey.trim().toByteArray(), Base64.DEFAULT)
            val keySpec = X509EncodedKeySpec(decoded)
            val publicRSAKey: PublicKey = keyFactory.generatePublic(keySpec)

            /* Encrypt */
            val pkCipher: Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            pkCipher.init(Cipher.ENCRYPT_MODE, publicRSAKey)
            val encrypted = pkCipher.doFinal(clearText.toByteArray())
            val encryptedBytes = Base64.encode(encrypted, Base64.DEFAULT)
            encryptedBase64 = String(encryptedBytes)
            encryptedBase64 = encryptedBase64.replace("(\\r|\\n)".toRegex(), "")
        } catch (e: Exception) {
            AssetUtilsKotlin.handleException(e)
        }
        return encryptedBase64
    }

    /**
     * Parses the stored key once to check it, then re-encodes its X.509 bytes with flag 0, which
     * is Base64.DEFAULT, for encryptRSAToString. Only NoSuchAlgorithmException and
     * InvalidKeySpecException are caught here, giving null; encryption failures inside the inner
     * call give "". loginBtnClickAction treats null and "" alike.
     */
    fun encryptClearText(password: String): String? {
        var encryptedPassword: String? = null
        try {
            val encodedKey = AssetApplication.instance.pwdEncryptionKey.toByteArray()
            val x509publicKey = X509EncodedKeySpec(Base64.decode(encodedKey, 0))
            val keyFactory = KeyFactory.getInstance("RSA")
            val bytes = keyFactory.generatePublic(x509publicKey).encoded
            encryptedPassword = encryptRSAToString(password, String(Base64.encode(bytes, 0)))
        } catch (e: NoSuchAlgorithmException) {
            AssetUtilsKotlin.handleException(e)
        } catch (e: InvalidKeySpecException) {
            AssetUtilsKotlin.handleException(e)
        }
        return encryptedPassword
    }

    /**
     * Hints follow server settings: domain listing without LDAP labels the picker as a domain,
     * with an AD-specific wording when AD login is on, and every other case labels it as an
     * authentication type. Without domain listing the username hint asks for the domain inside the
     * username, matching the backslash split in loginBtnClickAction.
     */
    override fun onStatusFetched() {
        // Show SAML option only when SAML is enabled
        viewBinding.includeLayoutLogin.samlLayout.visibility = if (loginPresenter.isSaml) View.VISIBLE else View.GONE
        //Domain Listing Layout Hint
        if (loginPresenter.isDomainListing && !loginPresenter.isLdap) {
            if (AssetApplication.instance.isAdLoginEnabled) {
                viewBinding.includeLayoutLogin.layDomains.hint = getString(R.string.login_server_domain_auth_type)
            } else {
                viewBinding.includeLayoutLogin.layDomains.hint = getString(R.string.login_server_domain)
            }
        } else {
            viewBinding.includeLayoutLogin.layDomains.hint = getString(R.string.auth_type)
        }
        //Username Layout Hint
        if (!loginPresenter.isDomainListing) {
            viewBinding.includeLayoutLogin.usernameLayout.hint =
                getString(R.string.asset_explorer_login_username_domain)
        } else {
            viewBinding.includeLayoutLogin.usernameLayout.hint = getString(R.string.asset_explorer_login_username)
        }
    }

    override fun setClickable() {
        viewBinding.includeLayoutLogin.spDomains.isEnabled = true
        viewBinding.includeLayoutLogin.spSubDomains.isEnabled = true
    }

    /**
     * A null captcha image hides the captcha row, a non-null one shows it again with cleared
     * input, and a null message shows no snackbar.
     */
    override fun handleLoginErrorMessage(messageObject: AuthenticationResponseStatus.ResponseStatus.MessageParentObject.Message) {
        updateCaptchaView(messageObject.captchaImage)
        val message = messageObject.message
        if (message != null) {
            showSnackBar(message)
        }
    }

    /**
     * isShown is true only when the view and every ancestor are visible, so a captcha off screen
     * never blocks login.
     */
    private fun shouldEnterCaptcha(): Boolean {
        if (viewBinding.includeLayoutLogin.captchaGroup.isShown) {
            if (isCaptchaTextEmpty()) {
                showSnackBar(getString(R.string.captcha_validation))
                return true
            }
        }
        return false
    }

    /**
     * Whitespace-only input counts as empty.
     */
    private fun isCaptchaTextEmpty(): Boolean {
        val captchaText = viewBinding.includeLayoutLogin.captchaEdittext.text
        return captchaText == null || captchaText.isBlank()
    }

    /**
     * Each new captcha clears the previous answer; the server's string is given to Glide as the
     * load source and rendered as a bitmap into the image view.
     */
    private fun updateCaptchaView(captchaText: String?) {
        if (captchaText != null) {
            viewBinding.includeLayoutLogin.run {
                captchaGroup.visibility = View.VISIBLE
                captchaEdittext.text?.clear()
                Glide.with(this@LoginActivityKotlin).asBitmap()
                    .load(captchaText)
                    .into(captchaImageView)
            }
        } else {
            hideCaptchaView()
        }
    }

    /**
     * Clears the answer only when the row was on screen, so a hidden row keeps its text untouched.
     */
    private fun hideCaptchaView() {
        viewBinding.includeLayoutLogin.run {
            if (captchaGroup.isShown) {
                captchaGroup.visibility = View.GONE
                captchaEdittext.text?.clear()
            }
        }
    }

    /**
     * Returns null when the row is not shown or the input is blank; otherwise the raw, untrimmed
     * text.
     */
    private fun getCaptchaText(): String? {
        var captchaText: String? = null
        viewBinding.includeLayoutLogin.run {
            if (captchaGroup.isShown) {
                if (!captchaEdittext.text.isNullOrBlank()) {
                    captchaText = captchaEdittext.text.toString()
                }
            }
        }
        return captchaText
    }

    /**
     * Both dialogs use the same "dialog" tag and report the choice back through onDomainSelected
     * or onSubDomainSelected.
     */
    override fun showDomainListFragment(domainList: ArrayList<String>, selectedDomain: String) {
        DomainListFragment(domainList, selectedDomain, this).show(supportFragmentManager, "dialog")
    }

    override fun showSubDomainListFragment(domainList: ArrayList<String>, selectedDomain: String) {
        SubDomainListFragment(domainList, selectedDomain, this).show(supportFragmentManager, "dialog")
    }

    override fun setDomainAdapter(adDomainAdapter: DomainAdapterKotlin) {
        // Nothing to do on this screen
    }

    /**
     * Stores the choice in the presenter and shows it; the sub-domain row appears only for the
     * local-authentication entry on servers with domain listing. The previous sub-domain choice is
     * not cleared here.
     */
    override fun onDomainSelected(domain: String) {
        loginPresenter.selectedDomain = domain
        viewBinding.includeLayoutLogin.spDomains.setText(domain)
        viewBinding.includeLayoutLogin.laySubDomains.visibility = if (domain.equals(
                getString(R.string.local_authentication), ignoreCase = true
            ) && loginPresenter.isDomainListing
        ) View.VISIBLE else View.GONE
    }

    /**
     * Stores the sub-domain in the presenter and shows it in the picker field, which
     * loginBtnClickAction reads back.
     */
    override fun onSubDomainSelected(domain: String){
        loginPresenter.selectedSubDomain = domain
        viewBinding.includeLayoutLogin.spSubDomains.setText(domain)
    }
}
