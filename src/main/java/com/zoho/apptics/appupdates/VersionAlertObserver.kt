/*
 * Handles a single delivery of the update configuration for one FragmentActivity and decides which
 * prompt, if any, to show. A non-null JSON is cached as the latest response; null falls back to
 * the cached one and marks it as local cache, which shouldShowUpdate treats more strictly. The
 * data then passes the preference checks from AppticsInAppUpdates in a fixed order. After that it
 * shows an alert fragment, a native fragment or a plain dialog for options 4 and 5, or starts a
 * Play update flow. Many paths that show nothing call onComplete.
 */
package com.zoho.apptics.appupdates

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import android.os.Bundle

import androidx.lifecycle.Observer

import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.appupdates.AppticsInAppUpdates.AppticsInAppUpdateStats
import com.zoho.apptics.appupdates.AppticsInAppUpdates.getLastNetworkResponse
import com.zoho.apptics.appupdates.AppticsInAppUpdates.getV2ResponseObject
import com.zoho.apptics.appupdates.AppticsInAppUpdates.isRemindLaterPending
import com.zoho.apptics.appupdates.AppticsInAppUpdates.isUpdateIgnored
import com.zoho.apptics.appupdates.AppticsInAppUpdates.onComplete
import com.zoho.apptics.appupdates.AppticsInAppUpdates.resetPreferencesOnVersionChange
import com.zoho.apptics.appupdates.AppticsInAppUpdates.sendStats
import com.zoho.apptics.appupdates.AppticsInAppUpdates.setFlexibleUpdate
import com.zoho.apptics.appupdates.AppticsInAppUpdates.setImmediateUpdate
import com.zoho.apptics.appupdates.AppticsInAppUpdates.setNewResponseObject
import com.zoho.apptics.appupdates.AppticsInAppUpdates.setUpdateAlertNotShown
import com.zoho.apptics.appupdates.AppticsInAppUpdates.shouldShowUpdate
import com.zoho.apptics.appupdates.AppticsInAppUpdates.showAppticsAlert


import org.json.JSONObject

/**
 * window is the activity that every prompt and Play flow from this observer attaches to.
 */
