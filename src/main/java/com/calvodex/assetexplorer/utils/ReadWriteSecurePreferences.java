/*
 * Stores and reads SharedPreferences entries with both key and value encrypted through the shared
 * Encryptor. Each put encrypts the plain key and the value's string form, then commits at once.
 * Each get encrypts the plain key again, looks up that ciphertext, decrypts the stored string and
 * parses it back. Lookups therefore depend on a key always encrypting to the same text. Every call
 * encrypts a key, so the Encryptor must be opened first or it throws. String sets are handled
 * differently: only their key is encrypted.
 */
package com.calvodex.assetexplorer.utils;

import android.content.SharedPreferences;

import java.util.Set;

public enum ReadWriteSecurePreferences {
    INSTANCE;

    /**
     * Refers to the Encryptor singleton, whose key is static, so opening encryption here or on
     * Encryptor directly has the same effect.
     */
    Encryptor encryptor = Encryptor.INSTANCE;

    /**
     * Plain key names that callers pass to the put and get methods, which store only their
     * encrypted form, so renaming one orphans values already written under it.
     */
    public final static String PREF_IS_USER_LOGGED_IN = "is_logged_in";
    public final static String PREF_IS_AD_LOGIN_ENABLED = "is_ad_enabled";
    public final static String PREF_USER_AUTH_TOKEN = "authToken";
    public final static String PREF_USER_LOGIN_MAIL = "loginEmailId";
    public final static String PREF_USER_ROLE_CODE = "roleCode";
    public final static String PREF_USER_BUILD_NUMBER = "buildNumber";
    public final static String PREF_TECHNICIAN_ID = "technician_id";
    public final static String PREF_TECHNICIAN_NAME = "technician_name";
    public static final String PREF_DEVICE_ID = "deviceId";
    public final static String PREF_ASSET_FILTER = "asset_filter";
    public final static String PREF_SEARCH_MODE = "search_mode";
    public final static String PREF_SERVER_PROTOCOL = "serverProtocol";
    public final static String PREF_SERVER_PORT = "serverPort";
    public final static String PREF_SERVER_DOMAIN = "domain";
    public final static String PREF_SERVER_SERVICE_NAME = "serviceName";
    public final static String PREF_SERVER_ACCOUNT_SERVER = "accountServer";
    public final static String PREF_AE_THEME_COLOR_CODE = "ae_theme_color_code";
    public final static String PREF_SERVER_IS_SAML = "isSaml";
    public final static String PREF_ALLOW_CERT_VALIDATION = "allow_cert_validation";
    public static final String PREF_BASE_CURRENCY = "base_currency";
    public static final String PREF_IS_CRASH_REPORTING_ENABLED = "is_crash_reporting_enabled";
    public static final String PREF_IS_ZANALYTICS_ENABLED = "is_zanalytics_enabled";
    public static final String IS_LONG_PRESS_HINT_SHOWN = "is_long_press_hint_shown";
    public static final String IS_ADD_NEW_PRODUCT_PERMISSION_ENABLED = "is_add_new_product_permission_enabled";
    public static final String IS_NIGHT_MODE_ENABLED = "is_night_mode_enabled";
    public static final String IS_PWD_ENCRYPTION_AVAILABLE = "is_pwd_encryption_enabled";
    public static final String IS_CREATE_WS_PERMISSION_AVAILABLE = "is_create_ws_permission_available";
    public static final String IS_MODIFY_WS_PERMISSION_AVAILABLE = "is_modify_ws_permission_available";
    public static final String IS_SHAKE_FOR_FEEDBACK_ENABLED = "is_shake_for_feedback_enabled";
    public static final String IS_VIBRATING_ENABLED = "is_vibrating_enabled";

    public void openEncryption(String password) {
        // Returns nothing; after a null or failing password the Encryptor keeps its previous key,
        // if any.
        encryptor.openEncryption(password);
    }

    /**
     * Trims the trailing newline of Base64.DEFAULT output, so a key encrypted again on lookup
     * matches the stored one. A null result, from null input or a reported encryption failure,
     * passes through unchanged.
     */
    private String getEncryptedData(String input) {
        String value = encryptor.encrypte(input);
        return value != null ? value.trim() : value;
    }

    public void putString(SharedPreferences sharedPref, String key, String value) {
        storeValues(getEncryptedData(key), getEncryptedData(value), sharedPref);
    }

    public void putInt(SharedPreferences sharedPref, String key, int value) {
        // Numbers and booleans are stored as the encrypted text of String.valueOf; for example
        // putInt(..., 42) stores the ciphertext of "42", which getInt parses back.
        storeValues(getEncryptedData(key), getEncryptedData(String.valueOf(value)), sharedPref);
    }

