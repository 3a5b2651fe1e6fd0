package app.auth

import android.content.SharedPreferences
import app.core.EncryptedAppPreferences
import com.calvodex.sdp.utils.AppDelegate

/**
 * The session values every API request carries (auth token, role code, portal, device id) and the
 * server they go to, read from the app's encrypted preferences at each call.
 */
class TokenManager(appDelegate: AppDelegate) {

    private val store = EncryptedAppPreferences(appDelegate)

    val preferences: SharedPreferences = store.prefs

    fun getAuthToken(): String = store.getAuthToken()

    fun getRoleCode(): String = store.getRoleCode()

    fun getPortalId(): Int = store.getCurrentPortalId()

    fun getDeviceUid(): String = store.getSessionMnugmtDeviceId()

    fun getBaseUrl(): String = store.getServerUrl()

    /** The server the session belongs to (the attachments' HTML rows load relative to it). */
    fun getServerUrl(): String = store.getServerUrl()

    /** True while a user is signed in with a token; attachment edit and download need it. */
    fun isActive(): Boolean = store.isLoggedIn() && store.getAuthToken().isNotBlank()
}
