package com.calvodex.sdp.settings

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener

/**
 * Context-available callbacks of [SettingActivity]: every kind injects the activity's fields
 * (Hilt's inject step); inject() returns at once when it already ran.
 */
class ContextReadyListener(private val activity: SettingActivity, private val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        activity.inject()
    }
}
