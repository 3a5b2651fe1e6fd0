/*
 * Fetches module update data from the /getupdates endpoint and hands each section to observers.
 * fetchAndDispatchUpdates first builds the list of module ids. It resets the stored flag time when
 * the module set, app version or language has changed, then sends an authenticated, encrypted
 * request and passes the response to publishResult. publishResult writes server settings into
 * preferences, merges sections into the cached updatesInfo JSON, and pushes rateus, appupdate,
 * remoteconfig and crosspromo to a replaying flow and LiveData holders. fetchMutex serializes all
 * of this with fetchUpdatesForModule, a single-module query that only returns its result.
 */
package com.zoho.apptics.core.moduleupdates

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.appVersion
import com.zoho.apptics.core.encrypt
import com.zoho.apptics.core.isNetworkConnected
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsResponse
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import com.zoho.apptics.core.user.AppticsUserManager
import com.zoho.apptics.core.quartz.ScreenRecordingEventBus
import org.json.JSONObject

/**
 * Holds in-memory throttle and publish state for one instance, while the fetch baseline (flag
 * time, module ids, language, app version) and the cached response live in preferences and so
 * outlast it.
 */
class AppticsModuleUpdatesImpl(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val deviceManager: AppticsDeviceManager,
    private val authProtocol: AppticsAuthProtocol,
    private val userManager: AppticsUserManager,
    private val screenRecordingEventBus: ScreenRecordingEventBus
) : AppticsModuleUpdates {

    /**
     * The full fetch and onUserChange run here because both fetch paths do preference and network
     * I/O.
     */
    private val workerDispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * Wall-clock millis of the last successful full fetch. 0 means none yet in this instance,
     * which always lets a fetch through. It is read and written only while fetchMutex is held.
     */
    private var lastFetchTime: Long = 0L
    /**
     * Both fetch methods hold this for the whole network round trip, so a forced fetch waits for a
     * running one instead of overlapping it.
     */
    private val fetchMutex = Mutex()
    /**
     * Becomes true after the first publishResult call, whether it succeeded or failed. From then
     * on, failures leave the last published values in place.
     */
    private val isPublished = AtomicBoolean(false)
    /**
     * replay = 1 keeps the latest rateus value, or null, for collectors that subscribe later.
     */
    private val rateUsFlow = MutableSharedFlow<JSONObject?>(replay = 1)
    /**
     * Each LiveData gets its section from the newest response, else from the cache, else null.
     * Values are set with postValue, so they can be set from the IO thread.
     */
    private val appUpdateLiveData = MutableLiveData<JSONObject?>()
    private val remoteConfigLiveData = MutableLiveData<JSONObject?>()
    private val crossPromoLiveData = MutableLiveData<JSONObject?>()

    /**
     * Returns the holder itself, so observers see every later publish.
     */
    override fun getAppUpdates(): MutableLiveData<JSONObject?> {
        return appUpdateLiveData
    }

    /**
     * When offline, no request is made, and observers get nulls only if nothing has been published
     * yet.
     */
    override suspend fun fetchAndDispatchUpdates(force: Boolean) {
        if (context.isNetworkConnected()) {
            withContext(workerDispatcher) {
                fetchMutex.withLock {
                    // Skip fetching if the last successful fetch was less than 15 seconds ago, unless forced
                    if (force || lastFetchTime == 0L || (System.currentTimeMillis() - lastFetchTime) >= 15000) {
                        // Example: a last success at 10,000 ms and a current time of 20,000 ms
                        // give 10,000 < 15,000, so the block is skipped and nothing is published.
                        // At 25,000 ms it runs.
                        val appticsModuleIds = mutableListOf<Int>()
                        // The force flag bypasses the 15-second window above and also resets the
                        // stored flag time.
                        if (force) {
                            saveFetchFlagTime(0)
                        }

                        // Module id 4 is always requested. The other ids are added only when
                        // findModuleId returns non-null for that module.
                        appticsModuleIds.add(4)
                        AppticsModule.findModuleId(AppticsModule.Modules.IN_APP_RATING)?.let {
                            appticsModuleIds.add(
                                it
                            )
                        }
                        AppticsModule.findModuleId(AppticsModule.Modules.REMOTE_CONFIG)?.let {
                            appticsModuleIds.add(
                                it
                            )
                        }
                        AppticsModule.findModuleId(AppticsModule.Modules.IN_APP_UPDATE)?.let {
                            appticsModuleIds.add(
                                it
                            )
                        }
                        AppticsModule.findModuleId(AppticsModule.Modules.CROSS_PROMOTION)?.let {
                            appticsModuleIds.add(
                                it
                            )
                        }

                        // updatesFetchedFor is the comma-joined id list saved by the last
                        // successful publish, such as "4,7". Any current id not contained in that
                        // string resets the flag time, so the request sends flagtime 0.
                        val updatesFetchedFor = preferences.getString("updatesFetchedFor", "") ?: ""
                        for (module in appticsModuleIds) {
                            if (!updatesFetchedFor.contains(module.toString())) {
                                saveFetchFlagTime(0)
                            }
                        }
                        // A new app version or a changed default-locale language also resets it.
                        // These stored values are written only on success, so a failed fetch
                        // resets again on the next try.
                        if (preferences.getString("updatesFetchedVersion", "") != context.appVersion) {
                            saveFetchFlagTime(0)
                        }
                        val language = java.util.Locale.getDefault().language
                        if ((preferences.getString("updatesLang", "") ?: "") != language) {
                            saveFetchFlagTime(0)
                        }
                        // syncDevice runs before the lookup below. If no device info is available
                        // afterwards, the fetch ends without a request and publishes failure nulls
                        // only if nothing was published yet.
                        deviceManager.syncDevice(0)
                        val deviceInfo = deviceManager.getCurrentDeviceInfo() ?: run {
                            if (!isPublished.get()) {
                                publishResult(AppticsResponse.failure(), emptyList(), "", 0L)
                            }
                            // Returns from withContext, and withLock still releases the mutex on
                            // the way out.
                            return@withContext
                        }

                        // Taken before the request and saved as the next flag time on success, so
                        // the next request's flagtime is no later than the moment this one
                        // started.
                        val fetchStartTime = System.currentTimeMillis()
                        // The payload is JSON passed through context.encrypt. The token goes in a
                        // Bearer header next to mapid and apid, and deviceid and appversionid go
                        // in the second map.
                        val response = authProtocol.makeNetworkRequestWithAuth(
                            deviceInfo.rowId,
                            -1
                        ) { network, accessToken, info, _ ->
                            val jsonObject = JSONObject()
                            jsonObject.put("appversionid", info.appVersionId)
                            jsonObject.put("osversionid", info.osVersion)
                            // Read after the resets above, so any mismatch found there makes this
                            // 0.
                            jsonObject.put("flagtime", preferences.getLong("getUpdatesFlagTime", 0))
                            jsonObject.put("apilevel", Build.VERSION.SDK_INT)
                            jsonObject.put("languagecode", language)
                            jsonObject.put("moduleids", appticsModuleIds)

                            val header = "Bearer $accessToken"
                            val body = context.encrypt(jsonObject.toString())

                            val request = AppticsHttpService.buildRequest(
                                "/getupdates",
                                hashMapOf("Authorization" to header, "mapid" to info.mapId, "apid" to info.apid),
                                hashMapOf("deviceid" to info.deviceId, "appversionid" to info.appVersionId),
                                body
                            )

                            network.callWith(request, false)
                        }

                        // Only a success restarts the 15-second throttle. A failure leaves
                        // lastFetchTime unchanged, so the next call can retry at once.
                        if (response.isSuccess) {
                            lastFetchTime = System.currentTimeMillis()
                        }

                        // Called for failures too, and publishResult ignores them once anything
                        // has been published.
                        publishResult(response, appticsModuleIds, language, fetchStartTime)
                    }
                }
            }
        } else {
            if (!isPublished.get()) {
                val response = AppticsResponse.failure()
                publishResult(response, listOf(), "", 0L)
            }
        }
    }

    // Fetch updated information immediately and notify modules
    override fun onUserChange() {
        // A fresh scope, so the call returns at once and the forced fetch runs apart from the
        // caller.
        CoroutineScope(workerDispatcher).launch {
            // Force fetch updated data from server
            fetchAndDispatchUpdates(true)
        }
    }

    /**
     * Queries one module and returns its section without caching or publishing. It returns null
     * when offline, when device info is missing, on failure, for any module other than
     * IN_APP_UPDATE or REMOTE_CONFIG, or when the response lacks that section. It shares
     * fetchMutex, so it never overlaps a full fetch.
     */
    override suspend fun fetchUpdatesForModule(appticsModule: AppticsModule.Modules): JSONObject? {
        if (!context.isNetworkConnected()) return null
        return withContext(Dispatchers.IO) {
            fetchMutex.withLock {
                deviceManager.getCurrentDeviceInfo()?.let { deviceInfo ->
                    val response = authProtocol.makeNetworkRequestWithAuth(
                        deviceInfo.rowId,
                        -1
                    ) { network, accessToken, info, _ ->
                        val jsonObject = JSONObject()
                        jsonObject.put("appversionid", info.appVersionId)
                        jsonObject.put("osversionid", info.osVersion)
                        // Sends 0 instead of the stored flag time, which this path neither reads
                        // nor changes.
                        jsonObject.put("flagtime", 0L)
                        jsonObject.put("apilevel", Build.VERSION.SDK_INT)
                        jsonObject.put("languagecode", java.util.Locale.getDefault().language)
                        // Only this module's priority value is sent as the module id list.
                        jsonObject.put("moduleids", listOf(appticsModule.priority))

                        val header = "Bearer $accessToken"
                        val body = context.encrypt(jsonObject.toString())
                        val request = AppticsHttpService.buildRequest(
                            "/getupdates",
                            hashMapOf("Authorization" to header, "mapid" to info.mapId, "apid" to info.apid),
                            hashMapOf("deviceid" to info.deviceId, "appversionid" to info.appVersionId),
                            body
                        )
                        network.callWith(request, false)
                    }

                    val resultJSON = response.responseJson
                    if (response.isSuccess) {
                        if (appticsModule == AppticsModule.Modules.IN_APP_UPDATE && resultJSON.has("appupdate")) {
                            resultJSON.getJSONObject("appupdate")
                        } else if (appticsModule == AppticsModule.Modules.REMOTE_CONFIG && resultJSON.has(
                                "remoteconfig"
                            )
                        ) {
                            resultJSON.getJSONObject("remoteconfig")
                        } else null
                    } else null
                }

            }
        }
    }

    /**
     * On success, saves server settings and dispatches the four sections. On failure, emits null
     * everywhere, but only the first time. In both cases isPublished is set at the end.
     */
    private fun publishResult(
        response: AppticsResponse,
        appticsModuleIds: List<Int>,
        languageCode: String,
        fetchStartTime: Long
    ) {
        DebugLogger.logDebug("AppticsModuleUpdate: publishing results")
        if (response.isSuccess) {
            DebugLogger.logDebug("AppticsModuleUpdate: publishing success response from network")
            // updatesInfo is the cached response. With no cache, the whole response is saved as
            // is. Otherwise, only the four dispatched sections are copied into the cache below and
            // it is rewritten at the end, so its other keys stay as first saved.
            val savedData = preferences.getString("updatesInfo", null)
            val previousResponse = if (savedData != null) JSONObject(savedData) else null
            val currentResponse = response.responseJson

            if (previousResponse == null) {
                preferences.edit().putString("updatesInfo", currentResponse.toString()).apply()
            }

            // Example: a fetch started at 1,000,000 ms stores 1,000,000, and the next request
            // sends that as flagtime unless a reset sets it to 0.
            saveFetchFlagTime(fetchStartTime)

            // These three values are the baseline the next fetch compares against to decide
            // whether to reset the flag time.
            preferences.edit()
                .putString("updatesFetchedFor", appticsModuleIds.joinToString(","))
                .putString("updatesLang", languageCode)
                .putString("updatesFetchedVersion", context.appVersion)
                .apply()

            // Timezone and tracking settings go to the core graph's preferences, not to this
            // class's preferences. Keys absent from the response leave earlier values untouched.
            if (currentResponse.has("timezone")) {
                currentResponse.getString("timezone")
                    ?.let { AppticsCoreGraph.getPreferences().edit().putString("timezone_pref", it).apply() }
            }

            if (currentResponse.has("versionarchivestatus")) {
                val isVersionArchived = currentResponse.getBoolean("versionarchivestatus")
                AppticsCoreGraph.getPreferences().edit().putBoolean("is_version_archived", isVersionArchived).apply()
            }

            if (currentResponse.has("errortracking")) {
                val isErrorTrackingEnabled = currentResponse.getBoolean("errortracking")
                AppticsCoreGraph.getPreferences()
                    .edit()
                    .putBoolean("error_tracking_status", isErrorTrackingEnabled).apply()
            }

            // customergrouptracking concerns signed-in users, whose module this build does not
            // hold.

            if (currentResponse.has("engagementtracking")) {
                val engagementTrackingStatus = currentResponse.getBoolean("engagementtracking")
                AppticsCoreGraph.getPreferences()
                    .edit()
                    .putBoolean("engagement_tracking_status", engagementTrackingStatus)
                    .apply()
            }

            // getString throws if any quartz key is missing. runCatching then drops the whole
            // step, so nothing is saved or emitted. When quartz is off or absent, the saved
            // zaqData is removed.
            // Screen recording (Quartz) is not part of this build: its settings are kept for it.
            if (currentResponse.has("quartzenabled") && currentResponse.getBoolean("quartzenabled")) {
                runCatching {
                    val json = JSONObject().apply {
                        put("workspaceName", currentResponse.getString("quartzworkspace"))
                        put("deptName", currentResponse.getString("quartzdepartment"))
                        put("transformUrl", currentResponse.getString("quartzdomain"))
                    }
                    preferences.edit { putString("zaqData", json.toString()) }
                }
            } else {
                preferences.edit { remove("zaqData") }
            }

            // Each of the four sections follows one rule: use the response's value and copy it
            // into the cache, else use the cached value, else null. Example: a response lacking
            // rateus after a cached one re-emits the cached rateus.
            if (currentResponse.has("rateus")) {
                DebugLogger.logDebug("AppticsModuleUpdate: rateus key available in response")
                val rateUsJSON: JSONObject = currentResponse.getJSONObject("rateus")

                DebugLogger.logDebug("AppticsModuleUpdate: ${rateUsJSON?.toString()}")
                DebugLogger.logDebug("AppticsModuleUpdate: Tried emitting rateus json with result, ${rateUsFlow.tryEmit(rateUsJSON)}")
                // With no cache there is nothing to merge into, since the full response was
                // already saved above.
                previousResponse?.let {
                    it.remove("rateus")
                    it.put("rateus", rateUsJSON)
                }
            } else {
                DebugLogger.logDebug("AppticsModuleUpdate: rateus key not found in response")
                if (previousResponse != null && previousResponse.has("rateus")) {
                    DebugLogger.logDebug("AppticsModuleUpdate: rateus key is available in cached response")
                    DebugLogger.logDebug("AppticsModuleUpdate: Tried emitting rateus json with result, ${rateUsFlow.tryEmit(previousResponse.getJSONObject("rateus"))}")
                } else {
                    DebugLogger.logDebug("AppticsModuleUpdate: Emitting null")
                    DebugLogger.logDebug("AppticsModuleUpdate: Tried emitting rateus json with result, ${rateUsFlow.tryEmit(null)}")
                }
            }

            // Same fallback rule as rateus, posted to appUpdateLiveData, which getAppUpdates
            // exposes.
            if (currentResponse.has("appupdate")) {
                val appUpdateJSON = currentResponse.getJSONObject("appupdate")
                appUpdateLiveData.postValue(appUpdateJSON)
                previousResponse?.let {
                    it.remove("appupdate")
                    it.put("appupdate", appUpdateJSON)
                }
            } else {
                if (previousResponse != null && previousResponse.has("appupdate")) {
                    appUpdateLiveData.postValue(previousResponse.getJSONObject("appupdate"))
                } else {
                    appUpdateLiveData.postValue(null)
                }
            }

            // Same fallback rule for the remoteconfig section.
            if (currentResponse.has("remoteconfig")) {
                val remiteConfigJSON = currentResponse.getJSONObject("remoteconfig")
                remoteConfigLiveData.postValue(remiteConfigJSON)
                previousResponse?.let {
                    it.remove("remoteconfig")
                    it.put("remoteconfig", remiteConfigJSON)
                }
            } else {
                if (previousResponse != null && previousResponse.has("remoteconfig")) {
                    remoteConfigLiveData.postValue(previousResponse.getJSONObject("remoteconfig"))
                } else {
                    remoteConfigLiveData.postValue(null)
                }
            }

            // Same fallback rule for the crosspromo section.
            if (currentResponse.has("crosspromo")) {
                val crossPromoJSON = currentResponse.getJSONObject("crosspromo")
                crossPromoLiveData.postValue(crossPromoJSON)
                previousResponse?.let {
                    it.remove("crosspromo")
                    it.put("crosspromo", crossPromoJSON)
                }
            } else {
                if (previousResponse != null && previousResponse.has("crosspromo")) {
                    crossPromoLiveData.postValue(previousResponse.getJSONObject("crosspromo"))
                } else {
                    crossPromoLiveData.postValue(null)
                }
            }

            // Rewrites the cache only when one existed before, because the first response was
            // already saved whole above.
            previousResponse?.let {
                preferences.edit().putString("updatesInfo", it.toString()).apply()
            }
        } else if (!isPublished.get()){
            DebugLogger.logDebug("AppticsModuleUpdate: Emitting null")
            rateUsFlow.tryEmit(null)
            appUpdateLiveData.postValue(null)
            remoteConfigLiveData.postValue(null)
            crossPromoLiveData.postValue(null)

        }
        // Set even on failure, so failure nulls are emitted at most once, before anything else has
        // been published.
        isPublished.set(true)
    }

    /**
     * 0 means no stored time. Every reset path writes it, and a successful publish overwrites it
     * with the fetch start time.
     */
    private fun saveFetchFlagTime(flagTime: Long) {
        preferences.edit().putLong("getUpdatesFlagTime", flagTime).apply()
    }
}
