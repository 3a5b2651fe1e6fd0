/*
 * Handles session teardown and helpers shared across screens. logout resets night mode, app
 * locales and device tracking. It then wipes preferences (keeping preserved settings), the cache
 * directory, web data, databases, dynamic shortcuts and notifications, and restarts at
 * LoginActivity. Companion functions work through an SdpUtil's prefStore, shortcuts, navigator,
 * context and appScope. Instance methods use the constructor's context, prefStore and appScope.
 * isAuthError and isAuthFailureMessage together decide whether an ApiCallException is an
 * authentication failure, by status code or by message text.
 */
package app.core

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.os.LocaleListCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrl
import android.app.Activity
import android.app.LocaleManager
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.Uri
import android.os.Build
import android.os.LocaleList
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewDatabase
import android.widget.Toast
import dialogs.DialogFactory
import app.feedback.AppticsHelper
import app.lock.AppLockManager
import app.network.ApiCallException
import app.personalization.PersonalizationLaunchTask
import app.sdp.common.SdpBaseActivity
import com.calvodex.sdp.R
import com.calvodex.sdp.login.LoginActivity
import com.calvodex.sdp.utils.AppDelegate
import com.zoho.apptics.core.di.AppticsCoreGraph
import java.io.File
import java.util.ArrayList

