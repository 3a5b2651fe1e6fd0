/*
 * Stores and reads app preferences in a SharedPreferences passed to each call, running keys and
 * values through the shared Encryptor. Each put turns its value into a string, encrypts the key
 * and the value, and writes one entry with a synchronous commit. Each typed get encrypts the key
 * and checks that it exists. It then decrypts the stored string and parses it back, or parses the
 * default's string form when the key is absent. All types share one string slot per key, so a
 * value must be read with the getter matching the put that wrote it.
 */
package com.calvodex.assetexplorer.utils

import android.content.SharedPreferences

enum class ReadWriteSecurePreferencesKotlin {
    INSTANCE;

    companion object {
        /**
         * Plain preference names that callers pass as keys; they are encrypted before being used
         * as stored keys.
         */
        const val PREF_USER_AUTH_TOKEN = "authToken"
        const val PREF_USER_LOGIN_MAIL = "loginEmailId"
        const val PREF_IS_USER_LOGGED_IN = "is_logged_in"
        const val PREF_SEARCH_MODE = "search_mode"
        const val PREF_ALLOW_CERT_VALIDATION = "allow_cert_validation"
        const val PREF_SERVER_PROTOCOL = "serverProtocol"
        const val PREF_SERVER_DOMAIN = "domain"
        const val PREF_SERVER_PORT = "serverPort"
        const val PREF_SERVER_SERVICE_NAME = "serviceName"
        const val PREF_SERVER_ACCOUNT_SERVER = "accountServer"
        const val PREF_SERVER_IS_SAML = "isSaml"
        const val PREF_TECHNICIAN_NAME = "technician_name"
        const val PREF_USER_ROLE_CODE = "roleCode"
        const val PREF_ASSET_FILTER = "asset_filter"
        const val PREF_BASE_CURRENCY = "base_currency"
        const val PREF_USER_BUILD_NUMBER = "buildNumber"
        const val IS_VIBRATING_ENABLED = "is_vibrating_enabled"
        const val IS_NIGHT_MODE_ENABLED = "is_night_mode_enabled"
        const val IS_SHAKE_FOR_FEEDBACK_ENABLED = "is_shake_for_feedback_enabled"
        const val IS_LONG_PRESS_HINT_SHOWN = "is_long_press_hint_shown"
        const val PREF_IS_CRASH_REPORTING_ENABLED = "is_crash_reporting_enabled"
        const val IS_ADD_NEW_PRODUCT_PERMISSION_ENABLED = "is_add_new_product_permission_enabled"
        const val PREF_AE_THEME_COLOR_CODE = "ae_theme_color_code"
        const val PREF_IS_AD_LOGIN_ENABLED = "is_ad_enabled"
        const val PREF_IS_ZANALYTICS_ENABLED = "is_zanalytics_enabled"
        const val IS_CREATE_WS_PERMISSION_AVAILABLE = "is_create_ws_permission_available"
        const val IS_MODIFY_WS_PERMISSION_AVAILABLE = "is_modify_ws_permission_available"
    }

    /**
     * One shared encryptor used both ways: getEncryptedData for keys and values, decrypt for
     * stored values.
     */
    private val encryptor: Encryptor = Encryptor.INSTANCE

    fun openEncryption(password: String?) {
        encryptor.openEncryption(password)
    }

    // Keys and values are stored encrypted, with surrounding whitespace trimmed
    private fun getEncryptedData(data: String?): String? {
        // Returns null when the encryptor yields null. Lookups by key only match if encrypting the
        // same plain key gives the same text each time.
        return encryptor.encrypte(data)?.trim() ?: return null
    }

    fun putString(sharedPreferences: SharedPreferences, keys: String?, values: String?) {
        storeValues(getEncryptedData(keys), getEncryptedData(values), sharedPreferences)
    }

    fun putInt(sharedPreferences: SharedPreferences, keys: String?, value: Int) {
        // Numbers and booleans are stored in their toString form, so 42 becomes "42", and the
        // matching getter parses that text back.
        storeValues(getEncryptedData(keys), getEncryptedData(value.toString()), sharedPreferences)
    }

    fun putFloat(sharedPreferences: SharedPreferences, keys: String?, value: Float) {
        storeValues(getEncryptedData(keys), getEncryptedData(value.toString()), sharedPreferences)
    }

