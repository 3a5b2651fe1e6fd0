/*
 * Drives in-app update prompts from a server update configuration delivered as JSON. The response
 * is parsed into AppticsAppUpdateAlertData and checked against stored preferences that remember
 * the last response, an ignore choice, the last date the prompt was postponed and a postpone
 * count. The result is then either returned as a map for the host to render, shown as an alert
 * fragment, or handed to the Play Core immediate or flexible update flow. The preference keys
 * written by setNewResponseObject, updateLastUpdateAlertDate, ignoreUpdate,
 * resetPreferencesOnVersionChange and setUpdateAlertNotShown are read back by
 * getLastNetworkResponse, isUpdateIgnored and isRemindLaterPending. Each check therefore depends
 * on earlier calls having stored them. Play flows report back through onActivityResult, and many
 * stopping paths notify the host through onComplete.
 */
package com.zoho.apptics.appupdates

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

import com.zoho.apptics.DebugLogger

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import kotlin.coroutines.resume


import org.json.JSONObject

/**
 * Provides a way to handle in app updates for android applications.
 */
object AppticsInAppUpdates {

    /**
     * Request codes passed to startUpdateFlowForResult; onActivityResult tells the immediate and
     * flexible flows apart only by receiving these same values back.
     */
    private const val IMMEDIATE_APPUPDATE_REQUEST_CODE = 500
    private const val FLEXIBLE_APPUPDATE_REQUEST_CODE = 501

    /**
     * OnCompleteListener is used to call back client application on end of the appupdate flow.
     */
    var onCompleteListener: OnCompleteListener? = null

    /**
     * The methods here get their preferences, the update manager, the cached alert data and the
     * fetch calls from this module.
     */
    internal val appUpdateModule: AppUpdateModule = AppUpdateModuleImpl

    /**
     * Both suspend fetch functions below switch to this dispatcher before calling into the module.
     */
    val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main

    val onStoreRedirectionFailure: () -> Unit = {}

    /**
     * Finishes installing a flexible update; installStateListener calls it once the download state
     * is reported.
     */
    val onFlexibleUpdateDownloaded: () -> Unit = {
        appUpdateModule.getUpdateManager().completeUpdate()
    }