abstract class SessionHelper(
    val context: Context,
    val prefStore: EncryptedAppPreferences,
    val appScope: AppDelegate,
    analytics: PermissionHelper,
    reporter: AppticsHelper,
    val shortcuts: ShortcutPublisher,
    val navigator: AppLockManager,
    val crashReporter: PersonalizationLaunchTask,
) {

    companion object {

        fun logout(appicsHelper: SdpUtil, activity: Activity) {
            val sdkInt = Build.VERSION.SDK_INT
            // Older releases fall back to battery-saver driven night mode, newer ones follow the system
            val nightMode = if (sdkInt <= 28) 3 else -1

            AppCompatDelegate.setDefaultNightMode(nightMode)

            // From API 33 the locales are cleared through the platform LocaleManager, and below
            // that through AppCompatDelegate. An empty list returns both to the system default.
            if (sdkInt >= 33) {
                val systemService =
                    appicsHelper.appScope.getSystemService(LocaleManager::class.java)
                systemService.applicationLocales = LocaleList.getEmptyLocaleList()
            } else {
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
            }

            try {
                AppticsCoreGraph.getDeviceTrackingState().setDeviceTrackingStatus(-1)
            } catch (e: Exception) {
                AppticsHelper.reportException(e)
            }

            // Neither coroutine launched on GlobalScope is awaited. The lock-state action and the
            // database deletion may still be running after the login screen starts and this
            // activity finishes.
            val scope = GlobalScope
            scope.launch { appicsHelper.lockStateSuspendAction() }

            appicsHelper.prefStore.resetPreservingSettings()
            try {
                // This holds the cache directory, which deleteRecursively removes along with its
                // contents. A failure partway leaves the remaining entries in place.
                val filesDir = activity.getCacheDir()

                if ((filesDir != null) && (filesDir.isDirectory())) {
                    this.deleteRecursively(filesDir)
                }
            } catch (e: Exception) {
                AppticsHelper.reportException(e)
            }

            appicsHelper.clearWebData()
            @Suppress("UNCHECKED_CAST")
            scope.launch(block = DeleteDatabasesCoroutine(appicsHelper, activity, null) as suspend CoroutineScope.() -> Unit)

            // Remove all dynamic shortcuts and notify the registered shortcut listeners
            val context = appicsHelper.shortcuts.context
            ShortcutManagerCompat.removeAllDynamicShortcuts(context)

            appicsHelper.navigator.refreshAutoLockTimeout()
            val manager = appicsHelper.context.getSystemService("notification") as NotificationManager
            manager.cancelAll()
            val intent2 = Intent(activity, LoginActivity::class.java)
            intent2.addFlags(67108864)
            intent2.addFlags(268435456)
            intent2.addFlags(32768)
            activity.startActivity(intent2)
            activity.finish()
        }

        @JvmStatic
        fun clearDatabase(
            appicsHelper: SdpUtil,
            activity: Activity,
            name: String,
        ) {
            try {
                activity.deleteDatabase(name)
            } catch (e: Exception) {
                activity.localClassName
                AppticsHelper.reportException(e)
            }
        }


        @JvmStatic
        fun parseServerUrl(mServerUrl: String): Pair<Boolean, String?> {
            return try {
                val parse = mServerUrl.toHttpUrl()

                val inits: String = parse.scheme + "://" + parse.host + ":" + parse.port
                Pair(true, inits)
            } catch (e: Exception) {
                Pair(false, null)
            }
        }

        /**
         * Deletes depth-first, so each directory is empty by the time its own delete runs. The
         * first failure returns false at once. If a directory's listing fails, the !! throws
         * NullPointerException, which the caller must catch as logout does.
         */
        fun deleteRecursively(filesDir: File): Boolean {
            if (filesDir.isDirectory()) {
                val list = filesDir.list()!!

                for (child in list) {
                    val deleted = this.deleteRecursively(File(filesDir, child))

                    if (!deleted) {
                        return false
                    }
                }
            }
            return filesDir.delete()
        }


        @JvmStatic
        fun showMessageDialog(
            appicsHelper: SdpUtil, activity: SdpBaseActivity,
            bool: Boolean, msg: String? = null, isDialogDismiss: Boolean = false,
        ) {
            val fm = activity.supportFragmentManager
            val fragmentByTag = fm.findFragmentByTag("javaClass")

            // Shows a dialog only when no fragment tagged javaClass is already added, so repeated
            // errors do not stack. The SSL dialog in SdpWebViewClient uses the same tag.
            if (fragmentByTag == null || !fragmentByTag.isAdded) {

                val context = appicsHelper.context
                val dialog = DialogFactory.newInstance(
                    context.getString(R.string.alert_title), msg ?: context.getString(R.string.default_error_message),
                    bool, null, isDialogDismiss
                )
                dialog.show(activity.supportFragmentManager, "javaClass")
            }
        }
    }

    /**
     * Returns true for status 401 or 403, or for a message matching, ignoring case, one of two
     * fixed texts or four string resources. A known phrase found by isAuthFailureMessage also
     * counts. Because && binds tighter than ||, each comparison has its own null guard, and a null
     * exception yields false.
     */
    fun isAuthError(e: ApiCallException?): Boolean {
        val errorMessage = e?.message
        return e != null && (e.statusCode == 401 || e.statusCode == 403) ||
                errorMessage != null && errorMessage.equals(
            "API key received is not associated to any technician. Authentication failed.",
            true
        ) ||
                errorMessage != null && errorMessage.equals(
            "Technician key in the request is invalid. Unable to authenticate.",
            true
        ) ||
                errorMessage != null && errorMessage.equals(context.getString(R.string.invalid_token_message), true) ||
                errorMessage != null && errorMessage.equals(
            context.getString(R.string.session_timeout_message),
            true
        ) ||
                errorMessage != null && errorMessage.equals(
            context.getString(R.string.auth_required_message),
            true
        ) ||
                errorMessage != null && errorMessage.equals(
            context.getString(R.string.access_denied_message),
            true
        ) ||
                isAuthFailureMessage(errorMessage)
    }

    /**
     * Looks for two resource phrases inside the message, ignoring case, to catch longer server
     * messages that the exact comparisons in isAuthError miss.
     */
    fun isAuthFailureMessage(message: String?): Boolean {
        if (message == null) return false
        if (message.contains(context.getString(R.string.auth_failed_phrase), true)) return true
        return message.contains(context.getString(R.string.invalid_session_phrase), true)
    }

    /**
     * Fills the message template with [message] and the stored preference value.
     */
    fun formatMessage(message: String): String {
        // The template receives message first and prefStore's currency symbol second, so its
        // placeholders must follow that order.
        return String.format(appScope.getString(R.string.formatted_message_template), message, prefStore.getCurrencySymbol())
    }

    /**
     * Opens the app's Play Store page, showing a toast when no store app can handle it.
     */
    fun openPlayStore(activity: Activity) {
        val context = context
        val url = context.getString(R.string.play_store_url)

        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse(url))
            // Limiting the intent to the com.android.vending package means that, without that app,
            // startActivity throws instead of falling back to another app.
            intent.setPackage("com.android.vending")
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                context,
                R.string.play_store_not_found,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Must run on the main thread because it constructs a WebView. That new instance only serves
     * as a handle for clearCache, whose disk cache all of the app's WebViews share. Cookies are
     * removed and then flushed to storage. WebViewDatabase and WebStorage clear saved form data,
     * credentials and web storage.
     */
    fun clearWebData() {
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        val webView = WebView(appScope)
        webView.clearFormData()
        webView.clearCache(true)
        webView.clearHistory()
        val database = WebViewDatabase.getInstance(appScope)
        database.clearFormData()
        database.clearHttpAuthUsernamePassword()
        database.clearUsernamePassword()
        WebStorage.getInstance().deleteAllData()
    }

    fun getStringRes(resId: Int): String {
        return context.getString(resId)
    }
}
