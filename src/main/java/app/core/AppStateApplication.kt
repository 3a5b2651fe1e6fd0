/*
 * Application base that ties the activity lifecycle to app-lock timing, screen-capture protection,
 * theme startup, Coil image loading and runtime permission prompts. Pause and destroy callbacks
 * record the pause time with the lock manager. The resume callback asks the lock manager to show
 * the lock when the same activity that last paused comes back. requestPermission sets
 * skipLockCheck before any permission dialog or settings dialog, so the resume that follows does
 * not lock the app, and onActivityResumed then clears the flags. Preferences supply the saved
 * theme, the capture setting and per-permission markers that remember whether a permission was
 * already asked.
 */
package app.core

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import app.feedback.AppticsHelper
import app.inject.DialogDismissListener
import app.inject.DialogOptionListener
import app.lock.AppLockManager
import app.network.HttpClientFactory
import app.sdp.common.SdpBaseActivity
import app.ui.ItemClickListener
import coil.Coil
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import coil.request.CachePolicy
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calvodex.sdp.R
import com.calvodex.sdp.settings.applock.AppLockActivity
import com.calvodex.sdp.utils.AppDelegate
import com.zoho.authentication.activities.AuthenticationActivity
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

/**
 * Registers itself for lifecycle callbacks in onCreate, so every activity in the process passes
 * through the overrides below. As ImageLoaderFactory it supplies Coil's shared loader.
 */
abstract class AppStateApplication : Application(), Application.ActivityLifecycleCallbacks, ImageLoaderFactory {

    /**
     * Reading any of these lateinit fields before injection has filled them throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var sharedPreference: EncryptedAppPreferences

    @Inject
    lateinit var unsafeOkHttpClient: HttpClientFactory

    @Inject
    lateinit var sdpAppLockUtils: AppLockManager

    @Inject
    lateinit var appticsHandler: AppticsHelper

    /**
     * Holds the activity that last paused. onActivityResumed compares against it to tell a return
     * to the same screen from navigation to another activity, and onActivityDestroyed clears it.
     */
    private var currentActivity: Activity? = null
    private var activityRef: WeakReference<Any>? = null
    /**
     * When both this and skipLockCheck are true at a resume, only skipLockCheck is cleared, so
     * this flag survives one extra resume and suppresses the lock there too.
     */
    @JvmField
    var pendingLockCheck = false
    /**
     * Set by requestPermission before a prompt, so the resume after the prompt closes does not
     * request the lock. It is cleared at the next resume or when a dialog is cancelled.
     */
    @JvmField
    var skipLockCheck = false

    /**
     * Latches true once privacy consent has been seen, after which isAppLockRequired always
     * returns false.
     */
    private var lockRequired = false

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(this)

        // A value of -1 from getThemeMode means no saved choice. With nothing saved, API 28 gets
        // MODE_NIGHT_AUTO_BATTERY and API 29 or later gets MODE_NIGHT_FOLLOW_SYSTEM.
        val defaultTheme = if (sharedPreference.getThemeMode() != -1) {
            sharedPreference.getThemeMode()
        } else {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
            } else {
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        }
        AppCompatDelegate.setDefaultNightMode(defaultTheme)

