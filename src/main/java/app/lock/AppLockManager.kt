package app.lock

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import com.calvodex.sdp.R
import com.zoho.authentication.util.AuthenticationMode
import app.core.EncryptedAppPreferences
import app.core.SessionHelper
import androidx.security.crypto.MasterKey
import app.feedback.AppticsHelper
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.zoho.authentication.util.AppAuthenticator
import app.pin.PinEntryDialogFragment
import com.google.android.gms.tasks.Task
import com.calvodex.sdp.settings.applock.AppLockActivity
import com.calvodex.sdp.ui.SplashActivity
import com.calvodex.sdp.utils.AppDelegate
import java.io.File
import java.io.FileOutputStream
import java.net.URLDecoder
import java.util.concurrent.Executor
import androidx.camera.core.impl.Observable
import androidx.camera.core.impl.utils.futures.FutureCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LiveData
import androidx.work.Operation
import coil.target.Target
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
import com.google.android.gms.tasks.OnCompleteListener
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Multi-purpose holder; [kind] selects which behaviour the overridden callbacks use,
 * [first] and [second] carry the state of that behaviour. The app creates kind 23, the app lock
 * (preferences, application), and kind 15, the splash's install-referrer answer (client, splash);
 * the product-logo target keeps the image view. The library kinds the shrinker merged in
 * (CameraX, insets, datatransport, flows, Play Core, WorkManager) fail with an AssertionError.
 */
