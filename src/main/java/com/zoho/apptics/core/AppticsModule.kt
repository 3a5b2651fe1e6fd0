/*
 * Serves as the base for the SDK's feature modules, and its companion object holds the state they
 * all share in the process. That state includes the once-only init flag, the registered modules,
 * the lifecycle listener lists, and helpers for network, orientation and stats-sync scheduling. A
 * module's init() runs the shared device, crash and lifecycle setup only for the first caller,
 * until startAnew clears the flag; each call then ends in that module's own onInit(). The Modules
 * enum gives each kind of module a priority and a settings file name. Equality and hashing go by
 * that kind, so registeredModules holds at most one module of each kind.
 */
package com.zoho.apptics.core

import com.zoho.apptics.core.exceptions.ANRManager
import com.zoho.apptics.core.remotelogging.RemoteLogsManager
import com.zoho.apptics.pns.ZANotificationIdReceiver
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.device.DeviceOrientations
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.exceptions.ExceptionManager
import com.zoho.apptics.core.feedback.IZAFeedbackManager
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener
import com.zoho.apptics.core.lifecycle.AppLifeCycleListener
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleListener

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

abstract class AppticsModule {

    companion object {

        /**
         * This method is used to check if Error tracking
         * is enabled or not.
         * @return [Boolean] is error tracking enabled
         */
        fun isErrorTrackingEnabled(): Boolean {
            // Reads true when the key has never been written.
            return AppticsCoreGraph.getPreferences().getBoolean("error_tracking_status", true)
        }

        /**
         * Backs isEnabled, and only code inside this class can set it.
         */
        internal var enabled: Boolean = false
            private set

        val isEnabled: Boolean
            /**
             * Returns whether SDK is enabled or not.
             * @return boolean
             */
            get() = enabled

        /**
         * SDK is in Testing mode or not.
         * @return boolean
         */
        var isTestMode: Boolean = false
            private set

        /**
         * Set by the first init() in the process; startAnew clears it so that the next init() runs
         * the shared setup again.
         */
        private val initialized = AtomicBoolean(false)

        private val mutex = Mutex()

        var sessionCount: Int = 0
        var retryCount: Int = 0
        private val enabledModules = mutableListOf<Modules>()
        private var maxRetries: Int = 0
        val isDebugMode: Boolean
            get() = false
        @JvmStatic
        var debugMode: Boolean = false
        /**
         * Filled in by the first init() from the app context and -1 until then; init() reads it to
         * derive the tracking status.
         */
        private var versionCode: Int = -1
        @JvmStatic
        var orientationCode: Int = -1
        /**
         * Reads false when the key has never been written.
         */
        val isVersionArchived: Boolean
            get() = AppticsCoreGraph.getPreferences().getBoolean("is_version_archived", false)
        @JvmStatic
        var lastUpdateTime: Long = 0
        /** The session start of crash reports: the current foreground start. */
        @JvmStatic
        val sessionStartTime: Long
            get() = lastUpdateTime
        @JvmStatic
        var batteryStatus: Int = -1
        /** Theme of the SDK's dialogs and screens (AppticsSettings.setThemeRes); 0 is the app's theme. */
        @JvmStatic
        var themeRes: Int = 0
        /**
         * Because AppticsModule equality compares only the module kind, adding a second module of
         * the same kind leaves the set unchanged.
         */
        val registeredModules = mutableSetOf<AppticsModule>()
        /**
         * Copy-on-write lists can be iterated while listeners are added or removed, because each
         * iteration sees a snapshot of the list.
         */
        val appLifeCycleListeners = java.util.concurrent.CopyOnWriteArrayList<AppLifeCycleListener>()
        val activityLifeCycleListeners = java.util.concurrent.CopyOnWriteArrayList<ActivityLifeCycleListener>()
        val fragmentLifeCycleListeners = java.util.concurrent.CopyOnWriteArrayList<FragmentLifeCycleListener>()

        fun ensureCompanionReady() {
        }

        /**
         * Another Application (a new process) starts the SDK anew: modules register, add their
         * listeners and run the shared setup again.
         */
        internal fun startAnew() {
            registeredModules.clear()
            appLifeCycleListeners.clear()
            activityLifeCycleListeners.clear()
            fragmentLifeCycleListeners.clear()
            // The flag is cleared after the lists, so the next init() registers the crash listener
            // and the lifecycle dispatcher again.
            initialized.set(false)
        }

        /** Sends a changed consent now (off the caller's thread) when the SDK is started. */
        fun scheduleConsentSync() {
            // Returns without doing anything while no module is registered.
            if (registeredModules.isEmpty()) return
            // Each call starts a fresh IO coroutine that no lifecycle owns, and runCatching
            // swallows any failure of the sync.
            kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
                runCatching { AppticsCoreGraph.getDeviceTrackingState().syncDeviceTrackingState() }
            }
        }