        // Apptics is initialized only when isAppLockRequired is false, that is, outside the
        // China-locale or no-Play-services case, or once privacy consent is checked.
        if (!isAppLockRequired()) {
            AppticsHelper.initialize(this)
        }
    }

    /**
     * Coil calls this to build its singleton loader. It reuses the cached client from the factory,
     * enables memory, disk and network caching, and allows RGB_565 bitmaps to cut memory use for
     * images without alpha.
     */
    override fun newImageLoader(): ImageLoader = ImageLoader.Builder(this).apply {
        allowRgb565(true)
        callFactory(unsafeOkHttpClient.getCachedClient())
        memoryCachePolicy(CachePolicy.ENABLED)
        diskCachePolicy(CachePolicy.ENABLED)
        networkCachePolicy(CachePolicy.ENABLED)
        components {
            add(SvgDecoder.Factory())
            // ImageDecoder on API 28 and later decodes animated GIFs natively; older devices fall
            // back to GifDecoder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
        }
    }.build()

    /**
     * Persists the mode under theme_mode and applies it at once. setDefaultNightMode recreates
     * running AppCompat activities whose mode changes.
     */
    fun setThemeMode(mode: Int) {
        sharedPreference.prefs.edit { putInt("theme_mode", mode) }
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // FLAG_SECURE is set only at creation, so a change to the capture setting affects
        // activities created afterwards, not those already open.
        if (!sharedPreference.isAllowToCaptureScreen()) {
            activity.window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Clears the reference only when the destroyed activity is the one last paused. An
        // SdpBaseActivity destroyed this way refreshes the pause time, so the lock timeout counts
        // from its destruction.
        if (currentActivity == activity) {
            currentActivity = null
            if (activity is SdpBaseActivity) {
                sdpAppLockUtils.setAppPauseTime(SystemClock.elapsedRealtime())
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // onActivityStopped sets this back to true. A pause without a following stop leaves it
        // false.
        sdpAppLockUtils.setAppLockForNotification(false)
        currentActivity = activity

        // Pauses of the authentication and lock screens leave the stored pause time untouched.
        val shouldSkipAppLock = activity is AuthenticationActivity ||
                activity is AppLockActivity

        if (!shouldSkipAppLock) {
            sdpAppLockUtils.setAppPauseTime(SystemClock.elapsedRealtime())
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // The lock is considered only when the activity resuming is the one that paused last and
        // is an SdpBaseActivity other than the lock screen. The user must also be logged in, the
        // lock manager must report the lock as due, and neither flag may suppress it.
        if (currentActivity == activity && activity is SdpBaseActivity) {
            if (activity !is AppLockActivity) {
                if (sharedPreference.isLoggedIn()
                    && sdpAppLockUtils.shouldLockApp
                    && !pendingLockCheck && !skipLockCheck
                ) {
                    sdpAppLockUtils.requestAppLockAuth(activity)
                }
            }
        }

        // Example: with pendingLockCheck=true and skipLockCheck=true, this resume clears only
        // skipLockCheck, so the next resume still skips the lock and then clears pendingLockCheck.
        // Every other combination clears both flags.
        if (pendingLockCheck && skipLockCheck) {
            skipLockCheck = false
        } else {
            pendingLockCheck = false
            skipLockCheck = false
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        // Pause always precedes stop, so after an activity leaves the screen this flag is true
        // until the next pause.
        sdpAppLockUtils.setAppLockForNotification(true)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Clears both caches at every trim level, including mild ones, so images are fetched again
        // afterwards.
        Coil.imageLoader(this).diskCache?.clear()
        Coil.imageLoader(this).memoryCache?.clear()
    }

    /**
     * Returns true only while privacy consent is unchecked and the device either matches
     * isChinaLocale or lacks Google Play services. Example: a China time zone without consent
     * returns true. Once consent is checked, lockRequired latches and every later call returns
     * false.
     */
    fun isAppLockRequired(): Boolean {
        if (!lockRequired) {
            lockRequired = sharedPreference.isPrivacyConsentChecked()
        }
        return (isChinaLocale() || !hasNotificationPermission()) && !lockRequired && !sharedPreference.isPrivacyConsentChecked()
    }

    fun requestPermission(
        context: Activity,
        permissionName: String,
        title: String,
        rationale: String,
        requestPermissionLauncher: ActivityResultLauncher<Array<String>>
    ): Boolean {
        // Returns true only when the permission is already granted. Every other path shows a
        // dialog or launches the request, records that the permission was asked, and returns
        // false, so the outcome arrives through requestPermissionLauncher.
        when (ContextCompat.checkSelfPermission(this, permissionName)) {
            PackageManager.PERMISSION_GRANTED -> {
                return true
            }

            else -> {
                // Set before any prompt, so the resume after the system dialog or the settings
                // screen skips the lock request.
                skipLockCheck = true
                when {
                    // A rationale is due: show it, and launch the request only when OK is pressed.
                    ActivityCompat.shouldShowRequestPermissionRationale(context, permissionName) -> {
                        val dialog = MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme).apply {
                            this.setTitle(title)
                            this.setMessage(rationale)
                            this.setPositiveButton(getString(R.string.ok)) { _: DialogInterface?, _: Int ->
                                requestPermissionLauncher.launch(
                                    arrayOf(permissionName)
                                )
                            }
                            this.setNegativeButton(
                                getString(R.string.cancel),
                                DialogOptionListener(ItemClickListener { requestPermissionLauncher.launch(it) }, 2)
                            )
                            // No prompt follows a cancel, so no resume will clear the skip.
                            this.setOnCancelListener { skipLockCheck = false }
                        }.create()
                        if (sharedPreference.isAllowToCaptureScreen().not()) {
                            dialog.window?.setFlags(
                                WindowManager.LayoutParams.FLAG_SECURE,
                                WindowManager.LayoutParams.FLAG_SECURE
                            )
                        }
                        // Drops taps while another window overlaps the dialog.
                        dialog.window?.decorView?.filterTouchesWhenObscured = true
                        dialog.show()
                    }

                    else -> {
                        // No rationale plus a stored asked marker is treated as a prompt the
                        // system will no longer show, so the user is sent to app settings. Without
                        // a marker, the request is launched directly. Permissions outside the four
                        // tracked names always get the direct launch.
                        val permissionRequested = when (permissionName) {
                            Manifest.permission.CAMERA -> {
                                sharedPreference.prefs.getBoolean(
                                    "camera_permission",
                                    false
                                )
                            }

                            Manifest.permission.POST_NOTIFICATIONS -> {
                                sharedPreference.prefs.getBoolean(
                                    "post_notification_permission",
                                    false
                                )
                            }

                            Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                                sharedPreference.prefs.getBoolean(
                                    "write_storage_permission",
                                    false
                                )
                            }

                            Manifest.permission.READ_EXTERNAL_STORAGE -> {
                                sharedPreference.prefs.getBoolean(
                                    "read_storage_permission",
                                    false
                                )
                            }

                            else -> {
                                false
                            }
                        }
                        if (permissionRequested) {
                            val dialog = MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme).apply {
                                this.setTitle(title)
                                this.setMessage(rationale)
                                // The cast requires the concrete application class to implement
                                // AppDelegate.
                                this.setPositiveButton(getString(R.string.go_to_app_settings)) { _: DialogInterface?, _: Int ->
                                    (this@AppStateApplication as AppDelegate).openAppSettings(
                                        context
                                    )
                                }
                                this.setNegativeButton(
                                    getString(R.string.cancel),
                                    DialogDismissListener(1)
                                )
                                this.setOnCancelListener { skipLockCheck = false }
                            }.create()
                            if (sharedPreference.isAllowToCaptureScreen().not()) {
                                dialog.window?.setFlags(
                                    WindowManager.LayoutParams.FLAG_SECURE,
                                    WindowManager.LayoutParams.FLAG_SECURE
                                )
                            }
                            dialog.window?.decorView?.filterTouchesWhenObscured = true
                            dialog.show()
                        } else {
                            requestPermissionLauncher.launch(arrayOf(permissionName))
                        }
                    }
                }
            }
        }

        // Reached only when the permission was not granted, so the marker means the permission was
        // asked at least once. It is written before the user answers, and other permission names
        // are not tracked.
        when (permissionName) {
            Manifest.permission.CAMERA -> {
                sharedPreference.prefs.edit {
                    putBoolean(
                        "camera_permission", true
                    )
                }
            }

            Manifest.permission.POST_NOTIFICATIONS -> {
                sharedPreference.prefs.edit {
                    putBoolean(
                        "post_notification_permission",
                        true
                    )
                }
            }

            Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                sharedPreference.prefs.edit {
                    putBoolean(
                        "write_storage_permission", true
                    )
                }
            }

            Manifest.permission.READ_EXTERNAL_STORAGE -> {
                sharedPreference.prefs.edit {
                    putBoolean(
                        "read_storage_permission",
                        true
                    )
                }
            }
        }
        return false
    }

    /**
     * Checks the default time zone's display name first, then the first configured locale.
     * Locale.CHINA and Locale.TAIWAN share the language zh, so any zh locale matches. Otherwise a
     * non-empty country of CN or TW matches. Any exception yields false.
     */
    fun isChinaLocale(): Boolean {
        try {
            if ("China Standard Time".equals(TimeZone.getDefault().displayName, true)) {
                return true
            }

            val locales = this.resources.configuration.locales
            if (locales.size() > 0) {
                val language = locales[0].language
                val country = locales[0].country

                if (language.equals(Locale.CHINA.language, true) ||
                    language.equals(Locale.TAIWAN.language, true) ||
                    (country.equals("", true).not() && (country.equals(Locale.CHINA.country, true) || country.equals(
                        Locale.TAIWAN.country,
                        true
                    )))
                ) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.message
        }
        return false
    }

    /**
     * Checks whether Google Play services are available on this device.
     *
     * @return `true` if Google Play services are available, `false` otherwise.
     */
    fun hasNotificationPermission() = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
        this,
        GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
    ) == ConnectionResult.SUCCESS
}
