/*
 * Connects the SDK's update prompt to the app and to Play's update service. Each ON_START of one
 * of the app's own FragmentActivity screens asks AppticsInAppUpdates to check for an update and
 * show an alert. The update configuration comes from the core module-updates graph. The last alert
 * data is held in this object's memory only, and user actions on a prompt are posted to a stats
 * endpoint on an IO coroutine. Play's AppUpdateManager is created on first use.
 */
package com.zoho.apptics.appupdates

import android.app.Activity
import android.content.SharedPreferences
import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.appVersion
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.getPortalId
import com.zoho.apptics.core.getProjectId
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleEvents
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener
import com.zoho.apptics.core.lifecycle.AppLifeCycleListener
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleListener
import com.zoho.apptics.core.network.AppticsRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * In-app update module: the server's `appupdate` configuration becomes the update prompt. Every
 * screen of the app checks it when it comes to the front (AppticsInAppUpdates.checkAndShowVersionAlert).
 */
object AppUpdateModuleImpl : AppticsModule(), AppUpdateModule {
    override val module = Modules.IN_APP_UPDATE

    override val appLifeCycleListener: AppLifeCycleListener? = null

    override val fragmentLifeCycleListener: FragmentLifeCycleListener? = null

    override val activityLifeCycleListener: ActivityLifeCycleListener = object : ActivityLifeCycleListener {
        override fun onActivityEvent(events: ActivityLifeCycleEvents, activity: Activity) {
            // The SDK's own screens (feedback, annotation) show no prompt.
            if (events == ActivityLifeCycleEvents.ON_START && activity is FragmentActivity
                && !activity.javaClass.name.startsWith("com.zoho.apptics.")
            ) {
                // Every qualifying start triggers a check, so returning to a screen checks again.
                AppticsInAppUpdates.checkAndShowVersionAlert(activity)
            }
        }
    }

    private var lastUpdateAlertData: AppticsAppUpdateAlertData? = null

    /**
     * Built from the application context on the first getUpdateManager call and reused afterwards.
     */
    private val updateManager: Lazy<AppUpdateManager> = lazy { AppUpdateManagerFactory.create(AppticsCoreGraph.appContext) }

    override fun onInit() {}

    override fun getUpdateLiveData(): MutableLiveData<JSONObject?> = AppticsCoreGraph.getAppticsModuleUpdates().getAppUpdates()

    override fun getPreferences(): SharedPreferences = getSettings()

    override fun getAppVersion(): String = AppticsCoreGraph.appContext.appVersion

    override fun getSdkVersion(): Int = Build.VERSION.SDK_INT

    override fun getUpdateManager(): AppUpdateManager = updateManager.value

    /**
     * Only an exact installer match with the Play Store package counts. The activity argument is
     * not read, and a null installer, as on a sideloaded install, gives false.
     */
    override fun isInAppUpdateSupported(activity: Activity?): Boolean = getInstallerPackageName() == "com.android.vending"

    @Suppress("DEPRECATION")
    override fun getInstallerPackageName(): String? = runCatching {
        val context = AppticsCoreGraph.appContext
        // Android 11 and later use getInstallSourceInfo, older versions the deprecated call; any
        // exception, such as an unknown package, becomes null through runCatching.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
        } else {
            context.packageManager.getInstallerPackageName(context.packageName)
        }
    }.getOrNull()

    override fun setLastUpdateAlertData(updateAlertData: AppticsAppUpdateAlertData) {
        // Lost when the process ends, since it lives only in this object.
        lastUpdateAlertData = updateAlertData
    }

    override fun getLastUpdateAlertData(): AppticsAppUpdateAlertData? = lastUpdateAlertData

    override fun addUpdateStats(updateId: String, stats: AppticsInAppUpdates.AppticsInAppUpdateStats) {
        // The request runs in the background, so the caller returns at once; a failure is only
        // logged, never reported back.
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                AppticsCoreGraph.getAuthProtocol().makeNetworkRequestWithAuth(1, -1) { network, token, deviceInfo, _ ->
                    val request = AppticsRequest.Builder("/sdk/v1/${getPortalId()}/${getProjectId()}/appupdate/stats").apply {
                        headers = hashMapOf("Authorization" to "Bearer $token", "mapid" to deviceInfo.mapId, "apid" to deviceInfo.apid)
                        queryParams = hashMapOf(
                            "updateid" to updateId, "action" to stats.value,
                            "appversionid" to deviceInfo.appVersionId, "frameworkid" to deviceInfo.frameworkId
                        )
                    }.build()
                    network.callWith(request, false)
                }
            }.onFailure { DebugLogger.logError("AppticsAppUpdate", it) }
        }
    }

    override suspend fun fetchUpdate() {
        // Nothing is returned here; observers of getUpdateLiveData receive the result.
        AppticsCoreGraph.getAppticsModuleUpdates().fetchAndDispatchUpdates(true)
    }

    /**
     * A fresh fetch on each call, limited to the in-app update module's section.
     */
    override suspend fun fetchUpdateResponse(): JSONObject? =
        AppticsCoreGraph.getAppticsModuleUpdates().fetchUpdatesForModule(Modules.IN_APP_UPDATE)

    /**
     * The same call as fetchUpdateResponse, so both always fetch anew.
     */
    override suspend fun fetchLatestUpdateResponse(): JSONObject? = fetchUpdateResponse()
}