    /**
     * setFlexibleUpdate registers this just before starting the flexible flow; install states
     * other than DOWNLOADED are ignored.
     */
    private val installStateListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) onFlexibleUpdateDownloaded()
    }

    /**
     * Shows the update prompt the server's configuration asks for over this screen, once the
     * configuration has arrived (or at once, when it already has).
     */
    fun checkAndShowVersionAlert(activity: FragmentActivity) {
        // The observer removes itself on its first change, so each call handles at most one
        // delivered configuration for this activity.
        val observer = VersionAlertObserver(appUpdateModule.getAppVersion(), activity)
        appUpdateModule.getUpdateLiveData().observe(activity, observer)
    }

    /**
     * Starts the Play Store immediate update flow.
     */
    fun setImmediateUpdate(activity: Activity) {
        // appUpdateInfo is a Play Core task. The flow starts only after it succeeds with an
        // available update that allows the immediate type; otherwise nothing happens here and
        // onComplete is not called.
        val appUpdateInfo = appUpdateModule.getUpdateManager().appUpdateInfo
        DebugLogger.logDebug("AppticsAppUpdate - Enter into Immediate update flow.")
        appUpdateInfo.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val info = task.result
                if (info != null && info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                ) {
                    // The outcome comes back through onActivityResult with
                    // IMMEDIATE_APPUPDATE_REQUEST_CODE.
                    appUpdateModule.getUpdateManager().startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, IMMEDIATE_APPUPDATE_REQUEST_CODE)
                }
            }
        }
    }

    /**
     * Starts the Play Store flexible update flow.
     */
    fun setFlexibleUpdate(activity: Activity?) {
        val appUpdateInfo = appUpdateModule.getUpdateManager().appUpdateInfo
        DebugLogger.logDebug("AppticsAppUpdate - Enter into Flexible update flow.")
        appUpdateInfo.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val info = task.result
                if (info != null && info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                ) {
                    // The listener must be registered before the flow starts, or the DOWNLOADED
                    // state would never trigger completeUpdate.
                    appUpdateModule.getUpdateManager().registerListener(installStateListener)
                    appUpdateModule.getUpdateManager().startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity!!, FLEXIBLE_APPUPDATE_REQUEST_CODE)
                }
            }
        }
    }

    suspend fun checkForUpdate() = withContext(mainDispatcher) {
        appUpdateModule.fetchUpdate()
    }

    /**
     * Fetches the update configuration and returns the alert data when an update is available.
     */
    suspend fun coldCheckForUpdate(): AppticsAppUpdateAlertData? = withContext(mainDispatcher) {
        // Only a response with hasupdate true yields alert data. A null response, or one where the
        // key is missing or false, returns null, because optBoolean defaults to false.
        val jsonObject = appUpdateModule.fetchUpdateResponse()
        if (jsonObject != null && jsonObject.optBoolean("hasupdate")) {
            return@withContext getV2ResponseObject(jsonObject)
        }
        DebugLogger.logDebug("AppticsAppUpdate - The app update alert data is currently unavailable.")
        null
    }

    /**
     * Returns the alert data as a map when every condition for showing it is satisfied, otherwise null.
     */
    suspend fun getUpdateDataIfAllConditionsSatisfied(activity: Activity?): Map<String, Any>? {
        // A null fetch ends the check before any preference is read or written.
        val jsonObject = appUpdateModule.fetchLatestUpdateResponse() ?: return null
        // When the cached response differs from the new one, the ignore flag, last shown date and
        // postpone count are cleared so the new configuration is judged afresh. With no cached
        // response there is nothing to compare, so nothing is reset.
        if (getLastNetworkResponse() != null && getLastNetworkResponse() != jsonObject.toString()) {
            setUpdateAlertNotShown()
        }
        // The response is cached before any early return, so the next call compares against this
        // one.
        setNewResponseObject(jsonObject)
        val updateAlertData = getV2ResponseObject(jsonObject)
        if (updateAlertData.updateOption == "0") return null
        // Without hasupdate, only options 4 and 5 produce a result, a smaller map marked category
        // 2. Option 4 maps to alertType 2 and option 5 to alertType 1.
        if (!jsonObject.optBoolean("hasupdate")) {
            if (updateAlertData.updateOption != "4" && updateAlertData.updateOption != "5" && updateAlertData.updateOption != "0") {
                return null
            }
            appUpdateModule.setLastUpdateAlertData(updateAlertData)
            DebugLogger.logDebug("AppticsAppUpdate - Convert non-supported alert data for Flutter.")
            DebugLogger.logDebug("AppticsAppUpdate - AppticsAppUpdateAlertData: $updateAlertData")
            val alertType = when (updateAlertData.updateOption) {
                "4" -> 2
                "5" -> 1
                else -> 0
            }
            return mapOf(
                    "title" to updateAlertData.featureTitle,
                    "description" to updateAlertData.featureInfo,
                    "continueBtTxt" to updateAlertData.updateNowText,
                    "alertType" to alertType,
                    "updateId" to updateAlertData.updateId,
                    "category" to 2
            )
        }
        // From here the checks run in the same order as in VersionAlertObserver.onChanged, but a
        // map is returned for the caller instead of showing UI.
        appUpdateModule.setLastUpdateAlertData(updateAlertData)
        appUpdateModule.getInstallerPackageName()
        // With isLocalCache false, only option 4, or alert type 2 when in-app updates are
        // unsupported, stops the flow here. shouldShowUpdate calls onComplete itself before
        // returning false.
        if (!shouldShowUpdate(updateAlertData, activity, false)) {
            DebugLogger.logDebug("AppticsAppUpdate - Verify conditions based on options and alert type.")
            return null
        }
        // This must run before isUpdateIgnored. After an app version change it clears the ignore
        // flag and the last shown date, so an earlier ignore does not hide the prompt for the new
        // version.
        resetPreferencesOnVersionChange()
        if (isUpdateIgnored(updateAlertData)) {
            DebugLogger.logDebug("AppticsAppUpdate - Previously, the app update was ignored.")
            return null
        }
        // Stored after the ignore check, so a later ignoreUpdate applies to this latest version.
        // isUpdateIgnored compares against this value.
        appUpdateModule.getPreferences().edit().putString("versionToUpdate", updateAlertData.currentVersion).apply()
        DebugLogger.logDebug("AppticsAppUpdate - Updated the preference in the current version of the app.")
        // Besides returning a result, this can change updateAlertData's option from 2 to 3 once
        // the postpone count reaches forceInDays.
        if (isRemindLaterPending(updateAlertData)) {
            DebugLogger.logDebug("AppticsAppUpdate - Reminder for ${updateAlertData.remindMeLaterDays} days has not been completed yet.")
            return null
        }
        // API level 21 is Lollipop; below it, alert type 2 falls back to type 1.
        if (updateAlertData.alertType == 2 && appUpdateModule.getSdkVersion() < 21) {
            updateAlertData.alertType = 1
            DebugLogger.logDebug("AppticsAppUpdate - Modified the alert type to Apptics custom if the app is running on a pre-Lollipop device.")
        }
        val alertType = updateAlertData.alertType
        // Alert types 0 and 1 are rendered by the caller from the full map.
        if (alertType == 1 || alertType == 0) {
            return convertToMap(updateAlertData)
        }
        // For alert type 2, option 1 starts the flexible flow and option 2 the immediate flow.
        // Both return null because Play shows its own UI. Any other alert type, such as -1, also
        // returns null here.
        if (alertType != 2 || updateAlertData.updateOption != "3") {
            if (updateAlertData.alertType == 2) {
                if (updateAlertData.updateOption == "1") {
                    setFlexibleUpdate(activity)
                    return null
                }
                if (updateAlertData.updateOption == "2") {
                    setImmediateUpdate(activity!!)
                }
            }
            return null
        }
        // Type 2 with option 3 returns the map only when Play reports an immediate update as
        // allowed. The call suspends until the Play task completes.
        return if (checkForForceUpdateAvailability() != null) convertToMap(updateAlertData) else null
    }

    /**
     * Turns the Play Core task into a suspension. An exception while obtaining the task resumes
     * with null, so a failure reads as no force update being available.
     */
    private suspend fun checkForForceUpdateAvailability(): AppUpdateInfo? = suspendCancellableCoroutine { continuation ->
        try {
            val appUpdateInfo = appUpdateModule.getUpdateManager().appUpdateInfo
            appUpdateInfo.addOnCompleteListener(ForceUpdateAvailabilityListener(continuation))
        } catch (e: Exception) {
            continuation.resume(null)
        }
    }

    internal fun showAppticsAlert(activity: FragmentActivity, updateAlertData: AppticsAppUpdateAlertData) {
        // An alert already added under this tag prevents a second one from being stacked on top.
        if (activity.supportFragmentManager.findFragmentByTag("appupdatealert") != null) {
            DebugLogger.logDebug("AppticsAppUpdate - The SupportFragmentManager is null.")
            return
        }
        val alertFragment = AppticsNativeAlertFragment()
        // Options 2 and 3 mark the fragment non-cancelable, so cancelling is not a way out of the
        // prompt for them.
        if (updateAlertData.updateOption == "3" || updateAlertData.updateOption == "2") {
            alertFragment.isCancelable = false
        }
        val bundle = Bundle()
        bundle.putParcelable("updateData", updateAlertData)
        alertFragment.arguments = bundle
        // commitAllowingStateLoss lets the alert be added even after the activity has saved its
        // state. The impression stat is sent as soon as the transaction is queued.
        activity.supportFragmentManager.beginTransaction()
                .addToBackStack("appUpdateAlert")
                .add(alertFragment, "appupdatealert")
                .commitAllowingStateLoss()
        sendStats(updateAlertData.updateId, AppticsInAppUpdateStats.IMPRESSION)
    }

    interface OnCompleteListener {
        fun onComplete()
    }

    @JvmStatic
    fun onComplete() {
        // Does nothing when no listener is set.
        onCompleteListener?.onComplete()
        if (onCompleteListener != null) {
            DebugLogger.logDebug("AppticsAppUpdate - The completion callback has been invoked.")
        }
    }

    /**
     * Returns true unless option is 4, or the data comes from the local cache with an option other
     * than 3, or alert type 2 is not supported for the activity. On false it calls onComplete. For
     * example, cached data with option 1 returns false.
     */
    internal fun shouldShowUpdate(updateAlertData: AppticsAppUpdateAlertData, activity: Activity?, isLocalCache: Boolean): Boolean {
        if (!updateAlertData.updateOption.equals("4", ignoreCase = true)
                && (!isLocalCache || updateAlertData.updateOption == "3")
                && (updateAlertData.alertType != 2 || appUpdateModule.isInAppUpdateSupported(activity))
        ) {
            return true
        }
        onComplete()
        return false
    }

    /**
     * Returns true only when a last shown date is stored, fewer whole days than remindMeLaterDays
     * have passed since then, and option is not 3. Both dates pass through dd/MM/yyyy, so the time
     * of day drops out. For example, 2 days with reminder "3" gives true. A parse failure,
     * including a non-numeric reminder, is logged and treated as not pending.
     */
    internal fun isRemindLaterPending(updateAlertData: AppticsAppUpdateAlertData): Boolean {
        val lastShownDate = appUpdateModule.getPreferences().getString("updateLastShownDate", "")
        runCatching {
            if (!lastShownDate.isNullOrEmpty()) {
                val format = SimpleDateFormat("dd/MM/yyyy", Locale.US)
                val today = format.parse(format.format(Date()))
                val lastShown = format.parse(lastShownDate)
                if (today != null && lastShown != null
                        && ((today.time - lastShown.time) / 86400000L).toInt() < updateAlertData.remindMeLaterDays.toInt()
                        && updateAlertData.updateOption != "3"
                ) {
                    onComplete()
                    return true
                }
            }
        }.exceptionOrNull()?.let {
            DebugLogger.logError("AppticsAppUpdate:\n" + it.stackTraceToString())
        }
        val remindMeLaterClicks = appUpdateModule.getPreferences().getInt("remindMeLaterClicks", 0)
        // This runs only when the reminder is not pending. For option 2, once the stored postpone
        // count reaches a non-zero forceInDays, the option becomes 3. For example, forceInDays 3
        // with 3 clicks turns this prompt into a force update.
        if (updateAlertData.updateOption == "2") {
            val forceInDays = updateAlertData.forceInDays
            if (forceInDays != 0 && remindMeLaterClicks >= forceInDays) {
                DebugLogger.logDebug("AppticsAppUpdate - Switch to a force update once the \"remind me\" clicks threshold is reached.")
                updateAlertData.updateOption = "3"
            }
        }
        return false
    }

    fun convertToMap(updateData: AppticsAppUpdateAlertData): Map<String, Any> {
        DebugLogger.logDebug("AppticsAppUpdate - AppticsAppUpdateAlertData: $updateData")
        // Category 1 marks this full shape, as opposed to the category 2 map built for responses
        // without hasupdate.
        return mapOf(
                "updateid" to updateData.updateId,
                "currentversion" to updateData.currentVersion,
                "featureTitle" to updateData.featureTitle,
                "features" to updateData.featureInfo,
                "remindMeLaterText" to updateData.remindMeLaterText,
                "updateNowText" to updateData.updateNowText,
                "neverAgainText" to updateData.neverAgainText,
                "option" to updateData.updateOption,
                "reminderDays" to updateData.remindMeLaterDays,
                "forceInDays" to updateData.forceInDays,
                "alertType" to updateData.alertType,
                "customStoreUrl" to updateData.storeURL,
                "category" to 1
        )
    }

    internal fun getLastNetworkResponse(): String? {
        // Only a cache written by setNewResponseObject carries the V2 tag. Any other tag, or none,
        // reads as having no previous response.
        if (appUpdateModule.getPreferences().getString("cachedFromAPIVersion", null) == "V2") {
            return appUpdateModule.getPreferences().getString("lastNetworkResponse", null)
        }
        return null
    }

    /**
     * updateid, latestversion and option are read with getString, which throws JSONException when
     * a key is absent. Other fields fall back to empty text, reminder "0", toforce 0 and alertType
     * -1. updateNowText prefers a non-blank updatenow over installlater. popuptype is used only
     * for options 1, 2 and 3 with updatedetails present, so option 4 always yields -1.
     */
    internal fun getV2ResponseObject(updateData: JSONObject): AppticsAppUpdateAlertData {
        val popupinfo: JSONObject? = updateData.optJSONObject("popupinfo")
        val updatedetails: JSONObject? = updateData.optJSONObject("updatedetails")
        return AppticsAppUpdateAlertData(
                updateId = updateData.getString("updateid"),
                currentVersion = updateData.getString("latestversion"),
                featureTitle = popupinfo?.optString("title") ?: "",
                featureInfo = popupinfo?.optString("description") ?: "",
                remindMeLaterText = popupinfo?.optString("remindmelater") ?: "",
                updateNowText = if (popupinfo?.optString("updatenow") != null && !popupinfo.optString("updatenow")
                                .isNullOrBlank()
                ) popupinfo.optString("updatenow") ?: "" else if (popupinfo?.optString("installlater") != null && !popupinfo.optString(
                                "installlater"
                        ).isNullOrBlank()
                ) popupinfo.optString("installlater") ?: "" else "",
                neverAgainText = popupinfo?.optString("ignore") ?: "",
                updateOption = updateData.getString("option"),
                remindMeLaterDays = updatedetails?.optString("reminder") ?: "0",
                forceInDays = updatedetails?.optInt("toforce") ?: 0,
                alertType = if ((updateData.getString("option") == "1" || updateData.getString("option") == "2" || updateData.getString("option") == "3")
                        && updatedetails != null
                ) updatedetails.optInt("popuptype") else -1,
                storeURL = updatedetails?.optString("storeurl") ?: ""
        )
    }

    internal fun isUpdateIgnored(updateAlertData: AppticsAppUpdateAlertData): Boolean {
        // Returns true only when the ignore flag is set, the stored versionToUpdate equals
        // currentVersion, and option is neither 2 nor 3; on true it calls onComplete. A newer
        // latest version therefore shows again after an ignore.
        if (appUpdateModule.getPreferences().getBoolean("isUpdateIgnored", false)) {
            val versionToUpdate = appUpdateModule.getPreferences().getString("versionToUpdate", "")
            if (versionToUpdate != null && versionToUpdate == updateAlertData.currentVersion
                    && updateAlertData.updateOption != "3" && updateAlertData.updateOption != "2"
            ) {
                onComplete()
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun ignoreUpdate() {
        DebugLogger.logDebug("AppticsAppUpdate - The update marked is being ignored.")
        // Only sets the flag. The version it applies to is the versionToUpdate stored during the
        // last check.
        appUpdateModule.getPreferences().edit().putBoolean("isUpdateIgnored", true).apply()
    }

    /**
     * Opens the custom store URL when configured, otherwise the page of the store that installed the app.
     */
    @JvmStatic
    fun redirectToStore(activity: AppCompatActivity, updateAlertData: AppticsAppUpdateAlertData) {
        val customStoreUrl = updateAlertData.storeURL
        try {
            // A non-empty storeURL takes precedence over the lookup by installer package.
            if (customStoreUrl.isNotEmpty()) {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(customStoreUrl)))
                DebugLogger.logDebug("AppticsAppUpdate - Open using a custom store URL. $customStoreUrl")
                return
            }
            // The installer package picks the store URI scheme. Unknown or missing installers fall
            // back to the market scheme.
            val marketUri = when (appUpdateModule.getInstallerPackageName()) {
                "com.amazon.venezia" -> "amzn://apps/android?p=" + activity.packageName
                "com.sec.android.app.samsungapps", "com.sec.knox.containeragent" -> "samsungapps://ProductDetail/" + activity.packageName
                "com.android.vending" -> "https://play.google.com/store/apps/details?id=" + activity.packageName
                else -> "market://details?id=" + activity.packageName
            }
            DebugLogger.logDebug("AppticsAppUpdate - Market URI: $marketUri")
            // If no activity handles the chosen URI, a plain market intent is tried. If that also
            // fails, the outer catch logs the error and calls onStoreRedirectionFailure.
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(marketUri))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                DebugLogger.logError("AppticsAppUpdate: \n " + e.stackTraceToString())
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
                DebugLogger.logDebug("AppticsAppUpdate - Backup Intent started.")
            }
        } catch (e: Exception) {
            DebugLogger.logError("AppticsAppUpdate: \n " + e.stackTraceToString())
            onStoreRedirectionFailure()
            DebugLogger.logDebug("The callback invoked on store redirection has failed.")
        }
    }

    internal fun resetPreferencesOnVersionChange() {
        // Compares updateCheckedVersion with the running app version. On a mismatch, including the
        // first run when nothing is stored, it clears the ignore flag and last shown date and
        // records the current version. The postpone count is left unchanged.
        val checkedVersion = appUpdateModule.getPreferences().getString("updateCheckedVersion", "")
        if (checkedVersion == null || checkedVersion != appUpdateModule.getAppVersion()) {
            appUpdateModule.getPreferences().edit().putBoolean("isUpdateIgnored", false).putString("updateLastShownDate", "")
                    .putString("updateCheckedVersion", appUpdateModule.getAppVersion()).apply()
            DebugLogger.logDebug("AppticsAppUpdate - If the app version has been updated, reset preferences accordingly.")
        }
    }

    internal fun setUpdateAlertNotShown() {
        // Unlike resetPreferencesOnVersionChange, this also zeroes the postpone count that drives
        // the switch from option 2 to 3.
        appUpdateModule.getPreferences().edit().putBoolean("isUpdateIgnored", false).putString("updateLastShownDate", "")
                .putInt("remindMeLaterClicks", 0).apply()
        DebugLogger.logDebug("AppticsAppUpdate - Reset the reminder and ignore click.")
    }

    @JvmStatic
    fun sendStats(updateId: String, stats: AppticsInAppUpdateStats) {
        appUpdateModule.addUpdateStats(updateId, stats)
        DebugLogger.logDebug("AppticsAppUpdate - Send statistics: " + stats.value)
    }

    internal fun setNewResponseObject(jsonObject: JSONObject) {
        // getLastNetworkResponse checks for the V2 tag before returning this cache.
        appUpdateModule.getPreferences().edit().putString("lastNetworkResponse", jsonObject.toString())
                .putString("cachedFromAPIVersion", "V2").apply()
        DebugLogger.logDebug("AppticsAppUpdate - New AppUpdate config response has been stored.")
    }

    @JvmStatic
    fun updateLastUpdateAlertDate() {
        // Stores today's date for isRemindLaterPending and increments the count compared against
        // forceInDays. For example, two cancels leave the count at 2.
        val today = SimpleDateFormat("dd/MM/yyyy", Locale.US).format(Date())
        val remindMeLaterClicks = appUpdateModule.getPreferences().getInt("remindMeLaterClicks", 0)
        appUpdateModule.getPreferences().edit().putString("updateLastShownDate", today)
                .putInt("remindMeLaterClicks", remindMeLaterClicks + 1).apply()
    }

    /**
     * Handles the results of the immediate (500) and flexible (501) update flows.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int) {
        DebugLogger.logDebug("AppticsAppUpdate - Do on ActivityResult:-> requestCode: $requestCode  and resultCode: $resultCode")
        val updateAlertCancel = AppticsInAppUpdateStats.REMIND_LATER_CLICKED
        // Cancelling either Play flow is treated as a postpone: it records the date, increments
        // the count, sends the later stat and calls onComplete. For the immediate flow this
        // happens only when the last alert data has option 2. A successful flexible flow just
        // calls onComplete, and other results do nothing.
        when (requestCode) {
            IMMEDIATE_APPUPDATE_REQUEST_CODE -> {
                val alertData = appUpdateModule.getLastUpdateAlertData()
                if (alertData != null
                        && resultCode == Activity.RESULT_CANCELED
                        && alertData.updateOption == "2"
                ) {
                    updateLastUpdateAlertDate()
                    sendStats(alertData.updateId, updateAlertCancel)
                    onComplete()
                }
            }

            FLEXIBLE_APPUPDATE_REQUEST_CODE -> when (resultCode) {
                Activity.RESULT_OK -> {
                    DebugLogger.logDebug("AppticsAppUpdate - Activity.RESULT_OK is equal to request code.")
                    onComplete()
                }

                Activity.RESULT_CANCELED -> {
                    DebugLogger.logDebug("AppticsAppUpdate - Activity.RESULT_CANCELED is equal to request code.")
                    appUpdateModule.getLastUpdateAlertData()?.let {
                        updateLastUpdateAlertDate()
                        sendStats(it.updateId, updateAlertCancel)
                        onComplete()
                    }
                }
            }

        }
    }

    /**
     * IGNORE_CLICKED and NON_SUPPORTED_UPDATED_ALERT_IGNORED carry the same value, ignore.
     */
    enum class AppticsInAppUpdateStats(val value: String) {
        IMPRESSION("impression"),
        UPDATE_CLICKED("download"),
        IGNORE_CLICKED("ignore"),
        REMIND_LATER_CLICKED("later"),
        NON_SUPPORTED_UPDATED_ALERT_IGNORED("ignore")
    }
}