        fun touchCompanion() {
        }

        @JvmStatic
        val connectionStatus: Int
            get() {
                val appContext = AppticsCoreGraph.getAppContext()
                // Returns 0 while an active network is connected, -1 when there is none or it is
                // not connected, and also 0 if the lookup throws.
                return try {
                    val cm =
                        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val netInfo = cm.activeNetworkInfo
                    if (netInfo != null && netInfo.isConnected) {
                        netInfo.type
                        0
                    } else -1
                } catch (e: Exception) {
                    0
                }
            }

        @JvmStatic
        val networkType: String
            get() {
                val appContext = AppticsCoreGraph.getAppContext()
                // "Unknown" is kept when there is no connection, when the connection is not mobile
                // (for example Wi-Fi), when the subtype is not listed, or when an exception is
                // swallowed.
                var networkname = "Unknown"
                try {
                    val mgr = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    @SuppressLint("MissingPermission") val netinfo = mgr.activeNetworkInfo
                    if (netinfo != null && netinfo.isConnected) {
                        if (netinfo.type == ConnectivityManager.TYPE_MOBILE) {
                            // Maps the mobile subtype to a generation: for example
                            // NETWORK_TYPE_HSPA gives "3G", while both LTE and IWLAN give "4G".
                            networkname = when (netinfo.subtype) {
                                TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_IDEN -> "2G"
                                TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_UMTS -> "3G"
                                TelephonyManager.NETWORK_TYPE_IWLAN -> "4G"
                                TelephonyManager.NETWORK_TYPE_LTE -> "4G"
                                TelephonyManager.NETWORK_TYPE_NR -> "5G"
                                else -> "Unknown"
                            }
                        }
                    }
                } catch (e: Exception) {
                }
                return networkname
            }

        /**
         * This method is used to find orientation of device.
         * @return DeviceOrientations
         * @see DeviceOrientations
         */
        @JvmStatic
        fun getOrientation(): DeviceOrientations {
            // Any orientation other than portrait, including undefined, is reported as LANDSCAPE.
            return if (AppticsCoreGraph.getAppContext().resources.configuration.orientation == ORIENTATION_PORTRAIT) DeviceOrientations.PORTRAIT else DeviceOrientations.LANDSCAPE
        }

        /**
         * This method is used to stats sync job which execute only when network connection
         * available.
         */
        @JvmStatic
        fun scheduleStatsSync() {
            try {
                // The job runs only while a network is connected and the battery is not low.
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresBatteryNotLow(true)
                    .build()
                // Runs 5 minutes after it is enqueued. Retries back off exponentially from 60
                // minutes, so they come roughly 60, 120 and then 240 minutes apart.
                val workRequest =
                    OneTimeWorkRequestBuilder<StatsSyncWorker>()
                        .setConstraints(constraints)
                        .setInitialDelay(5, TimeUnit.MINUTES)
                        .setBackoffCriteria(
                            BackoffPolicy.EXPONENTIAL,
                            60,
                            TimeUnit.MINUTES
                        )
                        .addTag("AppticsStatsSync").build()
                // With REPLACE, each call cancels any pending sync and starts the 5-minute delay
                // again, so calls in quick succession keep pushing the run later.
                WorkManager.getInstance(AppticsCoreGraph.getAppContext())
                    .enqueueUniqueWork("AppticsStatsSync", ExistingWorkPolicy.REPLACE, workRequest)
            } catch (ex: IllegalStateException) {
                DebugLogger.logError(AppticsModule::class.java.simpleName, ex)
            }
        }

