/*
 * After a one-second wait, clears the app's per-app language list so the app follows the system
 * language again, then closes the activity's dialog, hides binding.labelTen and shows a success
 * toast. On any failure the dialog is still dismissed, the exception is reported through
 * AppticsHelper and a generic error toast appears.
 */
package app.handlers

import android.app.LocaleManager
import android.os.Build
import android.os.DeadObjectException
import android.os.LocaleList
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.camera.SettingsBinding
import app.feedback.AppticsHelper
import com.calvodex.sdp.R
import com.calvodex.sdp.settings.SettingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ResetLocaleJob(private val activity: SettingActivity, private val binding: SettingsBinding) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        delay(1000)
        try {
            // API 33 and later use the platform LocaleManager, while older releases go through
            // AppCompatDelegate; in both cases an empty list means no app-specific locale.
            if (Build.VERSION.SDK_INT >= 33) {
                val localeManager = activity.getSystemService(LocaleManager::class.java)
                localeManager.setApplicationLocales(LocaleList.getEmptyLocaleList())
            } else {
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
            }
            activity.dismissDialog()
            binding.labelTen.visibility = View.GONE
            Toast.makeText(activity, activity.getString(R.string.reset_language_success_message), Toast.LENGTH_SHORT).show()
        } catch (e: DeadObjectException) {
            activity.dismissDialog()
            AppticsHelper.reportException(e)
            Toast.makeText(activity, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                .show()
        } catch (ex: Exception) {
            activity.dismissDialog()
            AppticsHelper.reportException(ex)
            Toast.makeText(activity, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                .show()
        }
    }
}