@Suppress("UNCHECKED_CAST")
class AppLockManager : FutureCallback<Any?>, OnApplyWindowInsetsListener, CriticalSection<Any?>, Observable<Any?>, Target,
    Operation, Flow<Any?>, OnCompleteListener<Any?>, InstallReferrerStateListener {

    val kind: Int
    var first: Any? = null
    var second: Any? = null

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    val shouldLockApp: Boolean
        get() {
            val elapsed = SystemClock.elapsedRealtime() - appPauseTime
            val alivePeriod = alivePeriod
            // && binds tighter than ||, so this locks when a pause was recorded and more time has
            // passed than the alive period, or whenever the period is zero. Example: paused at
            // 10000 ms, now 70000 ms, period 30000 ms gives 60000 > 30000, so the app locks.
            // Reaching this branch also persists the locked flag.
            return if (elapsed > alivePeriod && appPauseTime != 0L || alivePeriod == 0L) {
                setAppLocked(true)
                true
            } else {
                (first as EncryptedAppPreferences).prefs.getBoolean("is_app_locked", false)
            }
        }

    override fun onFailure(e: Throwable) {
        // CameraX's surface futures, copied here by the shrinker: nothing in the app creates these kinds.
        throw AssertionError(kind)
    }

    fun requestAppLockAuth(activity: Activity) {
        if (isSecondaryAuthEnabled || (first as EncryptedAppPreferences).isErrorLogOut()) {
            // The lock screen opens only when the app lock is on or a sign-out from it is still to
            // be finished. Its result returns under request code 95.
            activity.startActivityForResult(Intent(activity, AppLockActivity::class.java), 95)
        } else {
            // No lock to show: the lock that shouldLockApp marked as due is dropped, so a lock
            // turned on later waits for its own delay.
            setAppLocked(false)
        }
    }

    fun showSecondaryAuthDialog(activity: Activity, requestCode: Int) {
        authenticator.loginWithPin(activity, requestCode, secondaryAuthKeyTag, PinEntryDialogFragment::class.java)
    }

    /** The system's biometric prompt as the lock shows it, with [negativeText] on its other button. */
    fun biometricPrompt(activity: Activity, negativeText: String): BiometricPrompt.PromptInfo =
        BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(R.string.sdp_biometric_prompt_title))
            .setNegativeButtonText(negativeText)
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .build()

    fun handleInstallReferrer(responseCode: Int) {
        val activity = second as SplashActivity
        // Only response code 0 reads the referrer. Every path, including a thrown exception, still
        // ends in navigateToLogin.
        if (responseCode == 0) {
            try {
                val referrerDetails = (first as InstallReferrerClient).installReferrer
                val responseText = URLDecoder.decode(referrerDetails.installReferrer, "UTF-8")
                activity.sharedPreference.setFirstLaunch()
                val urlAndSiteId = SessionHelper.parseServerUrl(responseText)
                val isValid = urlAndSiteId.first
                val serverUrl = urlAndSiteId.second
                // The server URL changes only when parsing reports it valid and the URL is
                // non-blank.
                if (isValid && serverUrl != null && !serverUrl.isBlank()) {
                    activity.sharedPreference.setServerUrl(serverUrl)
                }
            } catch (e: Exception) {
                AppticsHelper.reportException(e)
            }
        }
        SplashActivity.openLogin(activity)
    }

    fun setAppLocked(locked: Boolean) {
        (first as EncryptedAppPreferences).prefs.edit().putBoolean("is_app_locked", locked).apply()
    }

    fun setAppLockForNotification(enabled: Boolean) {
        (first as EncryptedAppPreferences).prefs.edit().putBoolean("set_app_lock_for_notification", enabled).apply()
    }

    fun setAlivePeriod(period: Long) {
        (first as EncryptedAppPreferences).prefs.edit().putLong("alive_period", period).apply()
    }

    fun setAppPauseTime(time: Long) {
        (first as EncryptedAppPreferences).prefs.edit().putLong("app_pause_time", time).apply()
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // ViewPager's and Material's window-insets listeners, copied here by the shrinker: nothing in the app creates these kinds.
        throw AssertionError(kind)
    }

    override fun onStart(placeholder: Drawable?) {
    }

    override fun onComplete(task: Task<Any?>) {
        // Play Core's task bookkeeping, copied here by the shrinker: nothing in the app creates this kind.
        throw AssertionError(kind)
    }

    override fun execute(): Any? {
        // datatransport's event store (ML Kit's logging), copied here by the shrinker: nothing in the app creates this kind.
        throw AssertionError(kind)
    }

    override fun onSuccess(o: Any?) {
        // CameraX's surface futures, copied here by the shrinker: nothing in the app creates these kinds.
        throw AssertionError(kind)
    }

    override fun removeObserver(observer: Observable.Observer<in Any?>) {
        // CameraX's LiveData observable, copied here by the shrinker: nothing in the app creates this kind.
        throw AssertionError(kind)
    }

    override fun onSuccess(drawable: Drawable) {
        (first as ImageView).setImageDrawable(drawable)
        val bitmap: Bitmap? = try {
            if (drawable is BitmapDrawable) {
                drawable.bitmap
            } else {
                // A drawable without an intrinsic size makes createBitmap throw. The catch then
                // yields null and nothing is cached.
                val created = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(created)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
                created
            }
        } catch (e: Exception) {
            null
        }
        if (bitmap != null) {
            // The logo goes to the app cache; the image view's context reaches the same directory.
            val context = (first as ImageView).context
            try {
                // The file name is fixed, so each logo overwrites the last cached one. PNG is
                // lossless, so the quality argument has no effect.
                val file = File(context.cacheDir.absolutePath, "product_logo" + ".png")
                FileOutputStream(file).use { stream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                }
            } catch (e: Exception) {
                // Caching the logo is best effort; failures are ignored.
            }
        }
    }

    override fun addObserver(executor: Executor, observer: Observable.Observer<in Any?>) {
        // CameraX's LiveData observable, copied here by the shrinker: nothing in the app creates this kind.
        throw AssertionError(kind)
    }

    override fun onError(error: Drawable?) {
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // kotlinx flow operators (onStart, distinctUntilChanged, takeWhile), copied here by the shrinker: nothing in the app creates these kinds.
        throw AssertionError(kind)
    }

    fun refreshAutoLockTimeout() {
        authenticator.callOnSuccessfulPrimaryAuthentication(secondaryAuthKeyTag)
        authenticator.callOnSuccessfulPrimaryAuthentication(fingerprintKeyTag)
        // The timeout is stored as text and parsed with toLong, so a non-numeric value throws;
        // without one the period picked in the app-lock settings stays. With secondary auth off
        // the period becomes 0, which makes shouldLockApp report locked on every check.
        setAlivePeriod(if (isSecondaryAuthEnabled) (second as AppDelegate).getSharedPreferences(buildAuthKeyTag(false), 0).getString("sdp_auto_lock_time_out", alivePeriod.toString())?.toLong() ?: 0L else 0L)
    }

    val fingerprintKeyTag: String
        get() {
            val prefs = (first as EncryptedAppPreferences).prefs
            var string = prefs.getString("fp_secondary_auth_key_tag", "") as String
            if (string.isBlank()) {
                prefs.edit().putString("fp_secondary_auth_key_tag", buildAuthKeyTag(true)).apply()
                // The rebuilt tag always ends in a non-empty suffix, so this second read returns
                // at once provided the stored value is readable straight after apply().
                string = fingerprintKeyTag
            }
            return string
        }

    val alivePeriod: Long
        get() = (first as EncryptedAppPreferences).prefs.getLong("alive_period", 0L)

    val appPauseTime: Long
        get() = (first as EncryptedAppPreferences).prefs.getLong("app_pause_time", 0L)

    val secondaryAuthKeyTag: String
        get() {
            val prefs = (first as EncryptedAppPreferences).prefs
            var string = prefs.getString("secondary_auth_key_tag", "") as String
            if (string.isBlank()) {
                prefs.edit().putString("secondary_auth_key_tag", buildAuthKeyTag(false)).apply()
                // The rebuilt tag always ends in a non-empty suffix, so this second read returns
                // at once provided the stored value is readable straight after apply().
                string = secondaryAuthKeyTag
            }
            return string
        }

    fun buildAuthKeyTag(forFingerprint: Boolean): String {
        val keyBuilder = MasterKey.Builder(second as AppDelegate)
        keyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        val masterKey = keyBuilder.build()
        // The two suffixes differ, so fingerprint and PIN tags built from the same master key
        // never collide.
        val suffix = if (forFingerprint) "fp_secondary_auth_key_tag" else "secondary_auth_key_tag"
        return masterKey.toString() + suffix
    }

    val isSecondaryAuthEnabled: Boolean
        get() = authenticator.getCurrentAuthModePreference(secondaryAuthKeyTag) !== AuthenticationMode.NO_SECONDARY_AUTH_MODE_SELECTED

    val isBiometricsEnabled: Boolean
        get() = authenticator.getCurrentAuthModePreference(fingerprintKeyTag) === AuthenticationMode.BIOMETRICS

    /** The app-lock library, set up for the running application the first time the lock needs it. */
    val authenticator: AppAuthenticator
        get() {
            if (authenticatorApp !== second) {
                AppAuthenticator.initialize(second as AppDelegate)
                authenticatorApp = second
            }
            return AppAuthenticator.dINSTANCE
        }

    private companion object {
        var authenticatorApp: Any? = null
    }

    /** WorkManager's operation (kind 17), copied here by the shrinker: nothing in the app creates it. */
    override fun getState(): LiveData<Operation.State> = throw AssertionError(kind)

    override fun getResult(): ListenableFuture<Operation.State.SUCCESS> = throw AssertionError(kind)

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        handleInstallReferrer(responseCode)
    }

    override fun onInstallReferrerServiceDisconnected() {
    }
}
