package com.zoho.authentication.util

import com.zoho.authentication.R

/**
 * Returns the default untranslated user-facing error message string for this [AuthenticationMode].
 */
val AuthenticationMode.loginNameUntranslated: String
    get() = when(this){
        // Every read looks up the string through AppAuthenticator.dINSTANCE.application, so that
        // must be set before this is used. Any mode not listed here gets the
        // app-authenticator-not-set message.
        AuthenticationMode.BIOMETRICS -> AppAuthenticator.dINSTANCE.application.getString(R.string.error_unsupported_login_mode_biometric)
        AuthenticationMode.FINGERPRINT -> AppAuthenticator.dINSTANCE.application.getString(R.string.error_unsupported_login_mode_fingerprint)
        AuthenticationMode.CONFIRM_CREDENTIALS -> AppAuthenticator.dINSTANCE.application.getString(R.string.error_unsupported_login_mode_conform_credentials)
        AuthenticationMode.PIN_CODE -> AppAuthenticator.dINSTANCE.application.getString(R.string.error_unsupported_login_mode_pin)
        else -> AppAuthenticator.dINSTANCE.application.getString(R.string.error_unsupported_login_mode_app_authenticator_not_set)
    }