        /**
         * Method to find the priority of a registered apptics module.
         * @param moduleType type of the module.
         * @return priority of the module if it is registered, otherwise null
         */
        fun findModuleId(moduleType: Modules): Int? {
            // Returns the enum's fixed priority, not a position in the set. For example, a
            // registered REMOTE_CONFIG gives 2, while a registered ANALYTICS gives -1 rather than
            // null; null means only that the kind is not registered.
            for (module in registeredModules) {
                if (module.module == moduleType) {
                    return moduleType.priority
                }
            }
            return null
        }
    }

    /**
     * Module - specific settings
     */
    private val settings: Lazy<SharedPreferences> = lazy {
        // Opened on the first getSettings() call, using the file name set by this module's enum
        // entry.
        AppticsCoreGraph.getAppContext().getSharedPreferences(module.settingsFileName, Context.MODE_PRIVATE)
    }

    /**
     * Each manager is fetched from the core graph on first access and then cached in this module
     * object.
     */
    val engagementManager: EngagementManager by lazy { AppticsCoreGraph.getAppticsEngagementManager() }

    val anrManager: ANRManager by lazy { AppticsCoreGraph.getAppticsANRManager() }

    val inAppFeedbackManager: IZAFeedbackManager by lazy { AppticsCoreGraph.getZAFeedbackManager() }

    val notificationIdReceiver: ZANotificationIdReceiver by lazy { AppticsCoreGraph.getAppticsPushManager() }

    val remoteLogsManager: RemoteLogsManager by lazy { AppticsCoreGraph.getRemoteLogsManager() }

    abstract val activityLifeCycleListener: ActivityLifeCycleListener?

    abstract val appLifeCycleListener: AppLifeCycleListener?

    abstract val fragmentLifeCycleListener: FragmentLifeCycleListener?

    abstract fun onInit()

    fun getSettings(): SharedPreferences {
        return settings.value
    }

    abstract val module: Modules


    /**
     * Two module objects of the same kind are equal even when they are different subclasses or
     * instances.
     */
    override fun equals(other: Any?): Boolean {
        return other is AppticsModule && other.module == module
    }

    override fun hashCode(): Int {
        return module.hashCode()
    }

    fun init() {
        // Later calls, from this or any other module, skip the shared setup and only run
        // onInit().
        if (initialized.getAndSet(true)) {
            // Every later call, whichever module makes it, still runs that module's own onInit().
            onInit()
            return
        }
        // Device, crash-listener and lifecycle setup run before the version and orientation codes
        // are read, and the tracking status is derived from those codes afterwards.
        AppticsCoreGraph.getDeviceManager().init()
        AppticsCoreGraph.getAppticsUncaughtExceptionHandler().callbacks.add(AppticsCoreGraph.getCrashListener())
        AppticsCoreGraph.getAppticsLifeCycleDispatcher().init()
        versionCode = AppticsCoreGraph.getAppContext().versionCode.toInt()
        orientationCode = AppticsCoreGraph.getAppContext().orientationCode.toInt()
        val deviceTrackingState = AppticsCoreGraph.getDeviceTrackingState()
        // The stored status is replaced only when it reads -2. For example, versionCode 1 with
        // orientationCode 0 stores 1, versionCode 1 with any other orientation stores 4, and any
        // other versionCode stores -1.
        if (deviceTrackingState.getDeviceTrackingStatus() == -2) {
            var status = -1
            if (versionCode == 1) {
                status = if (orientationCode == 0) 1
                else 4
            }
            deviceTrackingState.setDeviceTrackingStatus(status)
        }
        // Runs after the shared setup, so the first module's onInit() sees it complete.
        onInit()
    }

    /**
     * Several kinds share priority -1. The label is only a constructor parameter and is not kept
     * as a property.
     */
    enum class Modules constructor(val priority: Int, label: String, val settingsFileName: String) {
        ANALYTICS(-1, "", "analytics_settings"),
        CRASH_TRACKER(-1, "", "apptics_crash_settings"),

        IN_APP_FEEDBACK(-1, "", "feedback_settings"),

        QUARTZ(-1, "", ""),
        IN_APP_UPDATE(3, "appupdate", "appticsAppUpdateFileName"),
        IN_APP_RATING(1, "rateus", "inAppRatingsSettings"),
        REMOTE_CONFIG(2, "remoteconfig", "rc_settings"),
        CROSS_PROMOTION(7, "crosspromo", ""),

        LOGGER(-1, "", ""),

        PUSH_NOTIFICATION(-1, "", "");
    }
}
