package com.calvodex.sdp.settings

import android.widget.CompoundButton
import app.pin.PinEntryDialogFragment
import com.calvodex.sdp.R

/**
 * Switches of [AppLockSettingsActivity]. Kind 0, the app lock: on sets up a PIN, off removes the
 * secondary auth (request 92). Kind 1, biometrics: on sets them up, off removes them (request 93).
 * The key tag is also the secret the lock guards. The screen's onActivityResult reverts the switch
 * when the step is not completed.
 */
class AppLockSwitchListener(private val activity: AppLockSettingsActivity, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val lockUtils = activity.getSdpAppLockUtils()
        val authenticator = lockUtils.authenticator
        when (kind) {
            0 -> if (isChecked) {
                authenticator.setupPin(activity, 92, lockUtils.secondaryAuthKeyTag, lockUtils.secondaryAuthKeyTag, PinEntryDialogFragment::class.java)
            } else {
                authenticator.setupNoAuthentication(activity, 92, lockUtils.secondaryAuthKeyTag)
            }
            else -> if (isChecked) {
                val promptInfo = lockUtils.biometricPrompt(activity, activity.getString(R.string.cancel))
                authenticator.setupBiometrics(activity, 93, lockUtils.fingerprintKeyTag, lockUtils.fingerprintKeyTag, promptInfo)
            } else {
                authenticator.setupNoAuthentication(activity, 93, lockUtils.fingerprintKeyTag)
            }
        }
    }
}