internal class VersionAlertObserver(screenName: String, private val window: FragmentActivity) : Observer<JSONObject?> {
    override fun onChanged(jsonObject: JSONObject?) {

        val appUpdateModule = AppticsInAppUpdates.appUpdateModule
        // Removed before anything else, so a later LiveData value or a re-delivery when the
        // lifecycle restarts cannot produce a second prompt.
        appUpdateModule.getUpdateLiveData().removeObserver(this)
        val oldResponse = getLastNetworkResponse()
        // A response that differs from the cached one resets the ignore flag, last shown date and
        // postpone count before any check below reads them.
        if (oldResponse != null && oldResponse != jsonObject.toString())
            setUpdateAlertNotShown()

        var isLocalCache = false
        // Null means no fresh configuration arrived. The cached response is used instead, and
        // isLocalCache makes shouldShowUpdate accept only option 3 from it.
        val updateJsonObject = if (jsonObject != null) {
            setNewResponseObject(jsonObject)
            jsonObject
        } else {
            isLocalCache = true
            val lastNetworkResponse = getLastNetworkResponse()
            DebugLogger.logDebug("AppticsAppUpdate - App update data is fetched from the local cache.")
            if (lastNetworkResponse != null)
                JSONObject(lastNetworkResponse)
            else null
        }
        if (updateJsonObject == null) {
            onComplete()
            DebugLogger.logDebug("AppticsAppUpdate - The app update alert data is currently unavailable.")
        } else {
            val updateAlertData = getV2ResponseObject(updateJsonObject)
            if (updateAlertData.updateOption == "0") {
                DebugLogger.logDebug("AppticsAppUpdate - \"Do Nothing\" option is configured.")
                onComplete()
            } else if (updateJsonObject.optBoolean("hasupdate")) {
                val newUpdateAlertData = getV2ResponseObject(updateJsonObject)
                appUpdateModule.setLastUpdateAlertData(newUpdateAlertData)
                // shouldShowUpdate has already called onComplete when it returns false.
                if (!shouldShowUpdate(newUpdateAlertData, window, isLocalCache)) {
                    DebugLogger.logDebug("AppticsAppUpdate - Verify conditions based on options and alert type.")
                    return
                }
                val checkedVersion = appUpdateModule.getPreferences().getString("updateCheckedVersion", "") ?: ""
                // For cached data, a recorded checked version that differs from the running
                // version means the app changed since the cache was saved, so the prompt is
                // skipped. This has to run before resetPreferencesOnVersionChange overwrites
                // updateCheckedVersion.
                if (checkedVersion != "" && checkedVersion != appUpdateModule.getAppVersion() && isLocalCache) {
                    DebugLogger.logDebug("AppticsAppUpdate - force update skipped.")
                    return
                }
                // The order matters: first the version reset, then the ignore check, then storing
                // versionToUpdate, then the reminder check, which may turn option 2 into 3 before
                // the alert type is read.
                resetPreferencesOnVersionChange()
                if (isUpdateIgnored(newUpdateAlertData)) {
                    DebugLogger.logDebug("AppticsAppUpdate - Previously, the app update was ignored.")
                    return
                }
                appUpdateModule.getPreferences().edit().putString("versionToUpdate", newUpdateAlertData.currentVersion).apply()
                DebugLogger.logDebug("AppticsAppUpdate - Updated the preference in the current version of the app.")
                if (isRemindLaterPending(newUpdateAlertData)) {
                    DebugLogger.logDebug("AppticsAppUpdate - Reminder for ${newUpdateAlertData.remindMeLaterDays} days has not been completed yet.")
                    return
                }
                if (newUpdateAlertData.alertType == 2 && appUpdateModule.getSdkVersion() < 21) {
                    newUpdateAlertData.alertType = 1
                    DebugLogger.logDebug("AppticsAppUpdate - Modified the alert type to Apptics custom if the app is running on a pre-Lollipop device.")
                }
                val alertType = newUpdateAlertData.alertType
                // Alert type 1 goes straight to showAppticsAlert. Type 2 with option 3 waits for
                // the Play task before showing anything. An exception while setting either up is
                // logged and ends with onComplete.
                if (alertType == 1 || (alertType == 2 && newUpdateAlertData.updateOption == "3")) {
                    try {
                        if (newUpdateAlertData.alertType == 2 && newUpdateAlertData.updateOption == "3") {
                            val appUpdateInfo = appUpdateModule.getUpdateManager().appUpdateInfo
                            // Force updates use the Apptics alert only when Play offers an immediate update.
                            appUpdateInfo.addOnCompleteListener { task ->
                                if (task.isSuccessful) {
                                    val info = task.result
                                    if (info != null && info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                                            && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                                    ) {
                                        showAppticsAlert(window, newUpdateAlertData)
                                    } else onComplete()
                                } else onComplete()
                            }
                        } else {
                            showAppticsAlert(window, newUpdateAlertData)
                        }
                    } catch (e: Exception) {
                        DebugLogger.logError("AppticsAppUpdate: \n " + e.stackTraceToString())
                        onComplete()
                    }
                } else if (newUpdateAlertData.alertType == 2) {
                    if (newUpdateAlertData.updateOption == "1") {
                        setFlexibleUpdate(window)
                    } else if (newUpdateAlertData.updateOption == "2") {
                        setImmediateUpdate(window)
                    }
                } else if (window.supportFragmentManager.findFragmentByTag("appupdatealertnative") != null) {
                    DebugLogger.logDebug("AppticsAppUpdate - The SupportFragmentManager is null.")
                } else {
                    val nativeFragment = AppticsNativeAlertFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("updateData", newUpdateAlertData)
                    nativeFragment.arguments = bundle
                    nativeFragment.show(window.supportFragmentManager, "appupdatealertnative")
                    sendStats(newUpdateAlertData.updateId, AppticsInAppUpdateStats.IMPRESSION)
                }
            } else if (updateAlertData.updateOption == "4" || updateAlertData.updateOption == "5") {
                appUpdateModule.setLastUpdateAlertData(updateAlertData)
                if (updateAlertData.updateOption != "0") {
                    if (appUpdateModule.getPreferences().getBoolean("nonSupportedUpdateAlertCancelled", false)) {
                        DebugLogger.logDebug("AppticsAppUpdate - Non supported alert were ignored.")
                        onComplete()
                        return
                    } else {
                        val builder = try {
                            // If the Material builder is unavailable at runtime, the AppCompat one
                            // builds the dialog instead.
                            MaterialAlertDialogBuilder(window, 0)
                        } catch (e: NoClassDefFoundError) {
                            AlertDialog.Builder(window)
                        }
                        val alertBuilder = builder.setTitle(updateAlertData.featureTitle)
                                .setMessage(updateAlertData.featureInfo)

                        // Option 5 gets a single button that sends the ignore stat and completes.
                        // Option 4 gets no button and cannot be cancelled, so the dialog itself
                        // offers no way to close it.
                        if (updateAlertData.updateOption == "5") alertBuilder.setPositiveButton(
                                updateAlertData.updateNowText
                        ) { _, _ ->
                            sendStats(updateAlertData.updateId, AppticsInAppUpdateStats.NON_SUPPORTED_UPDATED_ALERT_IGNORED)
                            onComplete()
                        }
                        else alertBuilder.setCancelable(false)

                        val dialog = alertBuilder.create()
                        // Only cancelling the option 5 dialog, not pressing its button, sets the
                        // flag that suppresses later option 4 and 5 dialogs.
                        dialog.setOnCancelListener {
                            appUpdateModule.getPreferences().edit().putBoolean("nonSupportedUpdateAlertCancelled", true).apply()
                            sendStats(updateAlertData.updateId, AppticsInAppUpdateStats.NON_SUPPORTED_UPDATED_ALERT_IGNORED)
                            onComplete()
                        }
                        dialog.show()
                        DebugLogger.logDebug("AppticsAppUpdate - Displays a non-supported \"install later\" or \"freeze\" alert.")
                    }
                } else {
                    DebugLogger.logDebug("AppticsAppUpdate - \"Do Nothing\" option is configured.")
                    onComplete()
                }
            } else {
                // Reached when hasupdate is false and the option is not 0, 4 or 5.
                DebugLogger.logDebug("AppticsAppUpdate - An update is not available for this app version.")
                onComplete()
            }
        }
    }
}
