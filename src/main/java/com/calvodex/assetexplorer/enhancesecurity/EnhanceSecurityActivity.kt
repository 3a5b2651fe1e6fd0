/*
 * Lets the user turn the app lock on or off, add biometric unlock on top of it, and pick how long
 * the app stays unlocked. At creation the switches and wait-time rows are filled from the state
 * stored in AEAppLockUtils and on the application. Switch changes start the PIN setup, PIN check
 * or biometric setup flows with request codes 92, 96 and 93. onActivityResult then keeps or
 * reverts the switches to match the outcome. Two flags, onDisableAppLockMode and onHomePressed,
 * record whether the screen was stopped while the PIN check for turning the lock off was still
 * pending.
 */
package com.calvodex.assetexplorer.enhancesecurity

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.basesetup.BaseActivityKotlin
import com.calvodex.assetexplorer.databinding.ActivityEnhanceSecurityBinding
import com.zoho.authentication.util.AppAuthenticator
import com.zoho.authentication.util.AuthenticationMode
import com.zoho.authentication.util.ErrorCode

class EnhanceSecurityActivity : BaseActivityKotlin() {
    private lateinit var enhanceSecurityBinding: ActivityEnhanceSecurityBinding
    /**
     * True from the moment an uncheck of the lock switch starts the PIN check (request 96) until
     * that check's result is handled; onStop reads it.
     */
    private var onDisableAppLockMode: Boolean = false
    /**
     * Set by onStop only while a disable check is pending; on a cancelled check it decides whether
     * the task is moved to the back instead of reverting the switch.
     */
    private var onHomePressed: Boolean = false
    private val appDelegate: AssetApplication

    init {
        appDelegate = AssetApplication.instance
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enhanceSecurityBinding = ActivityEnhanceSecurityBinding.inflate(layoutInflater)
        setContentView(enhanceSecurityBinding.root)
        setUpActionBar()
        // Stored state is applied before the listeners are attached, so setting isChecked here
        // does not start any PIN or biometric flow.
        setAppLockEnabled()
        setOnClick()
        setCheckedChangedListener()
    }

