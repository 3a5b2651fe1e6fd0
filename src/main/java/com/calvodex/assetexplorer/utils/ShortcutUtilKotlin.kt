/*
 * Builds launcher app shortcuts and replaces the app's dynamic shortcuts with a set chosen by
 * login state: three asset actions when logged in, a single login entry otherwise. Each shortcut
 * carries an intent whose action is the shortcut id, plus an APP_SHORTCUT extra set to true, so
 * the launched activity can tell which shortcut started it.
 */
package com.calvodex.assetexplorer.utils

import android.app.Activity
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon

import com.calvodex.assetexplorer.MainActivityKotlin
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.login.view.LoginActivityKotlin

object ShortcutUtilKotlin {
    const val APP_SHORTCUT = "app_shortcut"
    private const val LOGIN_SHORTCUT_ID = "login"
    const val SEARCH_ASSET_SHORTCUT_ID = "search_asset"
    const val SCAN_ASSET_SHORTCUT_ID = "scan_asset"
    const val ADD_ASSET_SHORTCUT_ID = "add_asset"
    const val ACTION = "action"

    /**
     * Routes the login id to LoginActivityKotlin and every other id to MainActivityKotlin. The
     * label must be non-null, or the !! throws NullPointerException.
     */
    fun createShortcut(activity: Activity, id: String, label: String?, icon: Int): ShortcutInfo {
        return ShortcutInfo.Builder(activity, id)
            .setShortLabel(label!!)
            .setIcon(Icon.createWithResource(activity, icon))
            .setIntent(if (id == LOGIN_SHORTCUT_ID) getLoginIntent(activity, id) else getShortcutIntent(activity, id))
            .build()
    }

    private fun getLoginIntent(activity: Activity, id: String): Intent {
        return Intent(activity, LoginActivityKotlin::class.java).apply {
            // NEW_TASK together with CLEAR_TASK starts the activity in a fresh task, discarding
            // activities already in it.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            action = id
            putExtra(APP_SHORTCUT, true)
        }
    }

    private fun getShortcutIntent(activity: Activity, shortcutId: String): Intent {
        return Intent(activity, MainActivityKotlin::class.java).apply {
            action = shortcutId
            putExtra(APP_SHORTCUT, true)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
    }

    /**
     * JvmStatic lets Java callers call ShortcutUtilKotlin.registerShortcuts directly, without
     * going through INSTANCE.
     */
    @JvmStatic
    fun registerShortcuts(isLoggedIn: Boolean, activity: Activity) {
        if (isLoggedIn) {
            val searchAssetShortcut = createShortcut(activity, SEARCH_ASSET_SHORTCUT_ID, activity.getString(R.string.shortcut_search_asset), R.drawable.ic_search_asset_shortcut)
            val scanAssetShortcut = createShortcut(activity, SCAN_ASSET_SHORTCUT_ID, activity.getString(R.string.shortcut_scan_asset), R.drawable.ic_scan_asset_shortcut)
            val addAssetShortcut = createShortcut(activity, ADD_ASSET_SHORTCUT_ID, activity.getString(R.string.shortcut_add_new_asset), R.drawable.ic_add_asset_shortcut)
            // ShortcutManager and ShortcutInfo are available from API level 25.
            val shortcutManager = activity.getSystemService(ShortcutManager::class.java)
            // Removing first and then setting the list leaves exactly these shortcuts, so
            // shortcuts from the other login state disappear.
            shortcutManager.removeAllDynamicShortcuts()
            shortcutManager.dynamicShortcuts = listOf(searchAssetShortcut, scanAssetShortcut, addAssetShortcut)
        } else {
            val loginShortcut = createShortcut(activity, LOGIN_SHORTCUT_ID, activity.getString(R.string.shortcut_login), R.drawable.ic_login_shortcut)
            val shortcutManager = activity.getSystemService(ShortcutManager::class.java)
            shortcutManager.removeAllDynamicShortcuts()
            shortcutManager.dynamicShortcuts = listOf(loginShortcut)
        }
    }
}
