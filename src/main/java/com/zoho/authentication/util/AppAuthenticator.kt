/*
 * Offers app-level login and setup through PIN, fingerprint, biometric and device-credential
 * modes, plus a setup that selects no secondary mode. Each request is packed into an Intent for
 * AuthenticationActivity, which is started for a result. initialize must run first: it reads the
 * logging switch, creates the singleton in dINSTANCE and fills the shared
 * supportedAuthenticationMode list. The availability queries read that list, and
 * checkIfBiometricsAvailable keeps it up to date. Public overloads pass through per-mode private
 * helpers into authenticate, using isLogin true with an empty secret for login, or false with the
 * secret to store for setup. The caller unpacks the outcome with getAppAuthenticatorResult, and
 * the trailing methods clear per-keyTag PIN lockout state or wipe stored secrets and keystore
 * keys.
 */
package com.zoho.authentication.util

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.annotation.RequiresPermission
import androidx.appcompat.app.AppCompatDelegate
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.zoho.authentication.R
import com.zoho.authentication.activities.AuthenticationActivity
import com.zoho.authentication.model.AppAuthenticatorResult
import com.zoho.authentication.util.AuthenticationMode.BIOMETRICS
import com.zoho.authentication.util.AuthenticationMode.CONFIRM_CREDENTIALS
import com.zoho.authentication.util.AuthenticationMode.FINGERPRINT
import com.zoho.authentication.util.AuthenticationMode.NO_SECONDARY_AUTH_MODE_SELECTED
import com.zoho.authentication.util.AuthenticationMode.PIN_CODE

/**
 * The constructor is private, so the only instance is the one initialize creates. Instance methods
 * use application to reach system services, BiometricManager and PersistenceUtil.
 */
class AppAuthenticator private constructor(val application: Application) {

    companion object {
        private const val TAG = "AppAuthenticator"
        /**
         * getAppAuthenticatorResult reads the result object from the Intent under this key.
         */
        const val INTENT_EXTRA_RESULT = "com.zoho.authentication.intentExtraForResult"
        /**
         * Stays false until initialize reads the resource switch, so log calls made before then
         * print nothing.
         */
        private var isLoggingEnabled = false

        /**
         * Reading this before initialize throws UninitializedPropertyAccessException. Calling
         * initialize again replaces the instance and builds a fresh mode list.
         */
        lateinit var dINSTANCE: AppAuthenticator

        @JvmStatic
        fun initialize(application: Application) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
            // The flag comes from a string resource rather than a build constant, so the hosting
            // app can switch logging on by overriding that resource.
            val enabledLogStatus = application.resources.getString(
                R.string.is_app_authenticator_log_enabled
            )
            // The comparison ignores case, so "TRUE" and "True" also enable logging; any other
            // text, including an empty string, leaves it off.
            isLoggingEnabled = enabledLogStatus.equals("true", true)
            dINSTANCE = AppAuthenticator(application)

            // The mode list is filled once here. CONFIRM_CREDENTIALS and FINGERPRINT are decided
            // only at this point, while BIOMETRICS is rechecked later by
            // checkIfBiometricsAvailable.
            dINSTANCE.findSupportedAuthenticationModes()
        }

        @JvmStatic
        fun log(tag: String?, logMessage: String?, e: Throwable?) {
            if (isLoggingEnabled) {
                // Both overloads log at error level whatever the real severity, and only while the
                // resource switch is on.
                Log.e(tag, logMessage, e)
            }
        }

        @JvmStatic
        fun log(tag: String?, logMessage: String?) {
            if (isLoggingEnabled) {
                // A null message is replaced with a placeholder because Log.e does not accept a
                // null message.
                Log.e(tag, logMessage ?: "<null object>")
            }
        }

