package com.calvodex.assetexplorer.enhancesecurity

import android.content.Intent
import android.os.Bundle
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.basesetup.BaseActivityKotlin
import com.calvodex.assetexplorer.databinding.ActivityAeAppLockBinding

/**
 * Lock screen shown by AEAppLockUtils.lockScreenOnResume. It asks for biometrics when they are
 * set up, else (or when the user picks the PIN instead) for the PIN, and finishes with RESULT_OK
 * once unlocked. Leaving it without unlocking finishes with 95, which sends the app to the
 * background. Logging out from the PIN screen, or too many wrong PINs, logs the user out.
 */
class AEAppLockActivity : BaseActivityKotlin() {

    companion object {
        private const val BIOMETRIC_LOGIN_REQUEST_CODE = 97
        private const val PIN_LOGIN_REQUEST_CODE = 98
        const val LEAVE_APP_RESULT_CODE = 95
        const val LOGOUT_RESULT_CODE = 94
    }

    private lateinit var viewBinding: ActivityAeAppLockBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityAeAppLockBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        viewBinding.tvWelcomeText.text =
            String.format(getString(R.string.app_lock_welcome_message), AssetApplication.instance.technicianName)

        // On recreation the authentication screen on top is already running.
        if (savedInstanceState == null) {
            if (AssetApplication.instance.errorDuringLogOut()) {
                // A logout after too many wrong PINs did not finish: it is done before anything
                // else.
                logOut(666)
            } else if (!AEAppLockUtils.isAppLockEnabled()) {
                onUnlocked()
            } else if (AEAppLockUtils.isAppLockEnabledWithFingerPrint()) {
                AEAppLockUtils.loginBiometric(this, BIOMETRIC_LOGIN_REQUEST_CODE)
            } else {
                AEAppLockUtils.loginPinLock(this, PIN_LOGIN_REQUEST_CODE)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            BIOMETRIC_LOGIN_REQUEST_CODE -> {
                if (resultCode == RESULT_OK) {
                    onUnlocked()
                } else {
                    // Cancelled, failed or no longer usable (the library then turns it off): the
                    // PIN is asked for instead.
                    AEAppLockUtils.loginPinLock(this, PIN_LOGIN_REQUEST_CODE)
                }
            }

            PIN_LOGIN_REQUEST_CODE -> {
                when (resultCode) {
                    RESULT_OK -> onUnlocked()
                    RESULT_CANCELED -> leaveApp()
                    LOGOUT_RESULT_CODE -> logOut(400)
                    else -> {
                        // Too many wrong PINs: the PIN lock is off and the user is logged out.
                        AssetApplication.instance.setErrorDuringLogOut(true)
                        showSnackBar(viewBinding.root, getString(R.string.too_many_wrong_attempts))
                        logOut(666)
                    }
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        leaveApp()
    }

    private fun onUnlocked() {
        AEAppLockUtils.onUnlocked()
        AssetApplication.instance.setAppLocked(false)
        setResult(RESULT_OK)
        finish()
    }

    private fun leaveApp() {
        setResult(LEAVE_APP_RESULT_CODE)
        finish()
    }

    private fun logOut(statusCode: Int) {
        logoutUser(statusCode)
    }
}
