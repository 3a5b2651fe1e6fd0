package com.zoho.apptics.appupdates

import android.app.Activity
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.google.android.play.core.appupdate.AppUpdateManager
import org.json.JSONObject

/** What the update prompt (AppticsInAppUpdates, VersionAlertObserver) needs of the in-app update module. */
interface AppUpdateModule {
    /** The `appupdate` section of the server's module configuration, as each fetch delivers it. */
    fun getUpdateLiveData(): MutableLiveData<JSONObject?>

    fun getPreferences(): SharedPreferences

    fun getAppVersion(): String

    fun getSdkVersion(): Int

    fun getUpdateManager(): AppUpdateManager

    /** Play's in-app update flows need the app to come from Play. */
    fun isInAppUpdateSupported(activity: Activity?): Boolean

    fun getInstallerPackageName(): String?

    fun setLastUpdateAlertData(updateAlertData: AppticsAppUpdateAlertData)

    fun getLastUpdateAlertData(): AppticsAppUpdateAlertData?

    /** Sends what the user did with a prompt (impression, download, ignore, later). */
    fun addUpdateStats(updateId: String, stats: AppticsInAppUpdates.AppticsInAppUpdateStats)

    /** Fetches the whole configuration again and hands the `appupdate` section to the observers. */
    suspend fun fetchUpdate()

    /** The `appupdate` section alone, fetched now; null when there is none or the fetch failed. */
    suspend fun fetchUpdateResponse(): JSONObject?

    suspend fun fetchLatestUpdateResponse(): JSONObject?
}
