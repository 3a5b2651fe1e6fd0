package com.zoho.authentication.util;

/**
 * Errors reported by AuthenticationActivity. The code is also the result code the activity
 * finishes with, so callers compare their onActivityResult resultCode with {@link #code}; none of
 * them collides with RESULT_OK (-1) or RESULT_CANCELED (0).
 */
public enum ErrorCode {
    /** The stored secret or its key is gone or unusable; the stored data is cleared. */
    KEY_INVALIDATED(1),
    FINGERPRINT_NOT_ADDED(2),
    BIOMETRICS_NOT_ADDED(3),
    LOCK_SCREEN_NOT_SET(4),
    /** Missing PIN, PIN parameters or secret to store. */
    INVALID_INPUT(5),
    /** Login was asked for while no secondary mode is set up. */
    NO_SECONDARY_AUTH_MODE_SELECTED(6),
    PERSISTENCE_ERROR(7),
    /** The user cancelled or failed the system prompt. */
    USER_NOT_AUTHENTICATED(8),
    ENCRYPTION_ERROR(9),
    /** Too many wrong PINs: the PIN lock was turned off. */
    PIN_INVALIDATED(10),
    KEY_INVALIDATED_DUE_TO_BIOMETRICS_ADDITION(13),
    AUTH_MODE_NOT_SUPPORTED(14),
    KEY_UNRECOVERABLE(15),
    DEVICE_CREDENTIAL_ERROR(16);

    public final int code;

    ErrorCode(int code) {
        this.code = code;
    }
}
