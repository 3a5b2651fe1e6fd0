package com.calvodex.sdp.settings

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener

/**
 * Context-available callbacks of [SettingActivity]: kind 0 injects the activity's fields (Hilt's
 * inject step); any other kind only makes sure injection has happened.
 */
class ContextReadyListener(private val activity: SettingActivity, private val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        when (kind) {
            0 -> activity.inject()
            // inject() returns at once when it already ran
            else -> activity.inject()
        }
    }
}
