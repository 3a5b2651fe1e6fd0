package app.handlers

import app.feedback.AppticsHelper
import android.app.LocaleManager
import android.content.Intent
import android.os.Build
import android.os.DeadObjectException
import android.os.LocaleList
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.calvodex.sdp.settings.LanguageChangeActivity
import kotlinx.coroutines.delay
import java.util.Locale

/**
 * Applies the language selected in [LanguageChangeActivity] after a short delay.
 *
 * The tag "-1" clears the application locales. From Android 13 on the locales are set through
 * LocaleManager, before that through AppCompatDelegate. On success the activity returns
 * RESULT_OK and finishes; on failure the error is logged and a toast is shown.
 * The progress dialog is dismissed in every case.
 */
class LanguageChangeCoroutine(private val activity: LanguageChangeActivity) {
    suspend fun run() {
        // Waits one second before touching the application locales.
        delay(1000L)
        try {
            try {
                if (Build.VERSION.SDK_INT >= 33) {
                    // "-1" selects no app-specific language. An empty list makes the app follow
                    // the system locales.
                    val localeForAndroid13 = if (activity.viewModel.selectedLanguage == "-1") {
                        LocaleList.getEmptyLocaleList()
                    } else {
                        LocaleList(Locale.forLanguageTag(activity.viewModel.selectedLanguage))
                    }
                    activity.getSystemService(LocaleManager::class.java).applicationLocales =
                        localeForAndroid13
                } else {
                    val localeForPreAndroid13 = if (activity.viewModel.selectedLanguage == "-1") {
                        LocaleListCompat.getEmptyLocaleList()
                    } else {
                        // forLanguageTags also accepts a comma-separated list of tags.
                        LocaleListCompat.forLanguageTags(activity.viewModel.selectedLanguage)
                    }
                    AppCompatDelegate.setApplicationLocales(localeForPreAndroid13)
                }
                // -1 is RESULT_OK. It is reached only when setting the locales did not throw.
                activity.setResult(-1, Intent())
                activity.finish()
            } catch (dead: DeadObjectException) {
                AppticsHelper.reportException(dead)
                Toast.makeText(activity, activity.getString(2131887227), 0).show()
            } catch (other: Exception) {
                AppticsHelper.reportException(other)
                Toast.makeText(activity, activity.getString(2131887227), 0).show()
            }
        } finally {
            // Runs after success and after a caught failure alike, so the dialog never stays up
            // once the locales are tried.
            activity.dismissDialog()
        }
    }
}