    fun putLong(sharedPreferences: SharedPreferences, keys: String?, value: Long) {
        storeValues(getEncryptedData(keys), getEncryptedData(value.toString()), sharedPreferences)
    }

    fun putDouble(sharedPreferences: SharedPreferences, keys: String?, value: Double) {
        storeValues(getEncryptedData(keys), getEncryptedData(value.toString()), sharedPreferences)
    }

    fun putBoolean(sharedPreferences: SharedPreferences, keys: String?, value: Boolean) {
        storeValues(getEncryptedData(keys), getEncryptedData(value.toString()), sharedPreferences)
    }

    /**
     * Only the key is encrypted here. The set is handed to putStringSet as given, and getStringSet
     * returns it as stored.
     */
    fun putStringSet(sharedPreferences: SharedPreferences, keys: String?, value: Set<String>?) {
        val encryptedKey = getEncryptedData(keys)
        val editor = sharedPreferences.edit()
        editor.putStringSet(encryptedKey, value)
        editor.commit()
    }

    fun getStringSet(preferences: SharedPreferences, keys: String?, defValue: Set<String>?): Set<String>? {
        val encryptedKey = getEncryptedData(keys)
        // The contains check means a missing key returns defValue without calling getStringSet.
        return if (preferences.contains(encryptedKey)) preferences.getStringSet(encryptedKey, defValue) else defValue
    }

    fun contains(preferences: SharedPreferences, key: String?): Boolean {
        return preferences.contains(getEncryptedData(key))
    }

    fun remove(preferences: SharedPreferences, key: String?) {
        val encryptedKey = getEncryptedData(key)
        // Edits and commits only when the encrypted key exists; otherwise nothing is written.
        if (preferences.contains(encryptedKey)) {
            removeKey(preferences, encryptedKey)
        }
    }

    private fun removeKey(preferences: SharedPreferences, encryptedKey: String?) {
        val editor = getEditor(preferences)
        editor.remove(encryptedKey)
        editor.commit()
    }

    fun getBoolean(sharedPreferences: SharedPreferences, key: String, defValue: Boolean): Boolean {
        // parseBoolean returns true only for "true", ignoring case, so a null or any other
        // decrypted text reads as false.
        return java.lang.Boolean.parseBoolean(getDecryptedValue(sharedPreferences, key, defValue.toString()))
    }

    fun getInt(sharedPreferences: SharedPreferences, key: String, defValue: Int): Int {
        // With no stored entry the default round-trips: defValue 5 becomes "5" and parses back to
        // 5. A null decrypted value fails at !!, and non-integer text such as "1.5" from putFloat
        // throws NumberFormatException.
        return getDecryptedValue(sharedPreferences, key, defValue.toString())!!.toInt()
    }

    fun getFloat(sharedPreferences: SharedPreferences, key: String, defValue: Float): Float {
        return getDecryptedValue(sharedPreferences, key, defValue.toString())!!.toFloat()
    }

    fun getLong(sharedPreferences: SharedPreferences, key: String, defValue: Long): Long {
        return getDecryptedValue(sharedPreferences, key, defValue.toString())!!.toLong()
    }

    fun getDouble(sharedPreferences: SharedPreferences, key: String, defValue: Double): Double {
        return getDecryptedValue(sharedPreferences, key, defValue.toString())!!.toDouble()
    }

    fun getString(sharedPreferences: SharedPreferences, key: String, defValue: String): String? {
        return getDecryptedValue(sharedPreferences, key, defValue)
    }

    private fun getEditor(sharedPreferences: SharedPreferences): SharedPreferences.Editor {
        return sharedPreferences.edit()
    }

    /**
     * commit writes synchronously before returning; its boolean result is dropped.
     */
    private fun storeValues(key: String?, value: String?, sharedPreferences: SharedPreferences) {
        val editor = getEditor(sharedPreferences)
        editor.putString(key, value)
        editor.commit()
    }

    private fun getDecryptedValue(sharedPreferences: SharedPreferences, key: String, defValue: String?): String? {
        val encryptedKey = getEncryptedData(key)
        return if (sharedPreferences.contains(encryptedKey)) {
            // Returns null without decrypting when the stored string is null; defValue only
            // applies when the key is absent.
            val storedEncryptedValue = sharedPreferences.getString(encryptedKey, defValue) ?: return null
            encryptor.decrypt(storedEncryptedValue)
        } else {
            defValue
        }
    }
}