    private fun setUpActionBar() {
        setSupportActionBar(enhanceSecurityBinding.toolbar)
        val supportActionBar: ActionBar? = supportActionBar
        if (supportActionBar != null) {
            supportActionBar.title = getString(R.string.enhance_security)
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            enhanceSecurityBinding.toolbar.setNavigationOnClickListener { onBackPressed() }
            supportActionBar.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.toolbar_backarrow))
        }
    }

    private fun setAppLockEnabled() {
        val appLockEnabled: Boolean = AEAppLockUtils.isAppLockEnabled()
        enhanceSecurityBinding.switchEnableAppLock.isChecked = appLockEnabled
        updateAppLockFields(appLockEnabled)
        if (appLockEnabled) {
            // The biometric switch is checked only when the device reports biometric support and
            // the fingerprint lock is already on.
            if (AEAppLockUtils.getSupportedAuthModes().contains(AuthenticationMode.BIOMETRICS) && AEAppLockUtils.isAppLockEnabledWithFingerPrint()) {
                enhanceSecurityBinding.switchBiometric.isChecked = true
            }
        } else {
            // With the lock off, any fingerprint lock is also turned off, so biometric unlock
            // never remains without the PIN lock.
            enhanceSecurityBinding.switchBiometric.isChecked = false
            AEAppLockUtils.disableFingerPrintLock()
        }
    }

    private fun setOnClick() {

        // Each row moves the check mark and stores the period given in minutes; setKeepAliveTime
        // converts it to milliseconds.
        enhanceSecurityBinding.layAfter1Minute.setOnClickListener { v: View? ->
            setSelectedIcon(1)
            setKeepAliveTime(1L)
        }
        enhanceSecurityBinding.layImmediately.setOnClickListener { v: View? ->
            setSelectedIcon(0)
            setKeepAliveTime(0L)
        }
        enhanceSecurityBinding.layAfter5Minute.setOnClickListener { v: View? ->
            setSelectedIcon(5)
            setKeepAliveTime(5L)
        }
        enhanceSecurityBinding.layAfter10Minute.setOnClickListener { v: View? ->
            setSelectedIcon(10)
            setKeepAliveTime(10L)
        }
    }

    private fun setCheckedChangedListener() {
        // Both branches compare the switch with the stored state, so programmatic reverts do not
        // restart a flow. For example, toggling back to checked after a cancelled disable check,
        // while the lock is still enabled, matches neither branch.
        enhanceSecurityBinding.switchEnableAppLock.setOnCheckedChangeListener { v, isChecked ->
            if (isChecked && !AEAppLockUtils.isAppLockEnabled()) {
                AEAppLockUtils.setPin(this, 92)
            } else if (!isChecked && AEAppLockUtils.isAppLockEnabled()) {
                onDisableAppLockMode = true
                // Turning the lock off first requires a PIN check; the lock is only disabled when
                // request 96 returns RESULT_OK.
                AEAppLockUtils.loginPinLock(this, 96)
            }
        }
        enhanceSecurityBinding.switchBiometric.setOnCheckedChangeListener { v, isChecked ->
            if (isChecked && !AEAppLockUtils.isAppLockEnabledWithFingerPrint() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AEAppLockUtils.setUpBiometric(this, 93)
            } else if (!isChecked && AEAppLockUtils.isAppLockEnabledWithFingerPrint() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AEAppLockUtils.disableFingerPrintLock()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The binding is inflated in onCreate; results that arrive before it exists are ignored.
        if (::enhanceSecurityBinding.isInitialized) {
            if (requestCode == 92) {
                if (resultCode == RESULT_OK) {
                    // On success the switch already shows the new state, so only the dependent
                    // fields are refreshed.
                    updateAppLockFields(enhanceSecurityBinding.switchEnableAppLock.isChecked)
                } else {
                    // A failed or cancelled PIN setup flips the switch back to unchecked. The
                    // listener then sees the lock still disabled and does nothing.
                    enhanceSecurityBinding.switchEnableAppLock.toggle()
                    updateAppLockFields(enhanceSecurityBinding.switchEnableAppLock.isChecked)
                }
            } else if (requestCode == 93 && resultCode != RESULT_OK) {
                if (data != null) {
                    val result = AppAuthenticator.getAppAuthenticatorResult(data)
                    val errorMessage = result.message
                    // A message that is blank or the literal text "null" is not shown, but the
                    // switch is still reverted below.
                    if (errorMessage != null && !errorMessage.isBlank() && errorMessage != "null") {
                        val desc: CharSequence
                        // These three error codes are replaced by one generic device-lock message;
                        // every other error shows the library's trimmed message.
                        if (resultCode == ErrorCode.KEY_INVALIDATED_DUE_TO_BIOMETRICS_ADDITION.code || resultCode == ErrorCode.BIOMETRICS_NOT_ADDED.code || resultCode == ErrorCode.LOCK_SCREEN_NOT_SET.code) {
                            desc = getString(R.string.device_lock_settings_updated_error)
                        } else {
                            desc = errorMessage.trim()
                        }
                        Toast.makeText(this, desc, Toast.LENGTH_LONG).show()
                    }
                }
                // Reverting to unchecked while fingerprint lock is still off matches no listener
                // branch, so no new flow starts.
                enhanceSecurityBinding.switchBiometric.toggle()
            } else if (requestCode == 96) {
                if (resultCode == RESULT_OK) {
                    AEAppLockUtils.disableAppLock()
                    onDisableAppLockMode = false
                    updateToggle()
                } else if (resultCode == RESULT_CANCELED) {
                    // If the screen was stopped during the check and the lock time has passed, the
                    // switch is re-synced with the stored (still enabled) state and the task moves
                    // to the back.
                    if (onHomePressed && appDelegate.isLockTimeCompleted) {
                        enhanceSecurityBinding.switchEnableAppLock.isChecked = AEAppLockUtils.isAppLockEnabled()
                        moveTaskToBack(true)
                    } else {
                        onDisableAppLockMode = false
                        onHomePressed = false
                        enhanceSecurityBinding.switchEnableAppLock.toggle()
                        updateAppLockFields(enhanceSecurityBinding.switchEnableAppLock.isChecked)
                    }
                } else if (resultCode == AEAppLockActivity.LOGOUT_RESULT_CODE) {
                    logOut()
                } else {
                    appDelegate.setErrorDuringLogOut(true)
                    showSnackBar(enhanceSecurityBinding.root, getString(R.string.too_many_wrong_attempts))
                    logOut()
                }
            } else {
                // Results with any other request code re-sync both switches from stored state.
                updateToggle()
            }
        }
    }

    /**
     * Clears both flags and mirrors the stored state onto the switches. Because the values match
     * what is stored, the change listeners start no flow.
     */
    private fun updateToggle() {
        onDisableAppLockMode = false
        onHomePressed = false
        enhanceSecurityBinding.switchEnableAppLock.isChecked = AEAppLockUtils.isAppLockEnabled()
        enhanceSecurityBinding.switchBiometric.isChecked = AEAppLockUtils.isAppLockEnabledWithFingerPrint()
        updateAppLockFields(enhanceSecurityBinding.switchEnableAppLock.isChecked)
    }

    /**
     * When shown, the wait-time rows are always visible, while the biometric row appears only with
     * biometric support and API 23 or later.
     */
    private fun updateAppLockFields(isShown: Boolean) {

        if (isShown) {
            if (AEAppLockUtils.getSupportedAuthModes().contains(AuthenticationMode.BIOMETRICS) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                enhanceSecurityBinding.layUseBiometric.visibility = View.VISIBLE
            } else {
                enhanceSecurityBinding.layUseBiometric.visibility = View.GONE
            }
            enhanceSecurityBinding.tvSetWaitTime.visibility = View.VISIBLE
            enhanceSecurityBinding.tvWaitTimeDescription.visibility = View.VISIBLE
            enhanceSecurityBinding.laySetWaitTime.visibility = View.VISIBLE
            setSelectedAutoLock(isShown)
        } else {
            enhanceSecurityBinding.layUseBiometric.visibility = View.GONE
            enhanceSecurityBinding.tvSetWaitTime.visibility = View.GONE
            enhanceSecurityBinding.tvWaitTimeDescription.visibility = View.GONE
            enhanceSecurityBinding.laySetWaitTime.visibility = View.GONE
        }
    }

    private fun setSelectedAutoLock(appLockEnabled: Boolean) {
        if (appLockEnabled) {
            // The milliseconds are turned into whole minutes by integer division, e.g. 300000 /
            // 1000 / 60 = 5. Periods other than 0, 1, 5 or 10 minutes leave all check icons as
            // they are.
            val keepAlivePeriodInMinutes: Long = appDelegate.keepAlivePeriod / 1000 / 60
            if (keepAlivePeriodInMinutes == 0L) {
                setSelectedIcon(0)
            } else if (keepAlivePeriodInMinutes == 1L) {
                setSelectedIcon(1)
            } else if (keepAlivePeriodInMinutes == 5L) {
                setSelectedIcon(5)
            } else if (keepAlivePeriodInMinutes == 10L) {
                setSelectedIcon(10)
            }
        }
    }

    private fun setKeepAliveTime(time: Long) {
        // For example, 5 minutes becomes 5 * 1000 * 60 = 300000 ms, which setSelectedAutoLock
        // divides back to 5.
        appDelegate.keepAlivePeriod = time * 1000 * 60
    }

    /**
     * Exactly one of the four check icons is made visible. INVISIBLE keeps the rows aligned, and
     * any other value changes nothing.
     */
    private fun setSelectedIcon(time: Int) {
        when (time) {
            0 -> {
                enhanceSecurityBinding.ivAfter1Minute.visibility = View.INVISIBLE
                enhanceSecurityBinding.ivAfter5Minute.visibility = View.INVISIBLE
                enhanceSecurityBinding.ivAfter10Minute.visibility = View.INVISIBLE
                enhanceSecurityBinding.ivImmediately.visibility = View.VISIBLE
            }

            1 -> {
                enhanceSecurityBinding.ivAfter1Minute.visibility = View.VISIBLE
                enhanceSecurityBinding.ivAfter5Minute.visibility = View.INVISIBLE
                enhanceSecurityBinding.ivAfter10Minute.visibility = View.INVISIBLE
                enhanceSecurityBinding.ivImmediately.visibility = View.INVISIBLE
            }

            5 -> {
                enhanceSecurityBinding.ivAfter5Minute.visibility = View.VISIBLE
                enhanceSecurityBinding.ivAfter1Minute.visibility = View.INVISIBLE
                enhanceSecurityBinding.ivAfter10Minute.visibility = View.INVISIBLE
                enhanceSecurityBinding.ivImmediately.visibility = View.INVISIBLE
            }

            10 -> {
                enhanceSecurityBinding.ivAfter10Minute.visibility = View.VISIBLE
                enhanceSecurityBinding.ivAfter5Minute.visibility = View.INVISIBLE
                enhanceSecurityBinding.ivAfter1Minute.visibility = View.INVISIBLE
                enhanceSecurityBinding.ivImmediately.visibility = View.INVISIBLE
            }
        }
    }

    private fun logOut() {
        // When offline, a non-cancelable dialog is shown instead, whose button retries the logout.
        if (isNetworkAvailable()) {
            logoutUser(400)
        } else {
            showErrorDialog(
                R.string.no_network_during_logout_error,
                R.string.no_network_available
            )
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap. Each press either logs out or,
     * while still offline, opens a fresh dialog, so the user stays in this loop until the network
     * returns.
     */
    private fun showErrorDialog(message: Int, dialogTitle: Int = R.string.error) {
        val alertDialog:AlertDialog.Builder = getAlertDialog(dialogTitle, getString(message))
        alertDialog.setCancelable(false)
        alertDialog.setPositiveButton(
            R.string.settings_logout
        ) { dialog: DialogInterface, which: Int ->
            if (isNetworkAvailable()) {
                logOut()
            } else {
                showErrorDialog(
                    R.string.no_network_during_logout_error,
                    R.string.no_network_available
                )
            }
        }
        alertDialog.show()
    }

    /**
     * Marks that the screen was stopped while the PIN check for turning the lock off was still
     * open.
     */
    override fun onStop() {
        super.onStop()
        if (onDisableAppLockMode) {
            onHomePressed = true
        }
    }
}
