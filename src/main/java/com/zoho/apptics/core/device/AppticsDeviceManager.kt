/*
 * getCurrentDeviceInfo decodes the `deviceInfo` preference, and the presence of that entry is what
 * marks the device as registered. syncDevice runs under a mutex. The first caller sends the
 * registration and stores the reply; later callers find the record and get a canned success
 * without any network call. A failed registration stores nothing, so a later call tries again.
 * init makes sure a `randomId` exists before a request is built, and syncDevice calls it itself.
 */
package com.zoho.apptics.core.device

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.jwt.AppticsJwtManager
import com.zoho.apptics.core.migration.AppticsMigration
import com.zoho.apptics.core.appVersion
import com.zoho.apptics.core.deviceModel
import com.zoho.apptics.core.getAppInfo
import com.zoho.apptics.core.getDeviceId
import com.zoho.apptics.core.getOsVersion
import com.zoho.apptics.core.getSdkVersion
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse
import java.util.UUID
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

interface AppticsDeviceManager {
    fun init()
    suspend fun syncDevice(attempt: Int): AppticsResponse
    /**
     * The implementation ignores the argument and returns the single stored record.
     */
    fun getDeviceInfo(deviceId: Int = 1): AppticsDeviceInfo?
    fun getCurrentDeviceInfo(): AppticsDeviceInfo?

    /** The registered device's row id, -1 while it is not registered. */
    fun getDeviceRowId(): Int = getCurrentDeviceInfo()?.rowId ?: -1

    /** Registers the device now if it is not yet. */
    suspend fun refreshDeviceInfo() {
        // Passes attempt 0; the implementation returns without a request when a record is already
        // stored.
        syncDevice(0)
    }
}

/**
 * Registers this device with the server once and keeps what the server issued in the core
 * preferences (`deviceInfo`). The `randomId` the token requests carry is created here, once.
 */
class AppticsDeviceManagerImpl(
    private val context: Context,
    private val appticsNetwork: AppticsNetwork,
    private val dbWrapper: AppticsDBWrapper,
    private val jwtManager: AppticsJwtManager,
    private val deviceTrackingState: AppticsDeviceTrackingStateImpl,
    private val migration: AppticsMigration,
    private val preferences: SharedPreferences
) : AppticsDeviceManager {

    /**
     * Makes the check for a stored record and the registration that writes it one step, so
     * concurrent callers cannot send two registrations.
     */
    private val mutex = Mutex()

    override fun init() {
        // Created only when absent, so every later registration sends the same randomid.
        if (preferences.getString("randomId", null) == null) {
            preferences.edit().putString("randomId", UUID.randomUUID().toString()).apply()
        }
    }

    override suspend fun syncDevice(attempt: Int): AppticsResponse = mutex.withLock {
        // Already registered: answers with a body shaped like a server success instead of calling
        // the server.
        if (getCurrentDeviceInfo() != null) {
            return AppticsResponse("{\"result\":\"success\",\"data\":{}}")
        }
        init()
        val params = hashMapOf(
            "deviceid" to getDeviceId(context),
            "appversion" to context.appVersion,
            "osversion" to getOsVersion(),
            "sdkversion" to getSdkVersion(),
            "model" to context.deviceModel,
            "platform" to "android",
            "randomid" to (preferences.getString("randomId", null) ?: "")
        )
        // aaid and the package name go in the JSON body; the other values go as request
        // parameters.
        val body = JSONObject().apply {
            put("aaid", getAppInfo().aaid)
            put("packagename", context.packageName)
        }.toString()
        val response = appticsNetwork.callWith(AppticsHttpService.registerDeviceRequest(params, body), false)
        // On failure nothing is stored and the response is returned unchanged, so the caller sees
        // the error and a later call retries.
        if (response.isSuccess) {
            val data = response.responseJson
            // A missing deviceid or frameworkid falls back to the local value, and missing numbers
            // fall back to 0. Model and OS version are always taken locally, not from the reply.
            val info = AppticsDeviceInfo(
                data.optString("deviceid", getDeviceId(context)), data.optString("anondeviceid"),
                data.optString("mapid"), data.optString("apid"), data.optString("appversionid"),
                data.optString("frameworkid", getAppInfo().frameworkId), data.optString("deviceauthkey"),
                data.optString("userauthkey"), data.optLong("appid", 0), data.optLong("orgid", 0),
                data.optLong("portalid", 0), data.optLong("projectid", 0), context.deviceModel, getOsVersion()
            )
            preferences.edit().putString("deviceInfo", info.toJson().toString()).apply()
            DebugLogger.logDebug("AppticsDeviceManager - device registered: ${info.deviceId}")
        }
        return response
    }

    override fun getDeviceInfo(deviceId: Int): AppticsDeviceInfo? = getCurrentDeviceInfo()

    /**
     * Unparseable stored JSON yields null, which makes the device count as unregistered and lets
     * syncDevice register it again.
     */
    override fun getCurrentDeviceInfo(): AppticsDeviceInfo? =
        preferences.getString("deviceInfo", null)?.let { runCatching { AppticsDeviceInfo.fromJson(JSONObject(it)) }.getOrNull() }
}
