package app.core

import com.calvodex.sdp.utils.AppDelegate
import org.json.JSONArray

/**
 * The signed-in technician's role names, as the post-login step stored them (a JSON array under
 * "logged_in_user_role"), and the checks the screens make on them.
 */
class PermissionHelper(
    val appDelegate: AppDelegate,
    val settings: EncryptedAppPreferences,
) {
    /** Every role name of the signed-in user; empty before login or when nothing was stored. */
    fun getPermissions(): Set<String> {
        val stored = settings.getLoggedInUserRole()
        if (stored.isBlank()) return emptySet()
        return runCatching {
            val array = JSONArray(stored)
            (0 until array.length()).mapTo(LinkedHashSet()) { array.getString(it) }
        }.getOrDefault(emptySet())
    }

    fun permissions(): Set<String> = getPermissions()

    /** Adding assets (the dashboard's add card, the asset details' add button). */
    fun hasAddPermission(): Boolean = getPermissions().contains(ADD_ASSETS)

    /** Changing assets: selecting them for bulk edit. */
    fun hasAssetPermission(): Boolean = getPermissions().contains(EDIT_ASSETS)

    /** Changing asset records such as loans (the loan list's add button, the loan detail actions). */
    fun hasPermission(): Boolean = getPermissions().contains(EDIT_ASSETS)

    /** The signed-in user may change asset records (the asset details' attachment card opens them). */
    fun canEdit(): Boolean = hasAssetPermission()

    companion object {
        const val ADD_ASSETS = "CreateInventoryWS"
        const val EDIT_ASSETS = "ModifyInventoryWS"
    }
}
