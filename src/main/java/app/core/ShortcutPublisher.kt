/*
 * Builds the launcher shortcuts the current user may use and passes them as one list to a
 * ResourceHandler created with this publisher. Each shortcut starts SplashActivity with
 * ACTION_VIEW and an action_name extra naming it, leaving SplashActivity to decide what opens.
 * Which shortcuts appear depends on assetRepository's permission list and on two stored strings,
 * all read fresh on every call.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.graphics.drawable.IconCompat
import app.handlers.ResourceHandler
import com.calvodex.sdp.R
import com.calvodex.sdp.ui.SplashActivity
import java.util.ArrayList

class ShortcutPublisher(val assetRepository: PermissionHelper, val prefStore: EncryptedAppPreferences, val context: Context) {

    fun createShortcuts() {
        // The handler is created up front but invoked only at the end, once all three optional
        // shortcuts are decided.
        val shortcutsCallback = ResourceHandler(this, 8)

        val list = ArrayList<ShortcutInfoCompat>()

        // The add_request shortcut requires the CreateRequests permission. permissions() is
        // queried again for the asset check rather than cached.
        if (assetRepository.permissions().contains("CreateRequests")) {
            val add_request_shortcut_info = ShortcutInfoCompat.Builder(context, "add_request")
            val intent = Intent(context, SplashActivity::class.java)
            intent.action = "android.intent.action.VIEW"
            intent.putExtra("action_name", "add_request")


            add_request_shortcut_info.setShortLabel(context.getString(R.string.request_btn))
            add_request_shortcut_info.setLongLabel(context.getString(R.string.request_btn))

            add_request_shortcut_info.setIcon(IconCompat.createWithResource(
                context.resources, context.packageName,
                R.drawable.add_request_shortcut
            ))


            add_request_shortcut_info.setIntents(arrayOf(intent))
            val add_request_shortcut_info_built = add_request_shortcut_info.build()
            // These checks throw IllegalArgumentException, which ends createShortcuts before any
            // list reaches the handler. Labels come from string resources, so an empty label means
            // an empty resource.
            if (TextUtils.isEmpty(add_request_shortcut_info_built.shortLabel)) {
                throw IllegalArgumentException("Shortcut must have a non-empty label")
            }
            val requestIntents = add_request_shortcut_info_built.intents
            if (requestIntents == null || requestIntents.isEmpty()) {
                throw IllegalArgumentException("Shortcut must have an intent")
            }

            list.add(add_request_shortcut_info_built)
        }

        // add_asset requires CreateInventoryWS and is built and validated the same way as
        // add_request.
        if (assetRepository.permissions().contains("CreateInventoryWS")) {
            val add_asset_shortcut_info = ShortcutInfoCompat.Builder(context, "add_asset")
            val intent1 = Intent(context, SplashActivity::class.java)
            intent1.action = "android.intent.action.VIEW"
            intent1.putExtra("action_name", "add_asset")

            add_asset_shortcut_info.setShortLabel(context.getString(R.string.create_asset_btn))
            add_asset_shortcut_info.setLongLabel(context.getString(R.string.create_asset_btn))

            add_asset_shortcut_info.setIcon(IconCompat.createWithResource(
                context.resources, context.packageName, R.drawable.add_asset_shortcut
            ))

            add_asset_shortcut_info.setIntents(arrayOf(intent1))
            val add_asset_shortcut_info_built = add_asset_shortcut_info.build()
            if (TextUtils.isEmpty(add_asset_shortcut_info_built.shortLabel)) {
                throw IllegalArgumentException("Shortcut must have a non-empty label")
            }
            val assetIntents = add_asset_shortcut_info_built.intents
            if (assetIntents == null || assetIntents.isEmpty()) {
                throw IllegalArgumentException("Shortcut must have an intent")
            }

            list.add(add_asset_shortcut_info_built)
        }

        // A missing technician_type reads as an empty string, which is not Requester. Only a
        // stored Requester value, compared ignoring case, blocks add_task. This value comes from
        // assetRepository.settings, while the portal name comes from prefStore.
        val str = assetRepository.settings.prefs.getString("technician_type", "") as String
        if (!str.equals("Requester", true)) {
            val portalName = prefStore.prefs.getString("current_portal_name", "") as String
            // add_task also needs a portal name. A missing, empty or whitespace-only
            // current_portal_name skips it.
            if (!portalName.isBlank()) {
                val add_task_shortcut_info = ShortcutInfoCompat.Builder(context, "add_task")
                val intent2 = Intent(context, SplashActivity::class.java)
                intent2.action = "android.intent.action.VIEW"
                intent2.putExtra("action_name", "add_task")

                add_task_shortcut_info.setShortLabel(context.getString(R.string.add_task))
                add_task_shortcut_info.setLongLabel(context.getString(R.string.add_task))

                add_task_shortcut_info.setIcon(IconCompat.createWithResource(
                    context.resources, context.packageName, R.drawable.add_task_shortcut
                ))

                add_task_shortcut_info.setIntents(arrayOf(intent2))
                val add_task_shortcut_info_built = add_task_shortcut_info.build()
            if (TextUtils.isEmpty(add_task_shortcut_info_built.shortLabel)) {
                    throw IllegalArgumentException("Shortcut must have a non-empty label")
                }
                val taskIntents = add_task_shortcut_info_built.intents
                if (taskIntents == null || taskIntents.isEmpty()) {
                    throw IllegalArgumentException("Shortcut must have an intent")
                }

                list.add(add_task_shortcut_info_built)
            }
        }
        // The list may be empty when no condition holds, and it is passed anyway, always in the
        // order request, asset, task.
        shortcutsCallback.invoke(list)
    }

}
