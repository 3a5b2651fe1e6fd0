/*
 * Keeps the app's login, server, pre-auth and policy settings in an encrypted SharedPreferences
 * file and exposes them through typed getters and setters. Every accessor goes through the private
 * generic get and put. These pick the SharedPreferences call from the reified type, and for any
 * other type they return the default or write nothing. Some setters chain into others: changing
 * the server URL wipes the pre-auth data and the trust-manager flag. resetPreservingSettings
 * clears the whole file and then writes back a chosen few values. Two getters create and store a
 * random value the first time they are called.
 */
package app.core

import android.content.Context
import android.os.SystemClock
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.calvodex.sdp.R
import com.calvodex.sdp.login.ServerPropertiesResponse
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.SecureRandom
import java.util.UUID

/**
 * Construction builds the master key and opens the encrypted file, so it can throw IOException or
 * GeneralSecurityException, and no accessor is usable until it succeeds.
 */
class EncryptedAppPreferences @Throws(IOException::class, GeneralSecurityException::class) constructor(val context: Context) {

    val prefs: SharedPreferences

    init {
        // The library keeps this master key in the Android Keystore, where it wraps the keysets
        // that encrypt the file.
        val masterKeyBuilder = MasterKey.Builder(context)
        masterKeyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        val masterKey = masterKeyBuilder.build()

        val applicationContext = context.applicationContext

        // Keys are encrypted with AES256_SIV and values with AES256_GCM; both keysets are kept in
        // this same file, under the library's keyset names, wrapped by the master key.
        prefs = EncryptedSharedPreferences.create(
            applicationContext,
            "sdp_op_encrypted_shared_preferences",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    // Reads a value of the reified type; any other type gives back the default.
    private inline fun <reified T> get(key: String, defaultValue: T): T {
        // T::class comes from the call site's inferred type, so get(KEY, "") reads a String and
        // get(KEY, -1) reads an Int; for get<String?> the class is still String, which is what
        // lets a null default through.
        return when (T::class) {
            Boolean::class -> prefs.getBoolean(key, defaultValue as Boolean) as T
            Float::class -> prefs.getFloat(key, defaultValue as Float) as T
            Int::class -> prefs.getInt(key, defaultValue as Int) as T
            Long::class -> prefs.getLong(key, defaultValue as Long) as T
            String::class -> prefs.getString(key, defaultValue as String?) as T
            else -> defaultValue
        }
    }

    // Writes a value of the reified type; any other type is not stored.
    private inline fun <reified T> put(key: String, value: T) {
        // Each put opens its own editor and applies it, so two setters called in a row are two
        // separate writes; apply updates the in-memory values at once and writes to disk in the
        // background, so a read straight after sees the new value.
        val editor = prefs.edit()
        when (T::class) {
            Boolean::class -> editor.putBoolean(key, value as Boolean)
            Float::class -> editor.putFloat(key, value as Float)
            Int::class -> editor.putInt(key, value as Int)
            Long::class -> editor.putLong(key, value as Long)
            String::class -> editor.putString(key, value as String?)
        }
        // For a type the when does not cover, the editor is still applied but carries no change.
        editor.apply()
    }

    /**
     * Copy and paste count as allowed until false has been stored.
     */
    fun isAllowCopyPaste(): Boolean = get(IS_ALLOW_COPY_PASTE, true)

    /** The name the edit texts and their action-mode callbacks ask under. */
    fun isCopyPasteAllowed(): Boolean = isAllowCopyPaste()

    fun isAllowToDownloadAttachment(): Boolean = get(IS_ALLOW_TO_DOWNLOAD_ATTACHMENT, true)

    fun isSytaBexHintShown(): Boolean = get(IS_ASSET_LOAN_HINT_SHOWED, false)

    fun isCustomTabSupportedForPreAuth(): Boolean = get(IS_CUSTOM_TAB_SUPPORTED_FOR_PRE_AUTH, false)

    fun isErrorLogOut(): Boolean = get(ERROR_LOG_OUT, false)

    fun isFcmRegistered(): Boolean = get(IS_FCM_REGISTERED, false)

    /**
     * Reads true until setFirstLaunch has stored false.
     */
    fun isFirstLaunch(): Boolean = get(IS_FIRST_LAUNCH, true)

    fun isLoggedIn(): Boolean = get(LOGGED_IN, false)

    fun isMdmAppRestrictionHaveValue(): Boolean = get(MDM_APP_RESTRICTION_HAVE_VALUE, false)

    fun isSamlLoginEnabled(): Boolean = get(SAML_LOGIN_ENABLED, false)

    fun isTfaEnabled(): Boolean = get(IS_TFA_ENABLED, false)

    fun setAllowToDownloadAttachment(value: Boolean) {
        put(IS_ALLOW_TO_DOWNLOAD_ATTACHMENT, value)
    }

    fun setAllowToCaptureScreen(value: Boolean) {
        put(IS_ALLOW_TO_CAPTURE_SCREEN, value)
    }

    fun setAllowCopyPaste(value: Boolean) {
        put(IS_ALLOW_COPY_PASTE, value)
    }

    fun setAuthToken(authToken: String) {
        put(AUTH_TOKEN, authToken)
    }

    fun setCustomProductLogo(productlogo: String?) {
        put(CUSTOM_PRODUCT_LOGO, productlogo)
    }

    fun setCustomTabSupported(value: Boolean) {
        put(IS_CUSTOM_TAB_SUPPORTED, value)
    }

    fun setCustomTabSupportedForPreAuth(value: Boolean) {
        put(IS_CUSTOM_TAB_SUPPORTED_FOR_PRE_AUTH, value)
    }

    fun setLoggedIn(value: Boolean) {
        put(LOGGED_IN, value)
    }

    /** Set while a sign-in waits for its second factor (MFA). */
    fun setMfaInProgress(value: Boolean) {
        put("is_mfa_in_progress", value)
    }

    /** Clears (or sets) the mark of a logout that did not reach the server. */
    fun setLogoutPending(value: Boolean) {
        put(ERROR_LOG_OUT, value)
    }

    fun setErrorLogOut() {
        put(ERROR_LOG_OUT, true)
    }

    // Marks the first launch as done.
    fun setFirstLaunch() {
        put(IS_FIRST_LAUNCH, false)
    }

    fun setDeviceLanguage(language: String) {
        put(DEVICE_LANGUAGE, language)
    }

    fun setLoginName(emailId: String) {
        put(LOGIN_NAME, emailId)
    }

    fun savePasswordEncryption(passwordEncryption: ServerPropertiesResponse.ServerProperties.PasswordEncryption?) {
        // A null argument, or one without a public key, stores a null string under this key.
        put(PWD_ENCRYPTION_KEY, passwordEncryption?.publicKey)
        put(FIPS_COMPATIBLE, passwordEncryption?.algorithmInfo?.transformation == FIPS_COMPATIBLE)
    }

    fun setPreAuthAesSecretKey(value: String?) {
        put(PRE_AUTH_AES_SECRET_KEY, value)
    }

    fun setPreAuthClientId(value: String?) {
        put(PRE_AUTH_CLIENT_ID, value)
    }

    fun setPreAuthClientSecret(value: String?) {
        put(PRE_AUTH_CLIENT_SECRET, value)
    }

    fun isTrustManagerForClient(): Boolean = get(SET_TRUST_MANAGER_FOR_CLIENT, false)

    fun setPreAuthEnabled(value: Boolean) {
        put(PRE_AUTH_ENABLED, value)
    }

    /**
     * Clears every stored value except a fixed set: login name, server URL, integrity flag,
     * trust-manager flag, first-launch state, onboarding flag, product logo and, when present, the
     * pre-auth custom-tab flag.
     */
    fun resetPreservingSettings() {
        // All kept values are read before the clear, because after it every getter returns its
        // default.
        val loginName = getLoginName()
        val serverUrl = getServerUrl()
        val appIntegrityVerified = get(APP_INTEGRITY_VERIFIED, false)
        val isTrustManagerForClient = isTrustManagerForClient()
        val isFirstLaunch = isFirstLaunch()
        val neverShowOnBoardingScreen = get(NEVER_SHOW_ON_BOARDING_SCREEN, false)
        val customProductLogo = getCustomProductLogo()
        val hasCustomTabPreAuth = prefs.contains(IS_CUSTOM_TAB_SUPPORTED_FOR_PRE_AUTH)
        val customTabPreAuth = isCustomTabSupportedForPreAuth()
        prefs.edit().clear().apply()
        setLoginName(loginName)
        // After the clear, getServerUrl returns the default server URL, so a saved URL that
        // differs makes setServerUrl clear the pre-auth data and set the trust-manager flag to
        // false; that is why the saved flag is written back after this call and not before it.
        setServerUrl(serverUrl)
        put(APP_INTEGRITY_VERIFIED, appIntegrityVerified)
        setTrustManagerForClient(isTrustManagerForClient)
        // On a first launch the key stays absent, which still reads as true; otherwise false is
        // written back.
        if (!isFirstLaunch) {
            setFirstLaunch()
        }
        put(NEVER_SHOW_ON_BOARDING_SCREEN, neverShowOnBoardingScreen)
        // The logo is written back even if it was never set, because an absent logo reads as ""
        // and is stored as that empty string.
        setCustomProductLogo(customProductLogo)
        // Restored only if the key existed, so an absent key stays absent instead of becoming an
        // explicit false.
        if (hasCustomTabPreAuth) {
            setCustomTabSupportedForPreAuth(customTabPreAuth)
        }
    }

    // Stores the expiry as an elapsed-realtime timestamp in milliseconds, or 0 when there is none.
    fun setPreAuthExpiresIn(value: Long?) {
        if (value != null) {
            // The value is taken as seconds, turned into milliseconds and added to the time since
            // boot, minus 300 ms. Example: with elapsedRealtime at 5,000 and a value of 3,600, the
            // stored expiry is 5,000 + 3,600,000 − 300 = 3,604,700. Elapsed realtime restarts at
            // boot, so the stored value only holds meaning until the device restarts.
            val expiresInMilliSeconds = SystemClock.elapsedRealtime() + value * 1000 - 300
            put(PRE_AUTH_EXPIRES_IN, expiresInMilliSeconds)
        } else {
            put(PRE_AUTH_EXPIRES_IN, 0)
        }
    }

    /**
     * Resets every pre-auth field (enabled to false, the strings to null, the expiry to 0), each
     * as a separate write.
     */
    fun clearPreAuthData() {
        setPreAuthEnabled(false)
        setPreAuthTokenUri(null)
        setPreAuthClientId(null)
        setPreAuthClientSecret(null)
        setPreAuthAesSecretKey(null)
        setPreAuthIdToken(null)
        setPreAuthRefreshToken(null)
        setPreAuthExpiresIn(null)
    }

    fun setPreAuthIdToken(value: String?) {
        put(PRE_AUTH_ID_TOKEN, value)
    }

    /**
     * Gives an empty string when no token has been stored.
     */
    fun getAuthToken(): String = get(AUTH_TOKEN, "")

    fun setPreAuthRefreshToken(value: String?) {
        put(PRE_AUTH_REFRESH_TOKEN, value)
    }

    /**
     * Gives -1 when no portal id has been stored.
     */
    fun getCurrentPortalId(): Int = get(CURRENT_PORTAL_ID, -1)

    fun setPreAuthTokenUri(value: String?) {
        put(PRE_AUTH_TOKEN_URI, value)
    }

    fun getCustomProductLogo(): String = get(CUSTOM_PRODUCT_LOGO, "")

    fun setPrivacyConsentChecked(value: Boolean) {
        put(PRIVACY_CONSENT_CHECKED, value)
    }

    fun getCurrencySymbol(): String = get(CURRENCY_SYMBOL, "")

    fun setRsaCurrentPrivateKey(key: String?) {
        put(RSA_CURRENT_PRIVATE_KEY, key)
    }

    fun getLoggedInUserRole(): String = get(LOGGED_IN_USER_ROLE, "")

    fun setRsaCurrentPublicKey(key: String?) {
        put(RSA_CURRENT_PUBLIC_KEY, key)
    }

    /**
     * Falls back to the app product name from resources when no login name has been stored.
     */
    fun getLoginName(): String = get(LOGIN_NAME, context.getString(R.string.app_product_name))

    fun setRoleCode(roleCode: String) {
        put(ROLE_CODE, roleCode)
    }

    /**
     * The explicit String? type lets the default be null, so this returns null when no key has
     * been stored.
     */
    fun getPwdEncryptionKey(): String? = get<String?>(PWD_ENCRYPTION_KEY, null)

    fun setSamlLoginEnabled(value: Boolean) {
        put(SAML_LOGIN_ENABLED, value)
    }

    fun getPreAuthAesSecretKey(): String = get(PRE_AUTH_AES_SECRET_KEY, "")

    fun setSelectedAuthType(value: String?) {
        put(SELECTED_AUTH_TYPE, value)
    }

    fun isPreAuthEnabled(): Boolean = get(PRE_AUTH_ENABLED, false)

    // A new server drops the trust manager flag and the pre-auth data of the old one.
    fun setServerUrl(url: String) {
        // getServerUrl already falls back to the default URL, so storing that default on a fresh
        // install counts as no change and keeps the pre-auth data. Any other new URL clears that
        // data before the new URL is stored.
        if (getServerUrl() != url) {
            setTrustManagerForClient(false)
            clearPreAuthData()
        }
        put(SERVER_URL, url)
    }

    fun isPrivacyConsentChecked(): Boolean = get(PRIVACY_CONSENT_CHECKED, false)

    fun setTrustManagerForClient(isTrustManager: Boolean) {
        put(SET_TRUST_MANAGER_FOR_CLIENT, isTrustManager)
    }

    fun getRsaCurrentPrivateKey(): String = get(RSA_CURRENT_PRIVATE_KEY, "")

    fun setTfaEnabled(value: Boolean) {
        put(IS_TFA_ENABLED, value)
    }

    fun getRsaCurrentPublicKey(): String = get(RSA_CURRENT_PUBLIC_KEY, "")

    fun getRoleCode(): String = get(ROLE_CODE, "")

    fun getServerBuildNumber(): Int = get(SERVER_BUILD_NUMBER, 0)

    /**
     * Stored as one comma-separated string, with blank entries dropped. Example: "name,,serial"
     * gives [name, serial], nothing stored gives [name], and a stored empty string gives an empty
     * list.
     */
    fun getAssetSearchFilters(): ArrayList<String> =
        get(ASSET_SEARCH_FILTERS, "name").split(",").filterNotTo(ArrayList()) { it.isBlank() }

    /**
     * Parsed the same way as the asset filters, with the same "name" default.
     */
    fun getWorkstationSearchFilters(): ArrayList<String> =
        get(WORKSTATION_SEARCH_FILTERS, "name").split(",").filterNotTo(ArrayList()) { it.isBlank() }

    fun getSelectedAuthType(): String? = get<String?>(SELECTED_AUTH_TYPE, null)

    /**
     * A stored empty string falls back to the default_server_url resource, the same as a missing
     * value.
     */
    fun getServerUrl(): String =
        get(SERVER_URL, "").ifEmpty { context.getString(R.string.default_server_url) }

    /**
     * Parses the server URL with OkHttp's toHttpUrl, which throws IllegalArgumentException for
     * anything that is not a valid http or https URL. Only the scheme and host are kept, so the
     * port and path are dropped.
     */
    fun getServerOrigin(): String =
        "${getServerUrl().toHttpUrl().scheme}://" + getServerUrl().toHttpUrl().host

    // Creates and stores a random device id the first time it is asked for.
    fun getSessionMnugmtDeviceId(): String {
        // The first call stores a random 36-character UUID string and returns it, and later calls
        // read the same value back. resetPreservingSettings does not keep this key, so the next
        // call after a reset makes a new id.
        if (get(SESSION_MNUGMT_DEVICE_ID, "").isEmpty()) {
            val deviceId = UUID.randomUUID().toString()
            put(SESSION_MNUGMT_DEVICE_ID, deviceId)
            return deviceId
        }
        return get(SESSION_MNUGMT_DEVICE_ID, "")
    }

    // Creates and stores a random AES-256 key (Base64) the first time it is asked for; the
    // pre-auth tokens are encrypted with it.
    fun getEncryptionKey(): String {
        // Like the device id, this key is not among the values resetPreservingSettings keeps, so a
        // new key is generated after a reset.
        if (get(ENCRYPTION_KEY, "").isEmpty()) {
            // 32 random bytes from SecureRandom become a 44-character Base64 string.
            val key = ByteArray(32).also { SecureRandom().nextBytes(it) }
            put(ENCRYPTION_KEY, java.util.Base64.getEncoder().encodeToString(key))
        }
        return get(ENCRYPTION_KEY, "")
    }

    fun isPreAuthPlainStorage(): Boolean = get(PRE_AUTH_PLAIN_STORAGE, false)

    fun isLoginRestricted(): Boolean = get(IS_LOGIN_RESTRICTED, false)

    fun setRememberMe(value: Boolean) {
        put(REMEMBER_ME, value)
    }

    // Drops what the last server's properties set, so a new server's response starts clean. The
    // capture, paste and attachment options are left alone: they are written again on every load
    // unless a device policy manages them.
    fun resetServerProperties() {
        // All five removals share one editor, so they are applied together in a single write.
        prefs.edit()
            .remove(IS_CUSTOM_TAB_SUPPORTED_FOR_PRE_AUTH)
            .remove(PWD_ENCRYPTION_KEY)
            .remove(FIPS_COMPATIBLE)
            .remove(SELECTED_AUTH_TYPE)
            .remove(V3_HEADER_SUPPORTED)
            .apply()
    }

    /**
     * Gives -1 when no theme mode has been stored.
     */
    fun getThemeMode(): Int = get(THEME_MODE, -1)

    /**
     * Returns the whole server URL, not only its host.
     */
    fun getDomainName(): String = getServerUrl()

    fun getLoggedPortal(): String = get("current_portal_name", "")

    fun isTenantOptedIn(): Boolean = get("is_tenant_opted_in", false)

    /** The server build number (getServerBuildNumber), under the name its Java callers use. */
    fun getBuildNumber(): Int = getServerBuildNumber()

    fun getUserDataInCurrentPortal(): String = get(USER_DATA_IN_CURRENT_PORTAL, "")

    /**
     * Screen capture counts as allowed until false has been stored.
     */
    fun isAllowToCaptureScreen(): Boolean = get(IS_ALLOW_TO_CAPTURE_SCREEN, true)

    /**
     * Keys under which each value is stored in the encrypted file; renaming one leaves values
     * already stored under the old name unread.
     */
    companion object {
        private const val IS_ALLOW_COPY_PASTE = "is_allow_copy_paste"
        private const val IS_ALLOW_TO_DOWNLOAD_ATTACHMENT = "is_allow_to_download_attachment"
        private const val IS_ALLOW_TO_CAPTURE_SCREEN = "is_allow_to_capture_screen"
        private const val IS_ASSET_LOAN_HINT_SHOWED = "is_asset_loan_hint_showed"
        private const val IS_CUSTOM_TAB_SUPPORTED = "is_custom_tab_supported"
        private const val IS_CUSTOM_TAB_SUPPORTED_FOR_PRE_AUTH = "is_custom_tab_supported_for_pre_auth"
        private const val ERROR_LOG_OUT = "error_log_out"
        private const val IS_FCM_REGISTERED = "is_fcm_registered"
        private const val IS_FIRST_LAUNCH = "is_first_launch"
        private const val LOGGED_IN = "logged_in"
        private const val MDM_APP_RESTRICTION_HAVE_VALUE = "mdm_app_restriction_have_value"
        private const val SAML_LOGIN_ENABLED = "saml_login_enabled"
        private const val IS_TFA_ENABLED = "is_tfa_enabled"
        private const val AUTH_TOKEN = "auth_token"
        private const val CUSTOM_PRODUCT_LOGO = "custom_product_logo"
        private const val DEVICE_LANGUAGE = "device_language"
        private const val LOGIN_NAME = "login_name"
        private const val PWD_ENCRYPTION_KEY = "pwd_encryption_key"
        private const val FIPS_COMPATIBLE = "fips_compatible"
        private const val PRE_AUTH_AES_SECRET_KEY = "pre_auth_aes_secret_key"
        private const val PRE_AUTH_CLIENT_ID = "pre_auth_client_id"
        private const val PRE_AUTH_CLIENT_SECRET = "pre_auth_client_secret"
        private const val PRE_AUTH_ENABLED = "pre_auth_enabled"
        private const val PRE_AUTH_EXPIRES_IN = "pre_auth_expires_in"
        private const val PRE_AUTH_ID_TOKEN = "pre_auth_id_token"
        private const val PRE_AUTH_REFRESH_TOKEN = "pre_auth_refresh_token"
        private const val PRE_AUTH_TOKEN_URI = "pre_auth_token_uri"
        private const val SET_TRUST_MANAGER_FOR_CLIENT = "set_trust_manager_for_client"
        private const val APP_INTEGRITY_VERIFIED = "app_integrity_verified"
        private const val NEVER_SHOW_ON_BOARDING_SCREEN = "never_show_on_boarding_screen"
        private const val CURRENT_PORTAL_ID = "current_portal_id"
        private const val PRIVACY_CONSENT_CHECKED = "privacy_consent_checked"
        private const val CURRENCY_SYMBOL = "currency_symbol"
        private const val RSA_CURRENT_PRIVATE_KEY = "rsa_current_private_key"
        private const val RSA_CURRENT_PUBLIC_KEY = "rsa_current_public_key"
        private const val LOGGED_IN_USER_ROLE = "logged_in_user_role"
        private const val ROLE_CODE = "role_code"
        private const val SELECTED_AUTH_TYPE = "selected_auth_type"
        private const val SERVER_URL = "server_url"
        private const val SERVER_BUILD_NUMBER = "server_build_number"
        private const val ASSET_SEARCH_FILTERS = "asset_search_filters"
        private const val WORKSTATION_SEARCH_FILTERS = "workstation_search_filters"
        private const val SESSION_MNUGMT_DEVICE_ID = "session_mnugmt_device_id"
        private const val THEME_MODE = "theme_mode"
        private const val USER_DATA_IN_CURRENT_PORTAL = "user_data_in_current_portal"
        private const val ENCRYPTION_KEY = "encryption_key"
        private const val PRE_AUTH_PLAIN_STORAGE = "pre_auth_plain_storage"
        private const val IS_LOGIN_RESTRICTED = "is_login_restricted"
        private const val REMEMBER_ME = "remember_me"
        private const val V3_HEADER_SUPPORTED = "v3_header_supported"
    }
}
