/*
 * Runs one app-lock pass in an activity. In setup it stores a secret passphrase under a chosen
 * secondary mode: PIN, fingerprint, biometric prompt or device credential. In login it reads that
 * passphrase back, and either way the activity finishes with an AppAuthenticatorResult in the
 * result intent. onCreate reads the extras, builds the prompt or fragment for the mode and rejects
 * bad requests; startAuthFlow then prepares a keystore cipher or the PIN dialog and shows the
 * matching UI. The prompt, dialogs and enrollment screens call back into savePin for setup or
 * finishWithEncryptedPassphrase for login, and those read or write the PersistenceUtil store. Keys
 * alternate between two aliases built from keyStoreAlias, tracked by a persisted flag, so a new
 * key is created beside the old one before the old one is deleted.
 */
package com.zoho.authentication.activities

import android.app.Activity
import android.app.Application
import android.app.FragmentTransaction
import android.app.KeyguardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.UserNotAuthenticatedException
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.zoho.authentication.R
import com.zoho.authentication.fragments.FingerprintBaseFragment
import com.zoho.authentication.fragments.PinBaseFragment
import com.zoho.authentication.interfaces.PinDialogCallback
import com.zoho.authentication.model.AppAuthenticatorResult
import com.zoho.authentication.model.EncryptedObject
import com.zoho.authentication.model.PinParameters
import com.zoho.authentication.util.AppAuthenticator
import com.zoho.authentication.util.AuthenticationMode as AuthMode
import com.zoho.authentication.util.EncryptionUtil
import com.zoho.authentication.util.ErrorCode
import com.zoho.authentication.util.PersistenceUtil
import com.zoho.authentication.util.loginNameUntranslated
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.SecureRandom
import java.security.UnrecoverableEntryException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

/**
 * The app-lock library's process-wide instance; AppAuthenticator.initialize must have run.
 */
private fun getAuthManager(): AppAuthenticator = AppAuthenticator.dINSTANCE

/**
 * The activity is the callback target of the PIN dialog, the fingerprint dialog and the biometric
 * prompt, so every path ends in the same result methods. Its fields hold the parsed extras and the
 * shared cryptoHelper, whose cipher is initialised in startAuthFlow and then used by whichever UI
 * is shown.
 */
