package com.calvodex.sdp.settings

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Result of a screen started from the settings ([SettingActivity.activityLauncher]): an OK result
 * means a setting shown here changed, so the screen is built again.
 */
class ResultCallback(private val activity: SettingActivity, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.recreate()
        }
    }
}
