package com.calvodex.assetexplorer.enhancesecurity

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.biometric.BiometricPrompt
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.zoho.authentication.util.AppAuthenticator
import com.zoho.authentication.util.AuthenticationMode
import com.zoho.authentication.util.PersistenceUtil
import java.util.UUID

/**
 * App lock of Asset Explorer on top of the app-lock library. The PIN is set up under the PIN key
 * tag and biometrics (or fingerprint) under the fingerprint key tag, both kept by AssetApplication
 * and made anew at each login, so a new login starts with the lock off.
 */
object AEAppLockUtils {

    /**
     * Request code of the lock screen. A result of 95 from it means the user left the app.
     */
    const val LOCK_SCREEN_REQUEST_CODE = 95

    /**
     * Kept in the PIN key tag's storage, so it goes with the PIN lock it belongs to.
     */
    private const val AUTO_LOCK_TIME_OUT = "ae_auto_lock_time_out"

    private var initialisedFor: AssetApplication? = null

    /**
     * The library is initialised on first use for the running application; its supported modes
     * are found at that point.
     */
    private val appAuthenticator: AppAuthenticator
        get() {
            if (initialisedFor !== AssetApplication.instance) {
                AppAuthenticator.initialize(AssetApplication.instance)
                initialisedFor = AssetApplication.instance
            }
            return AppAuthenticator.dINSTANCE
        }

    private val pinKeyTag: String
        get() = AssetApplication.instance.pinCodeKeyTag

    private val fingerPrintKeyTag: String
        get() = AssetApplication.instance.fingerPrintKeyTag

    /**
     * Auto-lock delay in milliseconds: 0 locks at once.
     */
    var autoLockTimeOut: Long
        get() = PersistenceUtil(AssetApplication.instance, pinKeyTag)
            .getString(AUTO_LOCK_TIME_OUT, "0")?.toLongOrNull() ?: 0L
        set(value) {
            PersistenceUtil(AssetApplication.instance, pinKeyTag).putString(AUTO_LOCK_TIME_OUT, value.toString())
        }

    /**
     * A fresh tag for the library's storage and keystore aliases of one login.
     */
    fun getSecondaryAuthenticationKeyTag(isFingerPrint: Boolean): String {
        val suffix = if (isFingerPrint) "fp_secondary_auth_key_tag" else "secondary_auth_key_tag"
        return UUID.randomUUID().toString() + suffix
    }

    fun isAppLockEnabled(): Boolean {
        return appAuthenticator.getCurrentAuthModePreference(pinKeyTag) == AuthenticationMode.PIN_CODE
    }

    fun isAppLockEnabledWithFingerPrint(): Boolean {
        val mode = appAuthenticator.getCurrentAuthModePreference(fingerPrintKeyTag)
        return mode == AuthenticationMode.BIOMETRICS || mode == AuthenticationMode.FINGERPRINT
    }

    fun getSupportedAuthModes(): ArrayList<AuthenticationMode> {
        return appAuthenticator.getSupportedAuthModes()
    }

    /**
     * Opens the PIN setup; the result comes back to the activity under requestCode.
     */
    fun setPin(activity: Activity, requestCode: Int) {
        appAuthenticator.setupPin(activity, requestCode, pinKeyTag, pinKeyTag, PinLockFragment::class.java)
    }

    /**
     * Asks for the PIN. RESULT_OK when it was right, RESULT_CANCELED when the user cancelled, 94
     * when the user chose to log out, and an ErrorCode code otherwise (too many wrong PINs turn
     * the PIN lock off).
     */
    fun loginPinLock(activity: Activity, requestCode: Int) {
        appAuthenticator.loginWithPin(activity, requestCode, pinKeyTag, PinLockFragment::class.java)
    }

    /**
     * Sets up unlocking with biometrics, or with the fingerprint dialog where only the older
     * fingerprint API is there.
     */
    fun setUpBiometric(activity: Activity, requestCode: Int) {
        if (getSupportedAuthModes().contains(AuthenticationMode.BIOMETRICS)) {
            appAuthenticator.setupBiometrics(
                activity, requestCode, fingerPrintKeyTag, fingerPrintKeyTag,
                getBiometricPromptInfo(activity, false)
            )
        } else {
            appAuthenticator.setupFingerprint(
                activity, requestCode, fingerPrintKeyTag, fingerPrintKeyTag,
                FingerPrintFragment::class.java
            )
        }
    }

    /**
     * Unlocks with the mode set up by setUpBiometric.
     */
    fun loginBiometric(activity: Activity, requestCode: Int) {
        if (appAuthenticator.getCurrentAuthModePreference(fingerPrintKeyTag) == AuthenticationMode.BIOMETRICS) {
            appAuthenticator.loginWithBiometrics(
                activity, requestCode, fingerPrintKeyTag, getBiometricPromptInfo(activity, true)
            )
        } else {
            appAuthenticator.loginWithFingerprint(
                activity, requestCode, fingerPrintKeyTag, FingerPrintFragment::class.java
            )
        }
    }

    /**
     * Turns the whole app lock off: biometrics go with the PIN.
     */
    fun disableAppLock() {
        disableFingerPrintLock()
        appAuthenticator.callOnSuccessfulUserReset(pinKeyTag)
    }

    fun disableFingerPrintLock() {
        appAuthenticator.callOnSuccessfulUserReset(fingerPrintKeyTag)
    }

    /**
     * A right PIN or biometric clears the wrong-PIN count and lockout, so they only add up over
     * consecutive failures.
     */
    fun onUnlocked() {
        appAuthenticator.callOnSuccessfulPrimaryAuthentication(pinKeyTag)
    }

    /**
     * Shows the lock screen for activity's result under LOCK_SCREEN_REQUEST_CODE, when the app lock
     * is on or a logout from the lock screen is still to be finished.
     */
    fun lockScreenOnResume(activity: Activity) {
        if (isAppLockEnabled() || AssetApplication.instance.errorDuringLogOut()) {
            activity.startActivityForResult(Intent(activity, AEAppLockActivity::class.java), LOCK_SCREEN_REQUEST_CODE)
        } else {
            // No lock to show: the lock that isLockTimeCompleted marked as due is dropped, so a lock
            // turned on later waits for its own delay.
            AssetApplication.instance.setAppLocked(false)
        }
    }

    private fun getBiometricPromptInfo(context: Context, isLogin: Boolean): BiometricPrompt.PromptInfo {
        val builder = BiometricPrompt.PromptInfo.Builder()
        if (isLogin) {
            builder.setTitle(context.getString(R.string.asset_explorer_login))
                .setDescription(String.format(context.getString(R.string.app_lock_welcome_message), AssetApplication.instance.technicianName))
                .setNegativeButtonText(context.getString(R.string.use_passcode_text))
        } else {
            builder.setTitle(context.getString(R.string.set_your_fingerprint))
                .setNegativeButtonText(context.getString(R.string.cancel))
        }
        return builder.build()
    }
}