class AuthenticationActivity : AppCompatActivity(), PinDialogCallback, PinBaseFragment.Callback,
    FingerprintBaseFragment.Callback {

    companion object {
        /**
         * Default for the request-code extra when the caller sets none.
         */
        const val DEFAULT_CODE = 0

        /**
         * Builds the intent that leads the user to biometric or fingerprint enrollment,
         * falling back to the settings screens.
         */
        @JvmStatic
        fun createEnrollIntent(
            activity: AuthenticationActivity,
            msgProvider: String?,
            isDeviceCredentialsRequired: Boolean
        ): Intent {
            // On API 30 and above the biometric enroll screen is tried first, but only when the
            // prompt does not require device credentials. With device credentials required, the
            // method goes straight to the fingerprint and settings fallbacks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !isDeviceCredentialsRequired) {
                val intent = Intent(Settings.ACTION_BIOMETRIC_ENROLL)
                // 15 allows strong biometrics only
                intent.putExtra(
                    Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                    BiometricManager.Authenticators.BIOMETRIC_STRONG
                )

                // Check whether the system can handle the "android.settings.BIOMETRIC_ENROLL" intent
                // The queryIntentActivities() call returns a non-empty list when there is an appropriate activity
                val packageManager: PackageManager = activity.packageManager
                // An empty match list means no activity on the device handles the action, and the
                // method falls through. For example, an API 30 device without that screen goes on
                // to the fingerprint check, since 30 is at least 28.
                val componentNameList: List<ResolveInfo> =
                    packageManager.queryIntentActivities(intent, 0)

                if (componentNameList.size != 0) return intent
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val fingerprintManager: FingerprintManager? =
                    activity.getSystemService("fingerprint") as FingerprintManager?

                // Without a fingerprint service or hardware the fingerprint enrollment screen is of
                // no use, so the settings fallback is used.
                if (fingerprintManager?.isHardwareDetected == true) {
                    // The fingerprint enroll action is named by string and is also confirmed to
                    // resolve before it is returned.
                    val intent = Intent("android.settings.FINGERPRINT_ENROLL")
                    val packageManager: PackageManager = activity.packageManager
                    val componentNameList: List<ResolveInfo> =
                        packageManager.queryIntentActivities(intent, 0)
                    if (componentNameList.size != 0) return intent
                }
            }

            // Last resort. One manufacturer name, compared case-insensitively with msgProvider
            // (callers pass Build.MANUFACTURER), gets the top-level settings screen. Any other
            // name, or null, gets the security settings screen.
            return if ("Xiaomi".equals(msgProvider, ignoreCase = true)) Intent("android.settings.SETTINGS") else Intent(
                "android.settings.SECURITY_SETTINGS"
            )
        }
    }

    /**
     * Built in onCreate by reflection from a class-name extra, only for PIN_CODE. startAuthFlow
     * sets its stage and persistence and adds it over the content.
     */
    var pinFragment: PinBaseFragment? = null
    /**
     * Built in onCreate by reflection, only for FINGERPRINT. showFingerprintFragment uses it only
     * when no dialog was restored.
     */
    var fingerprintFragment: FingerprintBaseFragment? = null
    /**
     * Read only for CONFIRM_CREDENTIALS. It defaults to an empty string, so the !! in the prompt
     * builder does not fail when the extra is absent.
     */
    var confirmCredentialTitle: String? = null
    /**
     * Built only for BIOMETRICS and CONFIRM_CREDENTIALS. authenticateWithCrypto and
     * authenticateWithoutCrypto dereference it with !!, so they must run only in those modes.
     */
    var biometricPrompt: BiometricPrompt? = null
    /**
     * Also read by the login mode check in onCreate and by startEnrollment, which both use its
     * device-credential flag.
     */
    var promptInfo: BiometricPrompt.PromptInfo? = null


    /**
     * Created after super.onCreate on top of persistenceUtil. Its cipher is shared state:
     * startAuthFlow initialises it for encryption or decryption, and authenticateWithCrypto and
     * showFingerprintFragment wrap that same instance.
     */
    var cryptoHelper: EncryptionUtil? = null

    /**
     * Kept so showToast can cancel the previous toast before showing the next one.
     */
    var toast: Toast? = null

    /**
     * Key last used to initialise the cipher in startAuthFlow; it is null until then.
     */
    var secretKey: SecretKey? = null

    /**
     * True reads the stored secret back, false stores passphraseToSave. It decides the branch in
     * startAuthFlow and in every success callback.
     */
    var isLogin = false
    /**
     * Secret to encrypt during setup. onCreate rejects a setup request when this is null or empty.
     */
    var passphraseToSave: String? = null
    /**
     * Parsed from the mode extra by AuthMode.fromString.
     */
    var authMode: AuthMode? = null
    /**
     * Loaded from the store in onCreate and not reloaded afterwards. True means the live key is
     * "_0"+keyStoreAlias and false means "_1"+keyStoreAlias; see buildKeyAlias.
     */
    var primaryKeyAliasUsed = false
    /**
     * Suffix of both key aliases and the name handed to PersistenceUtil, so it scopes both the
     * stored values and the keys.
     */
    var keyStoreAlias: String? = null
    var persistenceUtil: PersistenceUtil? = null

    /**
     * Set by startEnrollment before a settings screen opens. The next startAuthFlow pass shows a
     * "set" or "still not set" toast and clears the flag, so the toast appears once per settings
     * trip.
     */
    var lockscreenToastPending = false
    var fingerprintToastPending = false
    var biometricsToastPending = false

    /**
     * Everything mode-specific is built from the extras before super.onCreate, so a retained
     * fragment restored by super.onCreate finds the activity's state ready. The request is then
     * checked against the device and the stored mode before startAuthFlow runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        getAuthManager()
        val callBundle = Bundle()
        intent.extras!!.let {
            it.getInt("requestCodeExtraTag", DEFAULT_CODE)
            // These extras pick the branch for the rest of the activity: login or setup, mode,
            // secret and alias.
            isLogin = it.getBoolean("isLoginExtrasTag", false)
            val authModeStr = it.getString("secureModeSelectedExtrasTag", null)
            passphraseToSave = it.getString("passphraseToSaveExtrasTag", null)
            keyStoreAlias = it.getString("keyStoreAliasExtrasTag", null)
            authMode = AuthMode.fromString(authModeStr)

            // Only BIOMETRICS and CONFIRM_CREDENTIALS get a BiometricPrompt. It is created here in
            // onCreate, so it exists before any of its callbacks can arrive.
            if (authMode == AuthMode.BIOMETRICS) {
                // Callbacks run on the main thread.
                val executor = ContextCompat.getMainExecutor(this)
                biometricPrompt = BiometricPrompt(
                    this,
                    executor,
                    BiometricAuthCallback(this)
                )

                // Inside run the receiver is the extras Bundle, so the getString and getBoolean
                // calls below read caller extras, not string resources. Each optional text is
                // applied only when the extra is present.
                promptInfo = it.run {
                    val info = BiometricPrompt.PromptInfo.Builder()

                    val biometricsTitle = getString(
                        "com.zoho.authentication.activities.extra.biometrics_title",
                        null
                    )
                    if (biometricsTitle != null) info.setTitle(biometricsTitle)

                    val subTitle = getString(
                        "com.zoho.authentication.activities.extra.biometrics_sub_title",
                        null
                    )
                    if (subTitle != null) info.setSubtitle(subTitle)

                    val biometricsDescription = getString(
                        "com.zoho.authentication.activities.extra.biometrics_description",
                        null
                    )
                    if (biometricsDescription != null) info.setDescription(biometricsDescription)

                    val negativeButtonText = getString(
                        "com.zoho.authentication.activities.extra.biometrics_negative_btn_txt",
                        null
                    )
                    if (negativeButtonText != null) info.setNegativeButtonText(negativeButtonText)

                    info.setConfirmationRequired(getBoolean(
                        "com.zoho.authentication.activities.extra.biometrics_is_confirmation_required",
                        false
                    ))

                    // This records the device-credentials-required extra. The login check in
                    // onCreate reads it back.
                    info.setDeviceCredentialAllowed(getBoolean(
                        "com.zoho.authentication.activities.extra.biometrics_is_device_credentials_required",
                        false
                    ))

                    return@run info.build()
                }
            } else if (authMode == AuthMode.PIN_CODE) {
                // The caller names a PinBaseFragment subclass, which needs a public no-argument
                // constructor. A missing name, an unknown class or a wrong type all land in the
                // catch.
                val pinParametersClassPath = it.getString("pinParametersSerializable")
                try {
                    pinFragment = Class.forName(pinParametersClassPath!!).getConstructor().newInstance() as PinBaseFragment
                } catch (e: Exception) {
                    // super.onCreate is still called before returning, because an Activity must
                    // call through to it even when it finishes at once.
                    setErrorResultAndFinish(
                        ErrorCode.ENCRYPTION_ERROR.code,
                        "",
                        e
                    )
                    super.onCreate(savedInstanceState)
                    return
                }
                pinFragment!!.setBackgroundActivityTheme(this)

                // The fragment is told whether this is login or setup before startAuthFlow sets
                // its stage.
                pinFragment!!.setIsLogin(isLogin)
            }

            // This check is separate from the BIOMETRICS/PIN_CODE chain, but a mode has one value,
            // so only one fragment is ever built.
            if (authMode == AuthMode.FINGERPRINT) {
                val fingerprintFragmentPath = it.getString("fingerprintFragmentSerializable")
                try {
                    // The named class must be buildable; startAuthFlow shows it. A failure ends
                    // with code 9.
                    fingerprintFragment = Class.forName(fingerprintFragmentPath!!).getConstructor().newInstance() as FingerprintBaseFragment
                } catch (e: Exception) {
                    setErrorResultAndFinish(
                        ErrorCode.ENCRYPTION_ERROR.code,
                        "",
                        e
                    )
                    super.onCreate(savedInstanceState)
                    return
                }
            }

            if (authMode == AuthMode.CONFIRM_CREDENTIALS) {
                // Only the title reaches the prompt builder below.
                confirmCredentialTitle = it.getString(
                    "com.zoho.authentication.activities.extra.confirm_credential_title",
                    ""
                )
                val confirmCredentialDescription = it.getString(
                    "com.zoho.authentication.activities.extra.confirm_credential_description",
                    ""
                )

                // Callbacks run on the main thread.
                val executor = ContextCompat.getMainExecutor(this)
                biometricPrompt = BiometricPrompt(
                    this,
                    executor,
                    BiometricAuthCallback(this)
                )

                // The allowed authenticators depend on the API level. API 30 and above asks for
                // device credential only, 28 and 29 use the older device-credential flag, and
                // lower levels allow strong biometrics or device credential. No negative button is
                // set.
                promptInfo = BiometricPrompt.PromptInfo.Builder()
                    .run {
                        setTitle(confirmCredentialTitle!!)
                        setConfirmationRequired(false)
                        when {
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                                // device credential only
                                setAllowedAuthenticators(BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                            }

                            Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.Q -> {
                                setDeviceCredentialAllowed(true)
                            }

                            else -> {
                                // strong biometrics or device credential
                                setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                            }
                        }
                        return@run build()
                    }
            }
        }
        // super.onCreate runs only after the fragments exist. It restores any retained dialog,
        // which startAuthFlow and showFingerprintFragment then look for.
        super.onCreate(savedInstanceState)

        // The store is scoped by keyStoreAlias and cryptoHelper wraps the same store. Both must
        // exist before any path below clears or reads data.
        persistenceUtil = PersistenceUtil(
            application,
            keyStoreAlias
        )
        cryptoHelper = EncryptionUtil.Builder(persistenceUtil).build()

        // The flag is stored as a string, and a missing entry reads as "false". A first setup
        // therefore creates its key under "_0"+keyStoreAlias.
        primaryKeyAliasUsed =
            java.lang.Boolean.valueOf(persistenceUtil!!.getString("isPrimaryKeyAliasUsedSaveTag", false.toString()))

        // No secondary mode in a setup request means the secondary mode is being removed: stored
        // data and key are cleared, and the activity succeeds with a null passphrase. In a login
        // request it is an error. Either way nothing further runs.
        if (authMode == AuthMode.NO_SECONDARY_AUTH_MODE_SELECTED) {
            if (isLogin) {
                val errorMsg =
                    resources.getString(R.string.auth_error_no_secondary_mode, resources.getString(R.string.auth_app_lock_name))
                setErrorResultAndFinish(
                    ErrorCode.NO_SECONDARY_AUTH_MODE_SELECTED.code,
                    errorMsg,
                    null
                )
            } else {
                clearPersistedData()
                val enforceLoginRequiredMsg =
                    resources.getString(R.string.auth_secondary_mode_removed, resources.getString(R.string.auth_app_lock_name))
                setSuccessResultAndFinish(enforceLoginRequiredMsg, null)
            }
            return
        }

        val authManager = getAuthManager()
        // A mode the device cannot use fails with AUTH_MODE_NOT_SUPPORTED. If it is also the mode
        // currently stored, the stored data and key are dropped as well.
        val availableModes = authManager.getSupportedAuthModes()
        if (!availableModes.contains(
                authMode!!
            )
        ) {
            if (authMode == getAuthManager().getCurrentAuthModePreference(keyStoreAlias)) clearPersistedData()

            val errorMsg = resources.getString(
                R.string.auth_error_mode_not_supported,
                authMode!!.loginNameUntranslated
            )
            setErrorResultAndFinish(
                ErrorCode.AUTH_MODE_NOT_SUPPORTED.code,
                errorMsg,
                IllegalArgumentException(authMode.toString())
            )
        } else if (!isLogin && TextUtils.isEmpty(passphraseToSave)) {
            // A setup request must carry a non-empty secret to encrypt.
            val passphraseToSaveNull =
                resources.getString(R.string.auth_error_no_secret_to_store)
            setErrorResultAndFinish(
                ErrorCode.INVALID_INPUT.code,
                passphraseToSaveNull,
                null
            )
        } else {
            // On login the requested mode must match the stored one, with one exception. A
            // BIOMETRICS login is accepted over data stored by FINGERPRINT when the prompt does
            // not allow device credential, because both setups create their key through the
            // fingerprint key path. Any other mismatch, including no stored mode, throws out of
            // onCreate.
            val currentMode = getAuthManager().getCurrentAuthModePreference(keyStoreAlias)
            if (isLogin && authMode != currentMode) {
                if (authMode == AuthMode.BIOMETRICS && currentMode == AuthMode.FINGERPRINT && !promptInfo!!.isDeviceCredentialAllowed) {
                    startAuthFlow()
                } else { // current mode is null or different from given mode
                    throw IllegalArgumentException(
                        ("current mode: " + currentMode
                                + ", but login attempted with " + authMode)
                    )
                }
            } else {
                startAuthFlow()
            }
        }
    }

    /**
     * Cancelling the previous toast first means a new message replaces an earlier one instead of
     * queuing behind it.
     */
    fun showToast(message: String?) {
        if (toast != null) toast!!.cancel()
        toast = Toast.makeText(applicationContext, message, Toast.LENGTH_LONG)
        toast!!.show()
    }

    /**
     * Runs at the end of onCreate and again from onActivityResult after a settings screen returns,
     * so every device check is repeated each time. Crypto modes load or create the key and
     * initialise the shared cipher before the UI is shown. Any early failure finishes the activity
     * and returns.
     */
    fun startAuthFlow() {
        when (authMode) {
            // A null mode does nothing here.
            null -> {}
            AuthMode.BIOMETRICS -> if (isLogin) {
                // Login cannot offer enrollment. Missing biometric support ends with
                // AUTH_MODE_NOT_SUPPORTED, and no registered biometrics ends with code 3 after the
                // stored data is cleared.
                if (!getAuthManager().checkIfBiometricsAvailable()) {
                    setErrorResultAndFinish(
                        ErrorCode.AUTH_MODE_NOT_SUPPORTED.code,
                        resources.getString(
                            R.string.auth_error_mode_not_supported,
                            authMode!!.loginNameUntranslated
                        ),
                        IllegalArgumentException(authMode.toString())
                    )
                    return
                }
                val manager = getAuthManager()
                // 0 means strong biometrics can be used
                if (!(manager.hasRegisteredBiometrics())
                ) {
                    finishWithErrorAndClear(
                        3,
                        resources.getString(
                            R.string.auth_error_biometrics_not_added,
                            resources.getString(R.string.auth_app_lock_name)
                        ),
                        null
                    )
                    return
                }

                // The IV saved during setup is needed to decrypt. Without it the stored data is
                // cleared and the activity ends with code 1.
                val savedInitializationVector =
                    persistenceUtil!!.getString("initialVectorSaveTag", null)

                try {
                    if (TextUtils.isEmpty(savedInitializationVector)) {
                        finishWithErrorAndClear(
                            1,
                            resources.getString(R.string.auth_error_stored_data_incomplete),
                            null
                        )
                        return
                    } else {
                        val helper = cryptoHelper!!
                        // buildKeyAlias names the live key. For example, with the flag true the
                        // alias is "_0"+keyStoreAlias, the same name setup used when the flag was
                        // still false.
                        val keyAlias = buildKeyAlias()
                        // Keystore keys are read without a password. A missing key clears the
                        // stored data with code 1.
                        secretKey = helper.getSecretKeyforM(keyAlias)
                        if (secretKey == null) {
                            finishWithErrorAndClear(
                                1,
                                resources.getString(R.string.auth_error_biometric_key_missing),
                                null
                            )
                            return
                        }
                        val initializationVector =
                            Base64.decode(
                                savedInitializationVector,
                                Base64.DEFAULT
                            )
                        // Decrypt mode with the saved IV. authenticateWithCrypto binds this cipher
                        // to the prompt, so the prompt unlocks it before the later decryption.
                        cryptoHelper!!.cipher
                            .init(
                                Cipher.DECRYPT_MODE,
                                secretKey,
                                IvParameterSpec(initializationVector)
                            )
                    }
                } catch (e: InvalidKeyException) {
                    // A key that is permanently invalidated, for example after new biometrics are
                    // enrolled, clears the data with code 13. An unrecoverable key clears it with
                    // code 15. Other keystore and crypto failures are rethrown unchecked.
                    if (e is KeyPermanentlyInvalidatedException) {
                        finishWithErrorAndClear(
                            13,
                            resources.getString(
                                R.string.auth_error_key_invalidated_biometrics_added,
                                resources.getString(R.string.auth_app_lock_name)
                            ),
                            e
                        )
                        return
                    }
                    throw RuntimeException(e)
                } catch (e: InvalidAlgorithmParameterException) {
                    throw RuntimeException(e)
                } catch (e: CertificateException) {
                    throw RuntimeException(e)
                } catch (e: NoSuchAlgorithmException) {
                    throw RuntimeException(e)
                } catch (e: IOException) {
                    throw RuntimeException(e)
                } catch (e: UnrecoverableKeyException) {
                    finishWithErrorAndClear(
                        15,
                        resources.getString(
                            R.string.auth_error_key_unrecoverable,
                            resources.getString(R.string.auth_app_lock_name)
                        ),
                        e
                    )
                    return
                } catch (e: KeyStoreException) {
                    throw RuntimeException(e)
                }
                // Reached only after the cipher was initialised without error.
                authenticateWithCrypto()
            } else {
                try {
                    // Setup offers enrollment instead of failing. With no registered biometrics
                    // the add dialog is shown and this pass stops; coming back from the settings
                    // screen runs this method again with biometricsToastPending set, which picks
                    // the toast.
                    if (!getAuthManager().checkIfBiometricsAvailable()) {
                        setErrorResultAndFinish(
                            ErrorCode.AUTH_MODE_NOT_SUPPORTED.code,
                            resources.getString(
                                R.string.auth_error_mode_not_supported,
                                authMode!!.loginNameUntranslated
                            ),
                            IllegalArgumentException(authMode.toString())
                        )
                        return
                    }

                    // When no biometrics have been enrolled, request enrollment
                    val manager = getAuthManager()
                    if (!(manager.hasRegisteredBiometrics())
                    ) {
                        if (biometricsToastPending) {
                            showToast(getString(R.string.auth_toast_biometrics_still_not_added))
                            biometricsToastPending = false
                        }
                        showAddBiometricDialog()
                        return
                    } else {
                        if (biometricsToastPending) {
                            showToast(getString(R.string.auth_toast_biometrics_added))
                            biometricsToastPending = false
                        }
                    }

                    // The key is generated with the fingerprint mode here as well.
                    secretKey = cryptoHelper!!.createSecretKeyForM(
                        AuthMode.FINGERPRINT,
                        (if (primaryKeyAliasUsed) "_1" else "_0") + keyStoreAlias
                    ).secretKey
                    // Encrypt mode without an IV lets the cipher generate a fresh one.
                    cryptoHelper!!.cipher.init(Cipher.ENCRYPT_MODE, secretKey)
                } catch (e: InvalidKeyException) {
                    throw RuntimeException(e)
                } catch (e: InvalidAlgorithmParameterException) {
                    throw RuntimeException(e)
                }
                authenticateWithCrypto()
            }
            AuthMode.FINGERPRINT -> if (isLogin) {
                // The manager keeps its fingerprint service as a lazy value in this field.
                val manager = getAuthManager()
                // Login needs the mode to be supported and at least one fingerprint enrolled;
                // otherwise the data is cleared and the activity ends with code 2. Unlike the
                // biometric branch, a missing IV here ends with code 7.
                if (!(manager.getSupportedAuthModes().contains(AuthMode.FINGERPRINT) &&
                            manager.fingerprintManager?.hasEnrolledFingerprints() == true)
                ) {
                    finishWithErrorAndClear(
                        2,
                        resources.getString(
                            R.string.auth_error_fingerprint_not_added,
                            resources.getString(R.string.auth_app_lock_name)
                        ),
                        null
                    )
                    return
                }
                val savedInitializationVector =
                    persistenceUtil!!.getString("initialVectorSaveTag", null)

                try {
                    if (TextUtils.isEmpty(savedInitializationVector)) {
                        finishWithErrorAndClear(
                            7,
                            resources.getString(R.string.auth_error_stored_data_incomplete),
                            null
                        )
                        return
                    } else {
                        val helper = cryptoHelper!!
                        val keyAlias = buildKeyAlias()
                        // Same alias rule as the biometric login branch. A missing key clears the
                        // data with code 1.
                        secretKey = helper.getSecretKeyforM(keyAlias)
                        if (secretKey == null) {
                            finishWithErrorAndClear(
                                1,
                                resources.getString(R.string.auth_error_fingerprint_key_missing),
                                null
                            )
                            return
                        }
                        val initializationVector =
                            Base64.decode(
                                savedInitializationVector,
                                Base64.DEFAULT
                            )
                        cryptoHelper!!.cipher.init(
                            Cipher.DECRYPT_MODE,
                            secretKey,
                            IvParameterSpec(initializationVector)
                        )
                    }
                } catch (e: InvalidKeyException) {
                    if (e is KeyPermanentlyInvalidatedException) {
                        finishWithErrorAndClear(
                            13,
                            resources.getString(
                                R.string.auth_error_key_invalidated_biometrics_added,
                                resources.getString(R.string.auth_app_lock_name)
                            ),
                            e
                        )
                        return
                    }
                    throw RuntimeException(e)
                } catch (e: InvalidAlgorithmParameterException) {
                    throw RuntimeException(e)
                } catch (e: CertificateException) {
                    throw RuntimeException(e)
                } catch (e: NoSuchAlgorithmException) {
                    throw RuntimeException(e)
                } catch (e: IOException) {
                    throw RuntimeException(e)
                } catch (e: UnrecoverableKeyException) {
                    finishWithErrorAndClear(
                        15,
                        resources.getString(
                            R.string.auth_error_key_unrecoverable,
                            resources.getString(R.string.auth_app_lock_name)
                        ),
                        e
                    )
                    return
                } catch (e: KeyStoreException) {
                    throw RuntimeException(e)
                }

                // The fingerprint dialog listens with the cipher prepared above.
                showFingerprintFragment()
            } else {
                try {
                    // When no fingerprints have been enrolled, request enrollment
                    val manager = getAuthManager()
                    // Same enrollment loop as the biometric setup branch, driven by
                    // fingerprintToastPending and settings request 4.
                    if (!(manager.getSupportedAuthModes().contains(AuthMode.FINGERPRINT) &&
                                manager.fingerprintManager?.hasEnrolledFingerprints() == true)
                    ) {
                        if (fingerprintToastPending) {
                            showToast(getString(R.string.auth_toast_fingerprint_still_not_added))
                            fingerprintToastPending = false
                        }
                        showAddFingerprintDialog()
                        return
                    } else {
                        if (fingerprintToastPending) {
                            showToast(getString(R.string.auth_toast_fingerprint_added))
                            fingerprintToastPending = false
                        }
                    }
                    // The new key goes under the alias opposite to buildKeyAlias, exactly as in
                    // the biometric setup branch.
                    secretKey = cryptoHelper!!.createSecretKeyForM(
                        AuthMode.FINGERPRINT,
                        (if (primaryKeyAliasUsed) "_1" else "_0") + keyStoreAlias
                    ).secretKey
                    cryptoHelper!!.cipher.init(Cipher.ENCRYPT_MODE, secretKey)
                } catch (e: InvalidKeyException) {
                    throw RuntimeException(e)
                } catch (e: InvalidAlgorithmParameterException) {
                    throw RuntimeException(e)
                }
                // The fingerprint dialog listens with the cipher prepared above.
                showFingerprintFragment()
            }
            // Login opens the dialog in the LOGIN stage and setup in SIGN_UP. Both are
            // non-cancelable, and onBackPressed honours that.
            AuthMode.PIN_CODE -> if (fragmentManager.findFragmentById(android.R.id.content) is PinBaseFragment) {
                // Recreated after a configuration change: super.onCreate has already restored the
                // retained dialog with its stage, first PIN and countdown.
            } else if (isLogin) {
                // The PIN dialog shares this store, where savePin keeps the hash, salt and PIN
                // limits.
                pinFragment!!.setPersistence(persistenceUtil)
                pinFragment!!.setStage(PinBaseFragment.Stage.LOGIN)
                pinFragment!!.isCancelable = false
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                fragmentTransaction
                    .add(android.R.id.content, pinFragment!!)
                    .addToBackStack("pinDialogFragmentTag")
                    .commit()
            } else {
                pinFragment!!.setPersistence(persistenceUtil)
                pinFragment!!.setStage(PinBaseFragment.Stage.SIGN_UP)
                pinFragment!!.isCancelable = false
                fragmentManager
                    .beginTransaction()
                    .add(android.R.id.content, pinFragment!!)
                    .addToBackStack("pinDialogFragmentTag")
                    .commit()
            }
            AuthMode.CONFIRM_CREDENTIALS -> if (isLogin) {
                // The manager keeps its keyguard service as a lazy value in this field.
                val manager = getAuthManager()
                // The lock screen counts as usable only when the keyguard service exists, the mode
                // is supported and the device is secure. On login, an insecure device clears the
                // data and ends with code 4.
                val keyguardManager = manager.keyguardManager
                val isKeyguardSecure = keyguardManager != null &&
                        manager.getSupportedAuthModes().contains(AuthMode.CONFIRM_CREDENTIALS) &&
                        keyguardManager.isDeviceSecure

                if (!isKeyguardSecure) {
                    finishWithErrorAndClear(
                        4,
                        resources.getString(
                            R.string.auth_error_lock_screen_not_set,
                            resources.getString(R.string.auth_app_lock_name)
                        ),
                        null
                    )
                    return
                }
                // No cipher is bound here. The prompt only confirms the user, and its success
                // callback goes on to finishWithEncryptedPassphrase.
                authenticateWithoutCrypto()
            } else {
                val manager = getAuthManager()
                val keyguardManager = manager.keyguardManager
                val isKeyguardSecure = keyguardManager != null &&
                        manager.getSupportedAuthModes().contains(AuthMode.CONFIRM_CREDENTIALS) &&
                        keyguardManager.isDeviceSecure

                // During setup an insecure device gets the set-lock-screen dialog. Its positive
                // button opens security settings as request 5, which reruns this method.
                if (!isKeyguardSecure) {
                    // Device credentials not setup, show dialog to set device credentials
                    if (lockscreenToastPending) {
                        showToast(getString(R.string.auth_toast_lock_screen_still_not_set))
                        lockscreenToastPending = false
                    }
                    showAlertDialog(
                        getString(R.string.auth_set_lock_screen_title),
                        getString(
                            R.string.auth_set_lock_screen_message,
                            getString(R.string.auth_app_name)
                        ),
                        getString(android.R.string.cancel),
                        getString(R.string.auth_set_lock_screen_positive),
                        AuthMode.CONFIRM_CREDENTIALS
                    )
                } else {
                    if (lockscreenToastPending) {
                        showToast(getString(R.string.auth_toast_lock_screen_set))
                        lockscreenToastPending = false
                    }
                    authenticateWithoutCrypto()
                }
            }
            // Handled earlier in onCreate, so nothing is left to do here.
            AuthMode.NO_SECONDARY_AUTH_MODE_SELECTED -> {}
        }
    }

    /**
     * Shared enrollment dialog. The positive button opens the matching settings screen through
     * startEnrollment, and the negative one ends with the mode's error. It is not cancelable, so
     * it cannot be dismissed without a choice.
     */
    fun showAlertDialog(
        title: String,
        message: String?,
        negativeButtonText: String?,
        positiveButtonText: String?,
        authMode: AuthMode
    ) {
        // No dialog is shown once the activity is finishing.
        if (isFinishing) return
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setCancelable(false)

        // Without positive text only the negative button appears, so the user can only decline.
        if (positiveButtonText != null) {
            builder.setPositiveButton(
                positiveButtonText
            ) { _, _ -> startEnrollment(authMode, Build.MANUFACTURER) }
        }
        builder.setNegativeButton(
            negativeButtonText
        ) { _, _ -> finishOnEnrollmentDeclined(authMode) }

        builder.create().show()
    }

    fun showAddFingerprintDialog() {
        val mode = AuthMode.FINGERPRINT
        // Fingerprint variant of the enrollment dialog. Declining ends with FINGERPRINT_NOT_ADDED.
        showAlertDialog(
            getString(R.string.auth_add_fingerprint_title),
            getString(R.string.auth_add_fingerprint_message, getString(R.string.auth_app_name)),
            getString(android.R.string.cancel),
            getString(R.string.auth_add_fingerprint_positive),
            mode
        )
    }

    fun showAddBiometricDialog() {
        val mode = AuthMode.BIOMETRICS
        // Biometric variant of the enrollment dialog. Declining ends with BIOMETRICS_NOT_ADDED.
        showAlertDialog(
            getString(R.string.auth_add_biometrics_title),
            getString(R.string.auth_add_biometrics_message, getString(R.string.auth_app_name)),
            getString(android.R.string.cancel),
            getString(R.string.auth_add_biometrics_positive),
            mode
        )
    }

    override fun onBackPressed() {
        val frag = fragmentManager.findFragmentById(android.R.id.content)
        // Back is ignored while a visible PIN dialog is not cancelable, which startAuthFlow sets
        // it to be. In every other case the default handling applies.
        if (frag != null && frag is PinBaseFragment && frag.isVisible) {
            if (frag.isCancelable) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun finish() {
        // All result methods end here, so each exit fades out with no enter animation.
        super.finish()
        overridePendingTransition(0, android.R.anim.fade_out)
    }

    /**
     * Starts the biometric prompt with the prepared cipher and rejects authenticator
     * combinations that cannot be used with a crypto object.
     */
    fun authenticateWithCrypto() {
        val prompt = biometricPrompt!!
        val info = promptInfo!!
        // The crypto object wraps the shared cipher that startAuthFlow initialised. The prompt
        // must unlock it before that cipher can be used.
        val cryptoObject = BiometricPrompt.CryptoObject(cryptoHelper!!.cipher)
        // The authenticators the biometric library consolidates from the prompt info.
        val authenticators = if (info.allowedAuthenticators != 0) info.allowedAuthenticators
            else BiometricManager.Authenticators.BIOMETRIC_STRONG or
                (if (info.isDeviceCredentialAllowed) BiometricManager.Authenticators.DEVICE_CREDENTIAL else 0)
        // Masking with 0xff keeps only the biometric-class bits, so a weak request is refused even
        // when device credential is also allowed.
        if ((authenticators and 0xff) == BiometricManager.Authenticators.BIOMETRIC_WEAK) {
            throw IllegalArgumentException("Crypto-based authentication is not supported for Class 2 (Weak) biometrics.")
        }
        // On API 29 and below any device-credential bit makes crypto authentication invalid. For
        // example, a BIOMETRICS prompt built with the device-credentials extra true on API 29
        // throws here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && (authenticators and BiometricManager.Authenticators.DEVICE_CREDENTIAL) != 0) {
            throw IllegalArgumentException("Crypto-based authentication is not supported for device credential prior to API 30.")
        }
        prompt.authenticate(info, cryptoObject)
    }

    /**
     * Builds the key alias used to read the stored key.
     *
     * @return The complete key alias string to use for cryptographic operations
     */
    fun buildKeyAlias(): String {
        // Names the live key. With keyStoreAlias "lock", the flag true gives "_0lock" and false
        // gives "_1lock". Setup creates its new key under the other name and flips the stored flag
        // on save, so on the next launch this names the newest key.
        val aliasPrefix = if (primaryKeyAliasUsed) "_0" else "_1"
        return aliasPrefix + keyStoreAlias
    }

    /**
     * Shows the prompt without a crypto object, which is the path CONFIRM_CREDENTIALS uses.
     */
    fun authenticateWithoutCrypto() {
        val authenticationStatus: Int =
            BiometricManager.from(this)
                .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)

        if (authenticationStatus == -1) {
            biometricPrompt!!.authenticate(promptInfo!!)
        } else if (authenticationStatus == 11) {
            biometricPrompt!!.authenticate(promptInfo!!)
        } else {
            biometricPrompt!!.authenticate(promptInfo!!)
        }
    }

    /**
     * Clears the stored data and key, then finishes with the given error.
     *
     * @param errorCode  Error code reported to the caller.
     * @param errorText  Error description identified during authentication.
     * @param e [Throwable] passed along with the result.
     */
    fun finishWithErrorAndClear(
        errorCode: Int,
        errorText: String?,
        e: Throwable?
    ) {
        // The key deleted is the one buildKeyAlias names from the in-memory flag, which on the
        // login paths is the key protecting the stored data. A null text becomes an empty string.
        clearPersistedData()
        setErrorResultAndFinish(errorCode, errorText ?: "", e)
    }

    /**
     * Finishes with the given error; codes 1 and 7 also clear the stored data.
     *
     * @param errorCode  Error code reported to the caller.
     * @param errorText  Error description identified during authentication.
     * @param e [Throwable] passed along with the result when the data is cleared.
     */
    override fun handleError(
        errorCode: Int,
        errorText: String,
        e: NumberFormatException?
    ) {
        // Codes 1 and 7 are the ones this file also uses for missing or unreadable stored data, so
        // only they drop the data. Other codes end without touching storage and without passing
        // the exception on.
        when (errorCode) {
            1, 7 -> {
                finishWithErrorAndClear(errorCode, errorText, e)
            }
            else -> {
                setErrorResultAndFinish(errorCode, errorText, null)
            }
        }
    }

    /**
     * Sets the error result and finishes the activity.
     *
     * @param errorCode  Error code reported to the caller.
     * @param errorText  Error description identified during authentication.
     * @param e [Throwable] passed along with the result.
     */
    fun setErrorResultAndFinish(errorCode: Int, errorText: CharSequence, e: Throwable?) {
        // Logs with an empty message and the throwable, which may be null.
        AppAuthenticator.log("AuthenticationActivity", "", e)
        // The internal error code is the ErrorCode code, which is the activity result code used
        // both in the result object and in setResult.
        val resultCode = errorCode
        // An error result carries no passphrase.
        val intent = AppAuthenticatorResult(resultCode, null, errorText, e)
        val finishIntent = Intent()
        // Success and error results share this extra key, so the caller reads one
        // AppAuthenticatorResult either way.
        finishIntent.putExtra("com.zoho.authentication.intentExtraForResult", intent)
        setResult(resultCode, finishIntent)
        finish()
    }

    fun setSuccessResultAndFinish(successMsg: String, passphrase: String?) {
        // Used after a setup save and after mode removal. In PIN setup the passphrase slot carries
        // the entered PIN; otherwise it is null.
        val intent = AppAuthenticatorResult(Activity.RESULT_OK, passphrase, successMsg, null)
        val finishIntent = Intent()
        finishIntent.putExtra("com.zoho.authentication.intentExtraForResult", intent)
        setResult(Activity.RESULT_OK, finishIntent)
        finish()
    }

    fun clearPersistedData() {
        // The store is wiped first. The alias still comes from the in-memory flag read in
        // onCreate, so clearing the store does not change which key is deleted.
        persistenceUtil!!.dropAllSecrets()

        cryptoHelper!!.deleteSecretKeyInKeyStore(buildKeyAlias())
    }

    /**
     * Final step of login. It reads the encrypted passphrase and IV saved by savePin, decrypts
     * them with either the PIN or the keystore key under buildKeyAlias, and finishes with the
     * plain result.
     */
    override fun finishWithEncryptedPassphrase(aaSecret: String?) {
        val passPhrase = persistenceUtil!!.getString("passphraseSaveTag", null)
        val initializationVector = persistenceUtil!!.getString("initialVectorSaveTag", null)
        val isPinAfterCodeChange =
            java.lang.Boolean.parseBoolean(persistenceUtil!!.getString("isPinGenAfterCodeChange", "false"))
        val passphraseAndVector = EncryptedObject(passPhrase, initializationVector, null)

        try {
            // Only onPinAuthenticated passes a PIN; every other caller passes null and takes the
            // keystore branch. The PIN branch also needs the flag that savePin writes as "true"
            // for PIN setups.
            val encryptedPassphrase: String? = if (!TextUtils.isEmpty(aaSecret) && isPinAfterCodeChange) {
                // PIN was regenerated after the code change: decrypt with the given PIN
                cryptoHelper!!.decryptWithPin(passphraseAndVector, aaSecret)
            } else {
                cryptoHelper!!.decryptForM(passphraseAndVector, buildKeyAlias())
            }

            // An empty result is treated as corrupt data: everything is cleared and the activity
            // ends with code 7.
            if (TextUtils.isEmpty(encryptedPassphrase)) {
                finishWithErrorAndClear(
                    7,
                    "aaSecret empty",
                    null
                )
            } else {
                val finishIntent = Intent()
                // Unlike setSuccessResultAndFinish, no message is attached to this result.
                finishIntent.putExtra(
                    "com.zoho.authentication.intentExtraForResult",
                    AppAuthenticatorResult(Activity.RESULT_OK, encryptedPassphrase, null, null)
                )
                setResult(Activity.RESULT_OK, finishIntent)
                finish()
            }
        } catch (e: InvalidKeyException) {
            // A permanently invalidated key clears the data with code 1. Other
            // InvalidKeyExceptions map to DEVICE_CREDENTIAL_ERROR only for device-credential mode
            // on API 28 and 29, and are rethrown otherwise. Padding and block-size failures report
            // ENCRYPTION_ERROR but keep the stored data.
            if (e is KeyPermanentlyInvalidatedException) {
                finishWithErrorAndClear(
                    1,
                    getString(R.string.auth_error_decryption_failed, getString(R.string.auth_app_lock_name)),
                    e
                )
            } else {
                if (authMode == AuthMode.CONFIRM_CREDENTIALS &&
                    (Build.VERSION.SDK_INT == Build.VERSION_CODES.P ||
                            Build.VERSION.SDK_INT == Build.VERSION_CODES.Q)
                ) {
                    val errorMsg = resources.getString(R.string.auth_error_device_credential)
                    setErrorResultAndFinish(
                        ErrorCode.DEVICE_CREDENTIAL_ERROR.code,
                        errorMsg,
                        e
                    )
                } else {
                    throw RuntimeException(e)
                }
            }
        } catch (e: BadPaddingException) {
            val message = getString(R.string.auth_error_decryption_failed, getString(R.string.auth_app_lock_name))
            setErrorResultAndFinish(
                ErrorCode.ENCRYPTION_ERROR.code,
                message,
                e
            )
        } catch (e: IllegalBlockSizeException) {
            val message = getString(R.string.auth_error_decryption_failed, getString(R.string.auth_app_lock_name))
            setErrorResultAndFinish(
                ErrorCode.ENCRYPTION_ERROR.code,
                message,
                e
            )
        } catch (e: CertificateException) {
            throw RuntimeException(e)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: IOException) {
            throw RuntimeException(e)
        } catch (e: UnrecoverableKeyException) {
            // An unrecoverable key clears the data and ends with code 15, as on the login paths in
            // startAuthFlow.
            finishWithErrorAndClear(
                15,
                resources.getString(R.string.auth_error_key_unrecoverable, resources.getString(R.string.auth_app_lock_name)),
                e
            )
        } catch (e: InvalidAlgorithmParameterException) {
            throw RuntimeException(e)
        } catch (e: NoSuchPaddingException) {
            throw RuntimeException(e)
        } catch (e: NoSuchProviderException) {
            throw RuntimeException(e)
        } catch (e: KeyStoreException) {
            throw RuntimeException(e)
        } catch (e: UnrecoverableEntryException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Final step of setup. It is reached from the PIN dialog with the new PIN and its parameters,
     * or with nulls after a biometric, fingerprint or device-credential success. Every stored
     * value goes into one map, which is written by one bulk call whose Boolean result decides
     * success or PERSISTENCE_ERROR.
     */
    override fun savePin(pinEntered: String?, pinDialogTheme: PinParameters?) {
        val values = HashMap<String, String?>()

        try {
            if (authMode == AuthMode.PIN_CODE) {
                // PIN setup validates its input first. A null PIN, a PIN of only whitespace, or
                // missing parameters each end with INVALID_INPUT before anything is written.
                if (pinEntered == null) {
                    val secureModeERROR = resources.getString(R.string.auth_error_pin_missing)
                    setErrorResultAndFinish(
                        ErrorCode.INVALID_INPUT.code,
                        secureModeERROR,
                        null
                    )
                    return
                } else if (pinEntered.trim { it <= ' ' }.isEmpty()) {
                    val secureModeERROR = resources.getString(R.string.auth_error_pin_blank)
                    setErrorResultAndFinish(
                        ErrorCode.INVALID_INPUT.code,
                        secureModeERROR,
                        null
                    )
                    return
                } else if (pinDialogTheme == null) {
                    val secureModeERROR = resources.getString(R.string.auth_error_pin_parameters_missing)
                    setErrorResultAndFinish(
                        ErrorCode.INVALID_INPUT.code,
                        secureModeERROR,
                        null
                    )
                    return
                }

                // A fresh 32-byte random salt is made for each setup and Base64 encoded. trim
                // drops the line break that Base64.DEFAULT appends, so the stored salt is the
                // exact string that was hashed.
                val randomNumberGenerator = SecureRandom()
                val saltByteArray = ByteArray(32)
                randomNumberGenerator.nextBytes(saltByteArray)
                val randomSaltString = Base64.encodeToString(saltByteArray, Base64.DEFAULT).trim { it <= ' ' }

                // The salt goes after the PIN, as the PIN dialogs join them when they check a PIN.
                val combinedSaltPin = pinEntered + randomSaltString
                // For example, PIN "1234" with salt "abc=" is hashed as the single string
                // "1234abc=".
                val hashingCodeAndSalt = EncryptionUtil.hashSecret(combinedSaltPin)

                values["saltToHashPinSaveTag"] = randomSaltString
                values["hashedPinSaveTag"] = hashingCodeAndSalt

                // The limits come from the PIN parameters the dialog was built with.
                values["minPinLengthExtrasTag"] =
                    pinDialogTheme.minPinLength.toString() + ""
                values["maxPinLengthExtrasTag"] = pinDialogTheme.maxPinLength.toString() + ""
                values["pinErrorCountThresholdExtrasTag"] =
                    pinDialogTheme.pinMaxAllowdErrorWithoutWarning.toString() + ""
                values["pinErrorCountMaxExtrasTag"] = pinDialogTheme.pinMaxAllowedErrorWithWarning.toString() + ""
                values["pinMaxErrorTimeOutCountAllowed"] =
                    pinDialogTheme.pinMaxAllowedErrorWithTimeoutWarning.toString() + ""

                // Marks the data as PIN-encrypted, which is what lets
                // finishWithEncryptedPassphrase choose decryptWithPin.
                values["isPinGenAfterCodeChange"] = true.toString()
            } else {
                // Other modes blank the PIN fields, so switching away from PIN leaves no old hash
                // or limits behind.
                values["saltToHashPinSaveTag"] = ""
                values["hashedPinSaveTag"] = ""

                values["minPinLengthExtrasTag"] = ""
                values["maxPinLengthExtrasTag"] = ""
                values["pinErrorCountThresholdExtrasTag"] = ""
                values["pinErrorCountMaxExtrasTag"] = ""
                values["pinMaxErrorTimeOutCountAllowed"] = ""
            }

            // PIN setup encrypts with the PIN. Other modes use the keystore, naming the same new
            // alias that startAuthFlow just created.
            val passphraseAndVector: EncryptedObject =
                if (authMode == AuthMode.PIN_CODE) {
                    cryptoHelper!!.encryptWithPin(
                        passphraseToSave,
                        pinEntered!!
                    )
                } else {
                    cryptoHelper!!.encryptPassphrase(
                        passphraseToSave,
                        authMode,
                        (if (primaryKeyAliasUsed) "_1" else "_0") + keyStoreAlias
                    )
                }

            val encryptedPassphrase = passphraseAndVector.encryptedPassphrase
            values["passphraseSaveTag"] = encryptedPassphrase
            val encryptedVector = passphraseAndVector.encrypterIV
            values["initialVectorSaveTag"] = encryptedVector
            // An absent salt is stored as an empty string rather than null.
            values["saltToGenerateSecretkeySaveTag"] =
                if (TextUtils.isEmpty(passphraseAndVector.salt)) "" else passphraseAndVector.salt

            // Recorded so the next login can compare the requested mode with this one in onCreate.
            values["currentAuthModeSaveTag"] = authMode.toString()

            // Flipped so that the next launch's buildKeyAlias names the key used now. For example,
            // with the flag false the key was written at "_0"+alias; "true" is stored, and
            // buildKeyAlias then also gives "_0"+alias.
            values["isPrimaryKeyAliasUsedSaveTag"] =
                (!primaryKeyAliasUsed).toString()
            // The failure counters and lockout timestamp are reset for the new setup.
            values["failurePinCountSaveTag"] = ""
            values["failurePinWaitTimeoutSaveTag"] = ""
            values["pinLockoutTimeStampSaveTag"] = ""

            // The old key is deleted only after the write succeeds, so a failed save keeps the old
            // key matching the old data. buildKeyAlias still reads the in-memory flag here, so it
            // names the old alias.
            if (persistenceUtil!!.putStringInBulk(values)) {
                // Delete the previously used key, the new key is stored under the other alias.
                cryptoHelper!!.deleteSecretKeyInKeyStore(buildKeyAlias())

                // The resource text is formatted first, and String.format then fills any remaining
                // placeholder with the mode name.
                val securityModeChangedSuccessMsg = String.format(
                    resources.getString(R.string.auth_secondary_mode_changed, resources.getString(R.string.auth_app_lock_name)),
                    authMode
                )
                setSuccessResultAndFinish(securityModeChangedSuccessMsg, pinEntered)
            } else {
                val secureModeERROR = resources.getString(R.string.auth_error_save_failed)
                setErrorResultAndFinish(
                    ErrorCode.PERSISTENCE_ERROR.code,
                    secureModeERROR,
                    null
                )
            }
        } catch (e: IllegalBlockSizeException) {
            // Encryption failures report ENCRYPTION_ERROR with an empty message, and nothing is
            // written.
            setErrorResultAndFinish(
                ErrorCode.ENCRYPTION_ERROR.code,
                "",
                e
            )
        } catch (e: BadPaddingException) {
            setErrorResultAndFinish(ErrorCode.ENCRYPTION_ERROR.code, "", e)
        } catch (e: InvalidKeyException) {
            // A key that needs fresh user authentication reports USER_NOT_AUTHENTICATED.
            // Device-credential mode on API 28 and 29 reports DEVICE_CREDENTIAL_ERROR, and other
            // key and keystore failures are rethrown unchecked.
            if (e is UserNotAuthenticatedException) {
                setErrorResultAndFinish(
                    ErrorCode.USER_NOT_AUTHENTICATED.code,
                    "",
                    e
                )
            } else {
                if (authMode == AuthMode.CONFIRM_CREDENTIALS &&
                    (Build.VERSION.SDK_INT == Build.VERSION_CODES.P ||
                            Build.VERSION.SDK_INT == Build.VERSION_CODES.Q)
                ) {
                    val errorMsg = resources.getString(R.string.auth_error_device_credential)
                    setErrorResultAndFinish(
                        ErrorCode.DEVICE_CREDENTIAL_ERROR.code,
                        errorMsg,
                        e
                    )
                } else {
                    throw RuntimeException(e)
                }
            }
        } catch (e: KeyStoreException) {
            throw RuntimeException(e)
        } catch (e: CertificateException) {
            throw RuntimeException(e)
        } catch (e: UnrecoverableEntryException) {
            throw RuntimeException(e)
        } catch (e: IOException) {
            throw RuntimeException(e)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: NoSuchPaddingException) {
            throw RuntimeException(e)
        } catch (e: NoSuchProviderException) {
            throw RuntimeException(e)
        } catch (e: InvalidAlgorithmParameterException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Request 1 saves the passphrase, request 2 reads it back and requests 3 to 5 restart the flow.
     *
     * @param requestCode Request code of the finished activity
     * @param resultCode  Result code of the finished activity
     * @param data        Result data of the finished activity
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Requests 1 and 2 mirror the prompt callbacks: OK on 1 stores the secret and OK on 2
            // reads it back. Any other result ends with USER_NOT_AUTHENTICATED, with the returned
            // data URI as text, or "null" for request 1 and an empty string for request 2 when no
            // intent came back.
            1 -> if (resultCode == Activity.RESULT_OK) {
                savePin(null, null)
            } else {
                setErrorResultAndFinish(
                    ErrorCode.USER_NOT_AUTHENTICATED.code,
                    "${if (data == null) "null" else data.data}",
                    null
                )
            }
            2 -> if (resultCode == Activity.RESULT_OK) {
                finishWithEncryptedPassphrase(null)
            } else {
                setErrorResultAndFinish(
                    ErrorCode.USER_NOT_AUTHENTICATED.code,
                    "${if (data == null) "" else data.data}",
                    null
                )
            }
            // The settings screens' result code is ignored. startAuthFlow checks the device state
            // again and shows the pending toast.
            3, 4, 5 -> startAuthFlow()
        }
    }

    /**
     * Shows the fingerprint dialog over the content. It listens with the cipher prepared by
     * startAuthFlow and reports back through FingerprintBaseFragment.Callback.
     */
    fun showFingerprintFragment() {
        // After a configuration change super.onCreate has restored the retained dialog; it listens
        // with this activity's cipher.
        val restored = fragmentManager.findFragmentById(android.R.id.content) as? FingerprintBaseFragment
        // The reflection-built instance is used only when no dialog was restored.
        val fragment = restored ?: fingerprintFragment!!
        // Parameters are set before the restored check, so a restored dialog also gets the current
        // cipher.
        fragment.setParameters(
            getAuthManager().fingerprintManager,
            FingerprintManager.CryptoObject(cryptoHelper!!.cipher)
        )
        if (restored != null) return
        fragment.setIsLogin(isLogin)
        fragment.isCancelable = false
        val fragmentTransaction = fragmentManager.beginTransaction()
        // The fragment applies its own animations to the transaction before it is added.
        fragment.setCustomAnimations(fragmentTransaction)
        fragmentTransaction
            .add(android.R.id.content, fragment)
            .addToBackStack("fingerprintDialogFragmentTag")
            .commit()
    }

    /**
     * Positive button of the "add biometrics / fingerprint / screen lock" dialog. The settings
     * screen comes back as request 3, 4 or 5, which reruns startAuthFlow, and the pending flag makes
     * that pass tell the user whether the enrollment worked.
     */
    fun startEnrollment(authMode: AuthMode, manufacturer: String?) {
        when (authMode) {
            AuthMode.BIOMETRICS -> {
                // The device-credential flag mirrors the prompt, so the biometric-only enroll
                // screen is skipped when the prompt requires device credentials.
                biometricsToastPending = true
                startActivityForResult(
                    createEnrollIntent(this, manufacturer, promptInfo?.isDeviceCredentialAllowed ?: false),
                    3
                )
            }
            AuthMode.FINGERPRINT -> {
                fingerprintToastPending = true
                // Fingerprint always passes false, so on API 30 and above it may open the
                // biometric enroll screen.
                startActivityForResult(createEnrollIntent(this, manufacturer, false), 4)
            }
            AuthMode.CONFIRM_CREDENTIALS -> {
                lockscreenToastPending = true
                // The screen lock goes straight to security settings, with no resolvability check.
                startActivityForResult(Intent(Settings.ACTION_SECURITY_SETTINGS), 5)
            }
            else -> {}
        }
    }

    /**
     * Negative button of the same dialog: the mode cannot be set up without the enrollment, so the
     * activity ends with the matching "not added / not set" error.
     */
    fun finishOnEnrollmentDeclined(authMode: AuthMode) {
        // Stored data is left in place; only the result reports the missing enrollment.
        when (authMode) {
            AuthMode.BIOMETRICS -> setErrorResultAndFinish(
                ErrorCode.BIOMETRICS_NOT_ADDED.code,
                resources.getString(R.string.auth_error_biometrics_not_added, resources.getString(R.string.auth_app_lock_name)),
                null
            )
            AuthMode.FINGERPRINT -> setErrorResultAndFinish(
                ErrorCode.FINGERPRINT_NOT_ADDED.code,
                resources.getString(R.string.auth_error_fingerprint_not_added, resources.getString(R.string.auth_app_lock_name)),
                null
            )
            AuthMode.CONFIRM_CREDENTIALS -> setErrorResultAndFinish(
                ErrorCode.LOCK_SCREEN_NOT_SET.code,
                resources.getString(R.string.auth_error_lock_screen_not_set, resources.getString(R.string.auth_app_lock_name)),
                null
            )
            else -> {}
        }
    }

    /**
     * Called by the PIN dialog when too many wrong PINs turn the PIN lock off: the stored data
     * and key are dropped, so no secondary mode is set up any more.
     */
    fun setNoSecondaryLogin() {
        clearPersistedData()
    }

    override fun onNewPinSetup(pin: String?, parameters: PinParameters?) {
        // Same path as any setup success, carrying the PIN and its parameters.
        savePin(pin, parameters)
    }

    override fun onPinAuthenticated(pin: String?) {
        finishWithEncryptedPassphrase(pin)
    }

    override fun onPinError(errorCode: ErrorCode, message: String?, throwable: Throwable?) {
        // handleError accepts only a NumberFormatException, so any other throwable becomes null
        // here. Codes 1 and 7 still clear the stored data.
        handleError(errorCode.code, message ?: "", throwable as? NumberFormatException)
    }

    /**
     * The fingerprint dialog authenticated the cipher: a login decrypts the stored secret, a
     * setup encrypts the secret to store, as requests 2 and 1 do.
     */
    override fun onFingerPrintAuthenticated() {
        if (isLogin) finishWithEncryptedPassphrase(null) else savePin(null, null)
    }

    override fun onFingerprintError() {
        // A fingerprint failure ends the activity without clearing the stored data.
        setErrorResultAndFinish(ErrorCode.USER_NOT_AUTHENTICATED.code, "", null)
    }

    /**
     * Callback of the system prompt shown for BIOMETRICS and CONFIRM_CREDENTIALS. Success goes on
     * as onActivityResult does for requests 1 and 2; an error or a cancel ends with code 8.
     */
    class BiometricAuthCallback(val activity: AuthenticationActivity) : BiometricPrompt.AuthenticationCallback() {

        /**
         * Runs on the main executor given in onCreate. onAuthenticationFailed is not overridden,
         * so a rejected biometric keeps the prompt open for another try.
         */
        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            if (activity.isLogin) activity.finishWithEncryptedPassphrase(null) else activity.savePin(null, null)
        }

        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            // The library's error text becomes the result text. The library's own error code is
            // not passed on.
            activity.setErrorResultAndFinish(ErrorCode.USER_NOT_AUTHENTICATED.code, errString, null)
        }
    }
}