        @JvmStatic
        fun getAppAuthenticatorResult(intent: Intent): AppAuthenticatorResult {
           // The unchecked cast throws if the extra is missing or holds another type, so pass only
           // an Intent returned from AuthenticationActivity.
           return intent.getSerializableExtra(INTENT_EXTRA_RESULT) as AppAuthenticatorResult
        }
    }

    private var isScreenshotDisabled = false
    fun isScreenshotDisabled() = isScreenshotDisabled

    /**
     * Fetched lazily on first access. It is non-null from LOLLIPOP upward, which is what the
     * CONFIRM_CREDENTIALS registration relies on.
     */
    val keyguardManager: KeyguardManager? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            application.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        } else {
            null
        }
    }

    /**
     * FingerprintManager exists only from API 23. It is null on older versions and on devices
     * without a fingerprint service.
     */
    val fingerprintManager: FingerprintManager? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            application.getSystemService(FingerprintManager::class.java)
        } else {
            null
        }
    }

    private var isDeviceSecure = false
    /**
     * Returns false when there is no keyguard or CONFIRM_CREDENTIALS is not supported. Otherwise
     * it asks the keyguard again on every call and caches the answer in the field.
     */
    fun isDeviceSecure(): Boolean {

        keyguardManager?.let { keyGuardManager ->
            if (supportedAuthenticationMode.contains(CONFIRM_CREDENTIALS)) {
                // From API 23 this uses isDeviceSecure, which reports a PIN, pattern or password;
                // older releases fall back to the deprecated isKeyguardSecure.
                isDeviceSecure = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    keyGuardManager.isDeviceSecure
                } else {
                    @Suppress("DEPRECATION")
                    keyGuardManager.isKeyguardSecure
                }

                // Returns early with the fresh value. The cached field is also written once during
                // findSupportedAuthenticationModes.
                return isDeviceSecure
            }

        } ?: return false

        return false
    }

    /**
     * This list is the shared state behind every availability query. Entries are added at most
     * once, and callers receive copies so they cannot change it.
     */
    private val supportedAuthenticationMode = arrayListOf<AuthenticationMode>()

    private var isInitialised = true


    private fun findSupportedAuthenticationModes() {
        // PIN is added unconditionally and first, so the list is never empty. Example: an API 23
        // device with fingerprint hardware and the permission granted gives PIN_CODE,
        // CONFIRM_CREDENTIALS, FINGERPRINT, BIOMETRICS.
        supportedAuthenticationMode.add(PIN_CODE)//all devices support PIN

        // The null check repeats the lazy property's API gate, so in practice this depends only on
        // the API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && keyguardManager != null) {
            supportedAuthenticationMode.add(CONFIRM_CREDENTIALS)
            // The initial value always uses isKeyguardSecure, whatever the API level;
            // isDeviceSecure() recomputes it on each call.
            isDeviceSecure = keyguardManager!!.isKeyguardSecure
        }

        // FingerprintManager is only reachable from API 23, matching the RequiresApi annotation on
        // the callee.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkIfFingerPrintAvailable()
        }

        // Biometrics are probed on every API level through the androidx BiometricManager,
        // independently of the fingerprint check above.
        checkIfBiometricsAvailable()
    }

    /**
     * Returns whether BIOMETRICS is supported and syncs the shared list to match, adding or
     * removing the entry as needed. It runs at initialization and on every getSupportedAuthModes
     * call.
     */
    internal fun checkIfBiometricsAvailable(): Boolean {
        val biometricManager = BiometricManager.from(application)
        when (biometricManager.canAuthenticate(BIOMETRIC_STRONG)) {
            // NONE_ENROLLED counts as supported so the mode can be offered before the user
            // enrolls. hasRegisteredBiometrics is the stricter check that requires enrollment.
            BiometricManager.BIOMETRIC_SUCCESS, BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                // The guard keeps a single BIOMETRICS entry, because this method runs repeatedly
                // over the same list.
                if (!supportedAuthenticationMode.contains(BIOMETRICS)) {
                    supportedAuthenticationMode.add(BIOMETRICS)
                }
                return true
            }
            BiometricManager.BIOMETRIC_STATUS_UNKNOWN -> {//fall back to the FingerprintManager hardware check
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val fp = fingerprintManager
                    if (fp != null && fp.isHardwareDetected) {
                        if (!supportedAuthenticationMode.contains(BIOMETRICS)) {
                            supportedAuthenticationMode.add(BIOMETRICS)
                        }
                        return true
                    }
                }
            }
        }

        // Any other status, such as no hardware or hardware unavailable, removes an earlier
        // BIOMETRICS entry. The list can therefore shrink between calls.
        supportedAuthenticationMode.remove(BIOMETRICS)
        return false
    }

    @RequiresApi(Build.VERSION_CODES.M)
    @RequiresPermission(android.Manifest.permission.USE_FINGERPRINT)
    private fun checkIfFingerPrintAvailable() {
        // The permission is checked at runtime even though the annotation declares it. Each failed
        // condition only logs a reason and leaves FINGERPRINT out of the list.
        if (ActivityCompat.checkSelfPermission(
                application,
                Manifest.permission.USE_FINGERPRINT
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            log(TAG, "Fingerprint permission absent")
        } else if (fingerprintManager == null) {
            log(TAG, "FingerprintManager null")
        } else if (!(fingerprintManager!!.isHardwareDetected)) {
            log(TAG, "Fingerprint hardware not present")
        } else {
            // FINGERPRINT is added only here, during initialization. Nothing later re-adds or
            // removes it, so hardware or permission changes made after startup are not reflected.
            supportedAuthenticationMode.add(FINGERPRINT)
        }
    }

    /**
     * Returns true only when FINGERPRINT was registered at startup and at least one finger is
     * enrolled right now. A device with the hardware but no enrolled finger gives false.
     */
    fun hasRegisteredFinger(): Boolean {
        val availability = supportedAuthenticationMode.contains(FINGERPRINT)
        return if (availability) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                fingerprintManager?.hasEnrolledFingerprints() ?: false
            } else false
        } else availability
    }

    /**
     * Requires BIOMETRICS in the list and a strict BIOMETRIC_SUCCESS. A device reporting
     * NONE_ENROLLED is listed as supported but returns false here.
     */
    fun hasRegisteredBiometrics(): Boolean {
        val biometricsAvailable = supportedAuthenticationMode.contains(BIOMETRICS)
        return if (biometricsAvailable) {
            val biometricManager = BiometricManager.from(application)
            biometricManager.canAuthenticate(BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
        } else false
    }

    /**
     * Refreshes the BIOMETRICS entry first, then returns a copy, so the result reflects the
     * current biometric status while the other entries stay as set at startup.
     */
    fun getSupportedAuthModes(): ArrayList<AuthenticationMode> {

        checkIfBiometricsAvailable()
        return ArrayList(supportedAuthenticationMode)
    }

    /**
     * The preference is stored per keyTag. On the first read nothing is stored yet, so
     * NO_SECONDARY_AUTH_MODE_SELECTED is written and returned, and later reads find that stored
     * name.
     */
    fun getCurrentAuthModePreference(keyTag: String?): AuthenticationMode {

        val persistenceUtil = PersistenceUtil(application, keyTag)

        val authModeString = persistenceUtil.getString("currentAuthModeSaveTag", null)
        return if(authModeString==null){
            persistenceUtil.putString("currentAuthModeSaveTag", NO_SECONDARY_AUTH_MODE_SELECTED.toString())
            NO_SECONDARY_AUTH_MODE_SELECTED
        }else{
            AuthenticationMode.fromString(authModeString)
        }
 
    }

    //region login functions
    fun loginWithFingerprint(
        callingActivity: Activity?, callingFragment: Fragment?, requestCode: Int, keyTag: String,
        fingerprintBaseDialogFragmentClass: Class<*>
    ) {
        // These overloads accept either host. At least one must be given; if both are,
        // authenticate uses the fragment.
        if (callingActivity == null && callingFragment == null)
            throw IllegalArgumentException("both callingActivity and callingFragment cannot be null")

        // Login passes isLogin true and an empty secret, because nothing new is stored during
        // login.
        fingerprintAuthentication(
            callingActivity, callingFragment,
            requestCode, keyTag,
            true, "",
            fingerprintBaseDialogFragmentClass
        )
    }

    /**
     * Biometric login goes through biometricAuthentication, which also rejects prompts that allow
     * device credentials.
     */
    fun loginWithBiometrics(
        callingActivity: Activity?, callingFragment: Fragment?, requestCode: Int, keyTag: String,
        promptInfo: BiometricPrompt.PromptInfo
    ) {
        if (callingActivity == null && callingFragment == null)
            throw IllegalArgumentException("both callingActivity and callingFragment cannot be null")

        biometricAuthentication(
            callingActivity, callingFragment,
            requestCode, keyTag,
            true, "",
            promptInfo
        )
    }


    /**
     * Confirm-credential login carries the title and description that authenticate puts into the
     * Intent for this mode.
     */
    fun loginWithConfirmCredential(
        callingActivity: Activity?, callingFragment: Fragment?, requestCode: Int, keyTag: String,
        title: String, description: String
    ) {
        if (callingActivity == null && callingFragment == null)
            throw IllegalArgumentException("both callingActivity and callingFragment cannot be null")

        confirmCredentialAuthentication(
            callingActivity, callingFragment, requestCode,
            keyTag, true, "",
            title, description
        )
    }

    /**
     * PIN login needs the dialog fragment class, whose name authenticate passes as an extra.
     */
    fun loginWithPin(
        callingActivity: Activity?, callingFragment: Fragment?, requestCode: Int, keyTag: String,
        pinDialogFragmentClass: Class<*>
    ) {
        if (callingActivity == null && callingFragment == null)
            throw IllegalArgumentException("both callingActivity and callingFragment cannot be null")

        pinAuthentication(
            callingActivity, callingFragment, requestCode, keyTag,
            true, "", pinDialogFragmentClass
        )
    }
    //endregion

    //region login functions overloads for activities
    fun loginWithFingerprint(
        callingActivity: Activity,
        requestCode: Int, keyTag: String,
        fingerprintBaseDialogFragmentClass: Class<*>
    ) {

        // The host parameter cannot be null here, so the null check is unnecessary; the fragment
        // slot is null, so authenticate starts the activity from callingActivity.
        fingerprintAuthentication(
            callingActivity, null, requestCode,
            keyTag, true, "", fingerprintBaseDialogFragmentClass
        )
    }

    fun loginWithBiometrics(
        callingActivity: Activity,
        requestCode: Int, keyTag: String, promptInfo: BiometricPrompt.PromptInfo
    ) {
        biometricAuthentication(
            callingActivity, null, requestCode, keyTag, true, "", promptInfo)
    }


    fun loginWithConfirmCredential(
        callingActivity: Activity, requestCode: Int, keyTag: String,
        title: String, description: String
    ) {

        confirmCredentialAuthentication(
            callingActivity, null, requestCode,
            keyTag, true, "", title, description
        )
    }

    fun loginWithPin(
        callingActivity: Activity, requestCode: Int, keyTag: String,
        pinDialogFragmentClass: Class<*>
    ) {
        pinAuthentication(
            callingActivity, null, requestCode, keyTag,
            true, "", pinDialogFragmentClass
        )

    }
    //endregion

    //region login functions overloads for fragments
    fun loginWithFingerprint(
        callingFragment: Fragment,
        requestCode: Int, keyTag: String,
        fingerprintBaseDialogFragmentClass: Class<*>
    ) {

        // With the activity slot null, authenticate builds the Intent from the fragment's activity
        // and starts it from the fragment.
        fingerprintAuthentication(
            null, callingFragment, requestCode, keyTag,
            true, "", fingerprintBaseDialogFragmentClass
        )
    }

    fun loginWithBiometrics(
        callingFragment: Fragment,
        requestCode: Int, keyTag: String, promptInfo: BiometricPrompt.PromptInfo
    ) {
        biometricAuthentication(
            null, callingFragment, requestCode, keyTag,
            true, "", promptInfo)
    }

    fun loginWithConfirmCredential(
        callingFragment: Fragment, requestCode: Int, keyTag: String,
        title: String, description: String
    ) {

        confirmCredentialAuthentication(
            null, callingFragment, requestCode,
            keyTag, true, "", title, description
        )
    }


    fun loginWithPin(
        callingFragment: Fragment, requestCode: Int, keyTag: String,
        pinDialogFragmentClass: Class<*>
    ) {
        pinAuthentication(
            null, callingFragment, requestCode,
            keyTag, true, "", pinDialogFragmentClass
        )
    }
    //endregion

    //region setup functions overloads
    fun setupNoAuthentication(
        callingActivity: Activity?, callingFragment: Fragment?, requestCode: Int, keyTag: String
    ) {
        // The check runs before anything is built, so a missing host fails immediately instead of
        // inside authenticate.
        if (callingActivity == null && callingFragment == null)
            throw IllegalArgumentException("both callingActivity and callingFragment cannot be null")
        // Setup with no secondary mode goes straight to authenticate. That mode falls into the
        // branch with no extras, so only the common extras are sent, with an empty secret.
        authenticate(
            callingActivity, callingFragment, requestCode,
            NO_SECONDARY_AUTH_MODE_SELECTED, false, "", keyTag
        )
    }

    fun setupFingerprint(
        callingActivity: Activity?, callingFragment: Fragment?, requestCode: Int, keyTag: String,
        secretToStore: String,
        fingerprintBaseDialogFragmentClass: Class<*>
    ) {
        if (callingActivity == null && callingFragment == null)
            throw IllegalArgumentException("both callingActivity and callingFragment cannot be null")
        // Setup passes isLogin false together with the secret for AuthenticationActivity to store
        // under keyTag.
        fingerprintAuthentication(
            callingActivity, callingFragment, requestCode,
            keyTag, false, secretToStore, fingerprintBaseDialogFragmentClass
        )
    }

    fun setupBiometrics(
        callingActivity: Activity?, callingFragment: Fragment?, requestCode: Int, keyTag: String,
        secretToStore: String, promptInfo: BiometricPrompt.PromptInfo) {
        if (callingActivity == null && callingFragment == null)
            throw IllegalArgumentException("both callingActivity and callingFragment cannot be null")
        biometricAuthentication(
            callingActivity, callingFragment, requestCode, keyTag, false, secretToStore, promptInfo)
    }

    fun setupConfirmCredential(
        callingActivity: Activity?, callingFragment: Fragment?, requestCode: Int, keyTag: String,
        secretToStore: String, title: String, description: String
    ) {
        if (callingActivity == null && callingFragment == null)
            throw IllegalArgumentException("both callingActivity and callingFragment cannot be null")

        confirmCredentialAuthentication(
            callingActivity, callingFragment, requestCode, keyTag, false, secretToStore,
            title, description
        )
    }

    fun setupPin(
        callingActivity: Activity?, callingFragment: Fragment?, requestCode: Int, keyTag: String,
        secretToStore: String, pinDialogFragmentClass: Class<*>
    ) {
        if (callingActivity == null && callingFragment == null)
            throw IllegalArgumentException("both callingActivity and callingFragment cannot be null")
        pinAuthentication(
            callingActivity, callingFragment, requestCode, keyTag,
            false, secretToStore, pinDialogFragmentClass
        )
    }
    //endregion

    //region setup functions overloads for activities
    fun setupNoAuthentication(callingActivity: Activity, requestCode: Int, keyTag: String) {
        // Same no-extras path as above, started from the activity.
        authenticate(
            callingActivity, null, requestCode,
            NO_SECONDARY_AUTH_MODE_SELECTED, false, "", keyTag
        )
    }

    fun setupFingerprint(
        callingActivity: Activity, requestCode: Int, keyTag: String, secretToStore: String,
        fingerprintBaseDialogFragmentClass: Class<*>
    ) {
        fingerprintAuthentication(
            callingActivity, null, requestCode, keyTag,
            false, secretToStore, fingerprintBaseDialogFragmentClass
        )
    }

    fun setupBiometrics(
        callingActivity: Activity, requestCode: Int, keyTag: String, secretToStore: String,
        promptInfo: BiometricPrompt.PromptInfo) {

        biometricAuthentication(
            callingActivity, null, requestCode, keyTag, false, secretToStore, promptInfo)
    }

    fun setupConfirmCredential(
        callingActivity: Activity, requestCode: Int, keyTag: String,
        secretToStore: String, title: String, description: String
    ) {
        confirmCredentialAuthentication(
            callingActivity, null, requestCode, keyTag, false,
            secretToStore, title, description
        )
    }

    fun setupPin(
        callingActivity: Activity, requestCode: Int, keyTag: String, secretToStore: String,
        pinDialogFragmentClass: Class<*>
    ) {
        pinAuthentication(
            callingActivity, null, requestCode, keyTag, false,
            secretToStore, pinDialogFragmentClass
        )
    }
    //endregion

    //region setup functions overloads for fragments
    fun setupNoAuthentication(callingFragment: Fragment, requestCode: Int, keyTag: String) {
        // Same no-extras path, started from the fragment and delivering its result to that
        // fragment.
        authenticate(
            null, callingFragment, requestCode,
            NO_SECONDARY_AUTH_MODE_SELECTED, false, "", keyTag
        )
    }

    fun setupFingerprint(
        callingFragment: Fragment, requestCode: Int, keyTag: String, secretToStore: String,
        fingerprintBaseDialogFragmentClass: Class<*>
    ) {
        fingerprintAuthentication(
            null, callingFragment, requestCode, keyTag,
            false, secretToStore, fingerprintBaseDialogFragmentClass
        )
    }

    fun setupBiometrics(
        callingFragment: Fragment, requestCode: Int, keyTag: String, secretToStore: String,
        promptInfo: BiometricPrompt.PromptInfo) {

        biometricAuthentication(
            null, callingFragment, requestCode, keyTag, false, secretToStore, promptInfo)
    }

    fun setupConfirmCredential(
        callingFragment: Fragment, requestCode: Int, keyTag: String,
        secretToStore: String, title: String, description: String
    ) {
        confirmCredentialAuthentication(
            null, callingFragment, requestCode, keyTag, false,
            secretToStore, title, description
        )
    }

    fun setupPin(
        callingFragment: Fragment, requestCode: Int, keyTag: String, secretToStore: String,
        pinDialogFragmentClass: Class<*>
    ) {
        pinAuthentication(
            null, callingFragment, requestCode, keyTag, false,
            secretToStore, pinDialogFragmentClass
        )
    }
    //endregion

    //region private functions that are doing all the job

    private fun confirmCredentialAuthentication(
        callingActivity: Activity?, callingFragment: Fragment?, requestCode: Int,
        keyTag: String, isLogin: Boolean, secretToStore: String, title: String, description: String
    ) {

        // Passes no dialog class or prompt. Only the title and description are used, through the
        // CONFIRM_CREDENTIALS branch in authenticate.
        authenticate(
            callingActivity, callingFragment, requestCode, CONFIRM_CREDENTIALS,
            isLogin, secretToStore, keyTag, null, title, description, null
        )
    }

    private fun fingerprintAuthentication(
        callingActivity: Activity?,
        callingFragment: Fragment?,
        requestCode: Int,
        keyTag: String,
        isLogin: Boolean, secretToStore: String,
        fingerprintBaseDialogFragmentClass: Class<*>
    ) {
        // The fingerprint dialog class travels as the dialogFragmentClass argument, so the
        // FINGERPRINT branch can rely on it being non-null.
        authenticate(
            callingActivity,
            callingFragment,
            requestCode,
            FINGERPRINT,
            isLogin,
            secretToStore,
            keyTag,
            fingerprintBaseDialogFragmentClass
        )
    }

    private fun biometricAuthentication(
        callingActivity: Activity?, callingFragment: Fragment?, requestCode: Int,
        keyTag: String, isLogin: Boolean, secretToStore: String,
        promptInfo: BiometricPrompt.PromptInfo
    ) {
        // Prompts that allow device credentials are rejected before anything starts. As a result,
        // the device-credential extra written later on this path is always false.
        if(promptInfo.isDeviceCredentialAllowed)
            throw IllegalArgumentException("Device credential not supported with crypto")

        // This is the only call that passes promptInfo, which is what makes the non-null assertion
        // in the BIOMETRICS branch hold.
        authenticate(
            callingActivity, callingFragment, requestCode,
            BIOMETRICS, isLogin, secretToStore, keyTag, promptInfo = promptInfo)
    }

    private fun pinAuthentication(
        callingActivity: Activity?, callingFragment: Fragment?, requestCode: Int,
        keyTag: String, isLogin: Boolean, secretToStore: String,
        pinDialogFragmentClass: Class<*>
    ) {
        // The PIN dialog class fills the same dialogFragmentClass slot as the fingerprint class,
        // and is read by the PIN_CODE branch.
        authenticate(
            callingActivity, callingFragment, requestCode, PIN_CODE, isLogin,
            secretToStore, keyTag, pinDialogFragmentClass
        )
    }

    /**
     * Builds one Intent for AuthenticationActivity from the mode-specific extras and the common
     * extras, then starts it for a result from the fragment or the activity. The hosting screen
     * gets the outcome back under requestCode.
     */
    private fun authenticate(
        callingActivity: Activity?,
        callingFragment: Fragment?, requestCode: Int, mode: AuthenticationMode, isLogin: Boolean,
        secretToStore: String, keyTag: String,
        dialogFragmentClass: Class<*>? = null,
        confirmCredentialTitle: String? = null, confirmCredentialDescription: String? = null,
        promptInfo: BiometricPrompt.PromptInfo? = null
    ) {

        // The fragment wins when both hosts are given. Its activity must be attached, since both
        // the Intent context and the transition call depend on it.
        val intent = if (callingFragment != null) {
            Intent(callingFragment.activity, AuthenticationActivity::class.java)

        } else {
            Intent(callingActivity, AuthenticationActivity::class.java)
        }
        when (mode) {
            // The class is sent by name as a String. The non-null assertion holds because the PIN
            // and fingerprint helpers always supply a class.
            PIN_CODE -> {
                intent.putExtra(
                    "pinParametersSerializable",
                    dialogFragmentClass!!.name
                )
            }

            FINGERPRINT -> {
                intent.putExtra(
                    "fingerprintFragmentSerializable",
                    dialogFragmentClass!!.name
                )
            }

            // Title and description can be null here only if a caller passes null; the
            // confirm-credential helper always passes both strings.
            CONFIRM_CREDENTIALS -> {
                intent.putExtra(
                    "com.zoho.authentication.activities.extra.confirm_credential_title",
                    confirmCredentialTitle
                )
                intent.putExtra(
                    "com.zoho.authentication.activities.extra.confirm_credential_description",
                    confirmCredentialDescription
                )
            }
            // The prompt's fields are copied one by one into extras rather than sending the
            // PromptInfo object itself.
            BIOMETRICS -> {
                intent.putExtra(
                    "com.zoho.authentication.activities.extra.biometrics_title",
                    promptInfo!!.title
                )
                intent.putExtra(
                    "com.zoho.authentication.activities.extra.biometrics_sub_title",
                    promptInfo.subtitle
                )
                intent.putExtra(
                    "com.zoho.authentication.activities.extra.biometrics_description",
                    promptInfo.description
                )
                intent.putExtra(
                    "com.zoho.authentication.activities.extra.biometrics_negative_btn_txt",
                    promptInfo.negativeButtonText
                )
                intent.putExtra(
                    "com.zoho.authentication.activities.extra.biometrics_is_confirmation_required",
                    promptInfo.isConfirmationRequired
                )
                // Because biometricAuthentication rejects prompts that allow device credentials,
                // this value is always false when it reaches this line.
                intent.putExtra(
                    "com.zoho.authentication.activities.extra.biometrics_is_device_credentials_required",
                    promptInfo.isDeviceCredentialAllowed
                )
            }
            else -> {
                //no extras required
            }
        }

        // These five extras are sent for every mode. The mode travels as its toString name, and
        // the secret is empty for login and for no-authentication setup.
        intent.putExtra("requestCodeExtraTag", requestCode)
        intent.putExtra("secureModeSelectedExtrasTag", mode.toString())
        intent.putExtra("isLoginExtrasTag", isLogin)
        intent.putExtra("passphraseToSaveExtrasTag", secretToStore)
        intent.putExtra("keyStoreAliasExtrasTag", keyTag)

        if (callingFragment != null) {
            // Starting from the fragment delivers the result to that fragment rather than to its
            // activity.
            callingFragment.startActivityForResult(intent, requestCode, null)
            // Confirm-credential screens fade in and out; every other mode switches with no
            // animation.
            if (mode == CONFIRM_CREDENTIALS) {
                callingFragment.activity!!.overridePendingTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
            } else {
                callingFragment.activity!!.overridePendingTransition(0, 0)
            }

        } else {
            // The non-null assertion holds because this branch runs only when the fragment is
            // null, and the public entry points require at least one host.
            ActivityCompat.startActivityForResult(callingActivity!!, intent, requestCode, null)
            if (mode == CONFIRM_CREDENTIALS) {
                callingActivity.overridePendingTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
            } else {
                callingActivity.overridePendingTransition(0, 0)
            }
        }
    }
    //endregion

    fun callOnSuccessfulPrimaryAuthentication(keyTag: String) {
        // A successful primary login clears the PIN failure counters for this keyTag, which ends
        // any pending lockout wait.
        resetWaitTimeOutForPIN(keyTag)
    }

    private fun resetWaitTimeOutForPIN(keyTag: String) {
        val persistenceUtil = PersistenceUtil(application, keyTag)
        resetWaitTimeOutForPIN(persistenceUtil)
    }

    fun resetWaitTimeOutForPIN(persistenceUtil: PersistenceUtil) {
        // The three PIN failure and lockout entries are overwritten with empty strings in a single
        // bulk write, rather than removed one by one.
        persistenceUtil.putStringInBulk(
            hashMapOf(
                "failurePinCountSaveTag" to "",
                "failurePinWaitTimeoutSaveTag" to "",
                "pinLockoutTimeStampSaveTag" to ""
            )
        )
    }

    /**
     * Wipes everything stored for keyTag: the persisted secrets first, then both keystore keys
     * derived from it.
     */
    fun callOnSuccessfulUserReset(keyTag: String) {
        val persistence = PersistenceUtil(application, keyTag)
        // Stored secrets are dropped before the keystore keys are deleted. Both key aliases are
        // derived from `keyTag` as AuthenticationActivity builds them, for example "main" gives
        // "_0main" and "_1main".
        persistence.dropAllSecrets()
        // The encryptor is built over the same per-keyTag persistence whose secrets were just
        // dropped.
        val encryptor = EncryptionUtil.Builder(persistence).build()

        encryptor.deleteSecretKeyInKeyStore("_0" + keyTag)
        encryptor.deleteSecretKeyInKeyStore("_1" + keyTag)
    }

}

/**
 * Returns the default untranslated user-facing error message string for this [AuthenticationMode].
 */
val AuthenticationMode.loginNameUntranslated: String
    get() = when(this){
        // Reads strings through dINSTANCE, so initialize must have run first.
        // NO_SECONDARY_AUTH_MODE_SELECTED and any other mode fall to the not-set message.
        AuthenticationMode.BIOMETRICS -> AppAuthenticator.dINSTANCE.application.getString(R.string.error_unsupported_login_mode_biometric)
        AuthenticationMode.FINGERPRINT -> AppAuthenticator.dINSTANCE.application.getString(R.string.error_unsupported_login_mode_fingerprint)
        AuthenticationMode.CONFIRM_CREDENTIALS -> AppAuthenticator.dINSTANCE.application.getString(R.string.error_unsupported_login_mode_conform_credentials)
        AuthenticationMode.PIN_CODE -> AppAuthenticator.dINSTANCE.application.getString(R.string.error_unsupported_login_mode_pin)
        else -> AppAuthenticator.dINSTANCE.application.getString(R.string.error_unsupported_login_mode_app_authenticator_not_set)
    }