    public void putFloat(SharedPreferences sharedPref, String key, float value) {
        storeValues(getEncryptedData(key), getEncryptedData(String.valueOf(value)), sharedPref);
    }

    public void putLong(SharedPreferences sharedPref, String key, long value) {
        storeValues(getEncryptedData(key), getEncryptedData(String.valueOf(value)), sharedPref);
    }

    public void putDouble(SharedPreferences sharedPref, String key, double value) {
        storeValues(getEncryptedData(key), getEncryptedData(String.valueOf(value)), sharedPref);
    }

    public void putBoolean(SharedPreferences sharedPref, String key, boolean value) {
        storeValues(getEncryptedData(key), getEncryptedData(String.valueOf(value)), sharedPref);
    }

    /**
     * The key is encrypted but the set is written as given, without encryption, in the same key
     * space as the string entries.
     */
    public void putStringSet(SharedPreferences sharedPref, String key, Set<String> value) {
        String encryptedKey = getEncryptedData(key);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putStringSet(encryptedKey, value);
        // commit writes synchronously and blocks the calling thread until the write finishes.
        editor.commit();
    }

    public Set<String> getStringSet(SharedPreferences sharedPref, String key, Set<String> value) {
        String encryptedKey = getEncryptedData(key);

        // If the key is absent, the caller's default set is returned as is.
        if (sharedPref.contains(encryptedKey)) value = sharedPref.getStringSet(encryptedKey, value);

        return value;
    }

    public boolean contains(SharedPreferences sharedPref, String key){
        return sharedPref.contains(getEncryptedData(key));
    }

    public void remove(SharedPreferences sharedPref, String key){
        String encryptedKey = getEncryptedData(key);
        // Removing an absent key does nothing, and no editor is opened.
        if(sharedPref.contains(encryptedKey)) removeKey(sharedPref, encryptedKey);
    }

    private void removeKey(SharedPreferences sharedPref, String key){
        SharedPreferences.Editor editor = getEditor(sharedPref);
        editor.remove(key);
        editor.commit();
    }

    /**
     * For a missing key the default's text is parsed back, so def true gives "true" and then true.
     * A failed decryption gives null, which Boolean.parseBoolean turns into false.
     */
    public boolean getBoolean(SharedPreferences sharedPref, String key, boolean def) {
        String decryptedValue = getDecryptedValue(sharedPref, key, String.valueOf(def));
        return Boolean.parseBoolean(decryptedValue);
    }

    public int getInt(SharedPreferences sharedPref, String key, int def) {
        int value = 0;
        try {
            String decryptedValue = getDecryptedValue(sharedPref, key, String.valueOf(def));
            // On a NumberFormatException, including one from null after a failed decryption, the
            // method returns 0 rather than def.
            value = Integer.parseInt(decryptedValue);
        } catch (NumberFormatException e) {
            AssetUtilsKotlin.INSTANCE.handleException(e);
        }
        return value;
    }

    public float getFloat(SharedPreferences sharedPref, String key, float def) {
        String decryptedValue = getDecryptedValue(sharedPref, key, String.valueOf(def));
        // Nothing is caught here, so null or unparsable decrypted text makes the parse throw to
        // the caller; getLong and getDouble behave the same way.
        return  Float.parseFloat(decryptedValue);
    }

    public long getLong(SharedPreferences sharedPref, String key, long def) {
        String decryptedValue = getDecryptedValue(sharedPref, key, String.valueOf(def));
        return  Long.parseLong(decryptedValue);
    }

    public double getDouble(SharedPreferences sharedPref, String key, double def) {
        String decryptedValue = getDecryptedValue(sharedPref, key, String.valueOf(def));
        return Double.parseDouble(decryptedValue);
    }

    public String getString(SharedPreferences sharedPref, String key, String def) {
        return getDecryptedValue(sharedPref, key, def);
    }

    private SharedPreferences.Editor getEditor(SharedPreferences sharedPref) {
        return sharedPref.edit();
    }

    private void storeValues(String key, String value, SharedPreferences sharedPref) {
        SharedPreferences.Editor editor = getEditor(sharedPref);
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns defaultValue without decrypting when the encrypted key is absent. When the key is
     * present, a stored null gives null, and any string is decrypted, so a failed decryption also
     * gives null instead of the default.
     */
    private String getDecryptedValue(SharedPreferences sharedPref, String plainKey, String defaultValue) {
        String value = defaultValue;

        String encryptedKey = getEncryptedData(plainKey);

        if (sharedPref.contains(encryptedKey)) {
            String encryptedData = sharedPref.getString(encryptedKey, defaultValue);
            value = encryptedData != null ? encryptor.decrypt(encryptedData) : null;
        }

        return value;
    }
}
