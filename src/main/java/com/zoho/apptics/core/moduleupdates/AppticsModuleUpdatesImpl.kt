package com.zoho.apptics.core.moduleupdates

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.core.content.edit
import androidx.lifecycle.L_2
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.appVersion
import com.zoho.apptics.core.encrypt
import com.zoho.apptics.core.getAppHeader
import com.zoho.apptics.core.getDeviceHeader
import com.zoho.apptics.core.getLanguageCode
import com.zoho.apptics.core.isInternetAvailable
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.quartz.ScreenRecordingEventBus
import com.zoho.apptics.core.quartz.ZAQData
import com.zoho.apptics.core.user.AppticsUserChangeListener
import com.zoho.apptics.core.user.AppticsUserInfo
import com.zoho.apptics.core.user.AppticsUserManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONObject

class AppticsModuleUpdatesImpl(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val deviceManager: AppticsDeviceManager,
    private val authProtocol: AppticsAuthProtocol,
    private val userManager: AppticsUserManager,
    private val screenRecordingEventBus: ScreenRecordingEventBus
) : AppticsModuleUpdates, AppticsUserChangeListener {

    private val workerDispatcher: CoroutineDispatcher = Dispatchers.IO
    private var lastFetchTime: Long = 0L
    private val fetchMutex = Mutex()
    /**
     * This becomes true after the first publishResult of any kind. It decides whether a failure or
     * offline call still publishes.
     */
    private val isPublished = AtomicBoolean(false)
    /**
     * With replay set to 1, a collector that subscribes late still receives the latest rate-us
     * value, including null.
     */
    private val rateUsFlow = MutableSharedFlow<JSONObject?>(replay = 1)
    private val appUpdateLiveData = L_2<JSONObject?>()
    private val remoteConfigLiveData = L_2<JSONObject?>()
    private val crossPromoLiveData = L_2<JSONObject?>()

    init {
        userManager.registerModuleUpdates(this)
    }

    override fun getAppUpdates(): L_2<JSONObject?> {
        return appUpdateLiveData
    }

    override suspend fun fetchAndDispatchUpdates(force: Boolean) {
        if (isInternetAvailable(context)) {
            withContext(workerDispatcher) {
                fetchMutex.withLock {
                    // Skip fetching if the last successful fetch was less than 15 seconds ago
                    if (lastFetchTime == 0L || (System.currentTimeMillis() - lastFetchTime) >= 15000) {
                        val appticsModuleIds = mutableListOf<Int>()
                        // The force flag only resets the stored flag time. It does not bypass the
                        // 15-second window above, so a forced call inside that window does
                        // nothing.
                        if (force) {
                            // A flag time of 0 makes the request send flagtime 0 instead of the
                            // start time of the last successful fetch.
                            saveFetchFlagTime(0)
                        }

                        // This id is always requested. The other ids are added only when
                        // findModuleId returns non-null, so the list has between 1 and 5 entries.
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

                        // This is the comma-joined id list saved by the last successful publish.
                        // The check is a substring match: with "4,7" saved and module 9 now
                        // present, the flag time resets to 0.
                        val updatesFetchedFor = preferences.getString("updatesFetchedFor", "") ?: ""
                        for (module in appticsModuleIds) {
                            if (!updatesFetchedFor.contains(module.toString())) {
                                saveFetchFlagTime(0)
                            }
                        }
                        // Any change of app version or language since the last successful fetch
                        // also resets the flag time, so the next request sends flagtime 0.
                        if (preferences.getString("updatesFetchedVersion", "") != context.appVersion()) {
                            saveFetchFlagTime(0)
                        }
                        val language = context.getLanguageCode()
                        if ((preferences.getString("updatesLang", "") ?: "") != language) {
                            saveFetchFlagTime(0)
                        }
                        val user = userManager.fetchUserId()

                        // Without device info no request is made. Observers still get one empty
                        // publish if nothing has been published yet. The return leaves
                        // withContext, which also releases the mutex.
                        val deviceInfo = deviceManager.getDeviceInfo() ?: run {
                            if (!isPublished.get()) {
                                publishResult(AppticsResponse.emptyResponse(), emptyList(), "", 0L, user)
                            }
                            return@withContext
                        }

                        // This is taken before the request and saved as the flag time on success.
                        // The next request's flagtime therefore never falls after this request
                        // began.
                        val fetchStartTime = System.currentTimeMillis()
                        val response = authProtocol.execute(
                            deviceInfo.authType,
                            -1
                        ) { network, accessToken, info, _ ->
                            val jsonObject = JSONObject()
                            jsonObject.put("appversionid", info.appVersionId)
                            jsonObject.put("osversionid", info.osVersionId)
                            jsonObject.put("flagtime", preferences.getLong("getUpdatesFlagTime", 0))
                            jsonObject.put("apilevel", Build.VERSION.SDK_INT)
                            jsonObject.put("languagecode", language)
                            jsonObject.put("moduleids", appticsModuleIds)

                            val header = "Bearer $accessToken"
                            val body = context.encrypt(jsonObject.toString())

                            val request = AppticsHttpService.buildRequest(
                                header,
                                info.clientId,
                                info.clientSecret,
                                info.deviceId,
                                body,
                                getDeviceHeader(),
                                getAppHeader(),
                                info.platform,
                                info.appVersionId,
                                user?.userId
                            )

                            network.execute(request, false)
                        }

                        if (response.success) {
                            lastFetchTime = System.currentTimeMillis()
                        }

                        publishResult(response, appticsModuleIds, language, fetchStartTime, user)
                    }
                }
            }
        } else {
            // When offline, observers get one empty publish only if nothing has been published
            // yet. Otherwise their earlier values stay.
            if (!isPublished.get()) {
                val response = AppticsResponse.emptyResponse()
                val user = userManager.fetchUserId()
                publishResult(response, listOf(), "", 0L, user)
            }
        }
    }

    // Fetch updated information immediately and notify modules
    override fun onUserChange() {
        // Each user change launches on a new scope that nothing cancels.
        CoroutineScope(workerDispatcher).launch {
            // Force fetch updated data from server
            fetchAndDispatchUpdates(true)
        }
    }

    /**
     * This request always sends flagtime 0 and one module id. It shares fetchMutex with the full
     * fetch, so the two never overlap. It does not publish, cache or touch the flag time. It
     * returns null when offline, without device info, on failure, or for modules other than
     * IN_APP_UPDATE and REMOTE_CONFIG.
     */
    override suspend fun fetchUpdatesForModule(appticsModule: AppticsModule.Modules): JSONObject? {
        if (!isInternetAvailable(context)) return null
        return withContext(Dispatchers.IO) {
            fetchMutex.withLock {
                deviceManager.getDeviceInfo()?.let { deviceInfo ->
                    val response = authProtocol.execute(
                        deviceInfo.authType,
                        -1
                    ) { network, accessToken, info, _ ->
                        val jsonObject = JSONObject()
                        jsonObject.put("appversionid", info.appVersionId)
                        jsonObject.put("osversionid", info.osVersionId)
                        jsonObject.put("flagtime", 0L)
                        jsonObject.put("apilevel", Build.VERSION.SDK_INT)
                        jsonObject.put("languagecode", context.getLanguageCode())
                        // Here the module's priority is sent as its module id.
                        jsonObject.put("moduleids", listOf(appticsModule.priority))

                        val header = "Bearer $accessToken"
                        val body = context.encrypt(jsonObject.toString())
                        val user = userManager.fetchUserId()
                        val request = AppticsHttpService.buildRequest(
                            header,
                            info.clientId,
                            info.clientSecret,
                            info.deviceId,
                            body,
                            getDeviceHeader(),
                            getAppHeader(),
                            info.platform,
                            info.appVersionId,
                            user?.userId
                        )
                        network.execute(request, false)
                    }

                    val resultJSON = response.dataJson
                    if (response.success) {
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

    private fun publishResult(
        response: AppticsResponse,
        appticsModuleIds: List<Int>,
        languageCode: String,
        fetchStartTime: Long,
        user: AppticsUserInfo?
    ) {
        DebugLogger.logDebug("AppticsModuleUpdate: publishing results")
        if (response.success) {
            DebugLogger.logDebug("AppticsModuleUpdate: publishing success response from network")
            // The "updatesInfo" cache is the full first successful response. Later successes merge
            // only the rateus, appupdate, remoteconfig and crosspromo sections into it.
            val savedData = preferences.getString("updatesInfo", null)
            val previousResponse = if (savedData != null) JSONObject(savedData) else null
            val currentResponse = response.dataJson

            if (previousResponse == null) {
                preferences.edit().putString("updatesInfo", currentResponse.toString()).apply()
            }

            // The flag time is saved only on success, together with the module list, language and
            // version below, which the next fetch compares against.
            saveFetchFlagTime(fetchStartTime)

            preferences.edit()
                .putString("updatesFetchedFor", appticsModuleIds.joinToString(","))
                .putString("updatesLang", languageCode)
                .putString("updatesFetchedVersion", context.appVersion())
                .apply()

            if (currentResponse.has("timezone")) {
                currentResponse.getString("timezone")
                    ?.let { AppticsCoreGraph.preferences.edit().putString("timezone_pref", it).apply() }
            }

            if (currentResponse.has("versionarchivestatus")) {
                val isVersionArchived = currentResponse.getBoolean("versionarchivestatus")
                AppticsCoreGraph.preferences.edit().putBoolean("is_version_archived", isVersionArchived).apply()
            }

            if (currentResponse.has("errortracking")) {
                val isErrorTrackingEnabled = currentResponse.getBoolean("errortracking")
                AppticsCoreGraph.preferences
                    .edit()
                    .putBoolean("error_tracking_status", isErrorTrackingEnabled).apply()
            }

            if (currentResponse.has("customergrouptracking")) {
                val hasUserInfo = currentResponse.getBoolean("customergrouptracking")
                // The user info update runs on its own IO scope, and publishing does not wait for
                // it.
                CoroutineScope(Dispatchers.IO).launch {
                    userManager.updateUserInfo(hasUserInfo, user)
                }
            }

            if (currentResponse.has("engagementtracking")) {
                val engagementTrackingStatus = currentResponse.getBoolean("engagementtracking")
                AppticsCoreGraph.preferences
                    .edit()
                    .putBoolean("engagement_tracking_status", engagementTrackingStatus)
                    .apply()
            }

            // getString throws if any quartz key is missing. runCatching then drops the whole
            // step, so nothing is saved or emitted. When quartz is off or absent, the saved
            // zaqData is removed.
            if (currentResponse.has("quartzenabled") && currentResponse.getBoolean("quartzenabled")) {
                runCatching {
                    val zaqData = currentResponse.run {
                        val workspaceName = getString("quartzworkspace")
                        val deptName = getString("quartzdepartment")
                        val domain = getString("quartzdomain")

                        val payload = ZAQData(
                            workspaceName,
                            deptName,
                            domain
                        )

                        val json = JSONObject().apply {
                            put("workspaceName", workspaceName)
                            put("deptName", deptName)
                            put("transformUrl", domain)
                        }

                        preferences.edit { putString("zaqData", json.toString()) }
                        payload
                    }
                    screenRecordingEventBus.events.tryEmit(ScreenRecordingEventBus.ZAQEvents.InitScreenRecording(zaqData))
                }
            } else {
                preferences.edit { remove("zaqData") }
            }

            // Each section follows the same rule. If present, it is emitted and merged into the
            // cache. If absent, the cached copy is emitted. Otherwise null is emitted, so every
            // success gives observers a value.
            if (currentResponse.has("rateus")) {
                DebugLogger.logDebug("AppticsModuleUpdate: rateus key available in response")
                val rateUsJSON: JSONObject = currentResponse.getJSONObject("rateus")

                DebugLogger.logDebug("AppticsModuleUpdate: ${rateUsJSON?.toString()}")
                DebugLogger.logDebug("AppticsModuleUpdate: Tried emitting rateus json with result, ${rateUsFlow.tryEmit(rateUsJSON)}")
                // With no earlier cache, nothing is merged here, because the current response was
                // already stored whole above.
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

            if (currentResponse.has("appupdate")) {
                val appUpdateJSON = currentResponse.getJSONObject("appupdate")
                appUpdateLiveData.k(appUpdateJSON)
                previousResponse?.let {
                    it.remove("appupdate")
                    it.put("appupdate", appUpdateJSON)
                }
            } else {
                if (previousResponse != null && previousResponse.has("appupdate")) {
                    appUpdateLiveData.k(previousResponse.getJSONObject("appupdate"))
                } else {
                    appUpdateLiveData.k(null)
                }
            }

            if (currentResponse.has("remoteconfig")) {
                val remiteConfigJSON = currentResponse.getJSONObject("remoteconfig")
                remoteConfigLiveData.k(remiteConfigJSON)
                previousResponse?.let {
                    it.remove("remoteconfig")
                    it.put("remoteconfig", remiteConfigJSON)
                }
            } else {
                if (previousResponse != null && previousResponse.has("remoteconfig")) {
                    remoteConfigLiveData.k(previousResponse.getJSONObject("remoteconfig"))
                } else {
                    remoteConfigLiveData.k(null)
                }
            }

            if (currentResponse.has("crosspromo")) {
                val crossPromoJSON = currentResponse.getJSONObject("crosspromo")
                crossPromoLiveData.k(crossPromoJSON)
                previousResponse?.let {
                    it.remove("crosspromo")
                    it.put("crosspromo", crossPromoJSON)
                }
            } else {
                if (previousResponse != null && previousResponse.has("crosspromo")) {
                    crossPromoLiveData.k(previousResponse.getJSONObject("crosspromo"))
                } else {
                    crossPromoLiveData.k(null)
                }
            }

            // The merged cache is written back only when one existed before this response.
            previousResponse?.let {
                preferences.edit().putString("updatesInfo", it.toString()).apply()
            }
        } else if (!isPublished.get()){
            DebugLogger.logDebug("AppticsModuleUpdate: Emitting null")
            rateUsFlow.tryEmit(null)
            appUpdateLiveData.k(null)
            remoteConfigLiveData.k(null)
            crossPromoLiveData.k(null)

            runCatching {
                preferences.getString("zaqData", null)?.let { zaqDataString ->
                    ZAQData.fromJson(zaqDataString)?.let { zaqData ->
                        screenRecordingEventBus.events.tryEmit(ScreenRecordingEventBus.ZAQEvents.InitScreenRecording(zaqData))
                    }
                }
            }
        }
        // This is set even after an empty or failed publish, so later failures no longer emit
        // nulls.
        isPublished.set(true)
    }

    private fun saveFetchFlagTime(flagTime: Long) {
        preferences.edit().putLong("getUpdatesFlagTime", flagTime).apply()
    }
}
