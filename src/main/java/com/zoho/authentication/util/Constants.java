/*
 * String keys shared across the library. PersistenceTags name the entries that PersistenceUtil
 * writes to and reads from preference storage. ExtrasTag name values handed from one component to
 * another. Each value is the lookup key for its data, so changing a value makes anything saved
 * under the old value unreachable.
 */
package com.zoho.authentication.util;

public class Constants {
    /**
     * EncryptionUtil uses this charset to turn plaintext into bytes before encryption and back
     * into text after decryption, so both directions must keep using the same name.
     */
    public static final String CHARSET_NAME = "UTF-8";
    /**
     * Keys for entries in PersistenceUtil storage; EncryptionUtil.getOldSecretKeyUsingPin reads
     * SALT_TO_GENERATE_SECRETKEY from there.
     */
    public static final class PersistenceTags {
        public static final String MAX_PIN_LENGTH_TAG = "maxPinLengthExtrasTag";
        public static final String MIN_PIN_LENGTH_TAG = "minPinLengthExtrasTag";
        public static final String MAX_ALLOWED_PIN_ERROR_WITH_WARNING = "pinErrorCountMaxExtrasTag";
        public static final String MAX_ALLOWED_PIN_ERROR_WITHOUT_WARNING = "pinErrorCountThresholdExtrasTag";
        public static final String MAX_ALLOWED_PIN_ERROR_WITH_TIMEOUT_WARNING = "pinMaxErrorTimeOutCountAllowed";
        public static final String PASSPHRASE = "passphraseSaveTag";
        /**
         * HASHED_PIN and SALT_TO_HASH_PIN are separate from SALT_TO_GENERATE_SECRETKEY, so the
         * salt used for hashing and the salt used for key derivation are stored as different
         * entries.
         */
        public static final String HASHED_PIN = "hashedPinSaveTag";
        public static final String SALT_TO_HASH_PIN = "saltToHashPinSaveTag";
        /**
         * Holds the PBKDF2 salt as trimmed Base64 text. Decrypting a PIN-protected passphrase
         * fails with InvalidAlgorithmParameterException when this entry is absent or empty.
         */
        public static final String SALT_TO_GENERATE_SECRETKEY = "saltToGenerateSecretkeySaveTag";
        public static final String FAILURE_PIN_COUNT = "failurePinCountSaveTag";
        public static final String FAILURE_PIN_WAIT_TIMEOUT = "failurePinWaitTimeoutSaveTag";
        public static final String PIN_LOCK_TIMESTAMP = "pinLockoutTimeStampSaveTag";
        public static final String CURRENT_AUTH_MODE = "currentAuthModeSaveTag";
        public static final String INITIAL_VECTOR = "initialVectorSaveTag";
        public static final String IS_NEWER_PIN = "isPinGenAfterCodeChange";
        public static final String IS_PRIMARY_KEY_ALIAS_USED = "isPrimaryKeyAliasUsedSaveTag";
    }

    /**
     * Keys for values passed between components. The later keys carry a package-style prefix, and
     * only the value itself matters when a stored or passed entry is looked up.
     */
    public static final class ExtrasTag {
        public static final String FINGERPRINT_FRAGMENT_CLASSNAME = "fingerprintFragmentSerializable";
        public static final String PIN_FRAGMENT_CLASSNAME = "pinParametersSerializable";
        public static final String KEY_TAG = "keyStoreAliasExtrasTag";
        public static final String ISLOGIN = "isLoginExtrasTag";
        public static final String SECURE_MODE_SELECTED = "secureModeSelectedExtrasTag";
        public static final String REQUEST_CODE = "requestCodeExtraTag";
        public static final String SECRET_TO_SAVE = "passphraseToSaveExtrasTag";
        public static final String CONFIGURED_PIN = "com.zoho.authentication.activities.extra.configured_pin";
        public static final String EXTRA_BIOMETRICS_TITLE
                = "com.zoho.authentication.activities.extra.biometrics_title";
        public static final String EXTRA_BIOMETRICS_SUB_TITLE
                = "com.zoho.authentication.activities.extra.biometrics_sub_title";
        public static final String EXTRA_BIOMETRICS_DESCRIPTION
                = "com.zoho.authentication.activities.extra.biometrics_description";
        public static final String EXTRA_BIOMETRICS_NEGATIVE_BTN_TEXT
                = "com.zoho.authentication.activities.extra.biometrics_negative_btn_txt";
        public static final String EXTRA_CONFIRM_CREDENTIAL_TITLE
                = "com.zoho.authentication.activities.extra.confirm_credential_title";
        public static final String EXTRA_CONFIRM_CREDENTIAL_DESCRIPTION
                = "com.zoho.authentication.activities.extra.confirm_credential_description";
        public static final String EXTRA_BIOMETRICS_IS_CONFIRMATION_REQUIRED
                = "com.zoho.authentication.activities.extra.biometrics_is_confirmation_required";
        /**
         * The constant says ALLOWED while its string value ends in "required"; the string value is
         * the actual key.
         */
        public static final String EXTRA_BIOMETRICS_IS_DEVICE_CREDENTIALS_ALLOWED
                = "com.zoho.authentication.activities.extra.biometrics_is_device_credentials_required";
    }
}
