/*
 * Holds the server-issued device record and converts it to and from JSON under lowercase keys.
 * toJson writes every constructor field except rowId. fromJson reads them back, using empty
 * strings for absent text and -1 for absent numbers. rowId, zuid and packageName never reach the
 * JSON, so a parsed record has rowId 1 and an empty zuid and packageName. Most of the getters
 * alias an existing field under another name.
 */
package com.zoho.apptics.core.device

import org.json.JSONObject

/**
 * The device as the server registered it: its ids and the auth keys the JWTs are fetched for.
 */
class AppticsDeviceInfo(
    var deviceId: String,
    var anonymousDeviceId: String,
    var mapId: String,
    var apid: String,
    var appVersionId: String,
    var frameworkId: String,
    var deviceAuthKey: String,
    var userAuthKey: String,
    var appId: Long,
    var orgId: Long,
    var portalId: Long,
    var projectId: Long,
    var model: String,
    var osVersion: String,
    var rowId: Int = 1
) {
    /** The signed-in user's id and the app's package, for user registration (empty: no user). */
    var zuid: String = ""
    var packageName: String = ""

    val mapid: String get() = mapId
    val productId: Int get() = rowId
    val apId: String get() = apid
    val anonymousId: String get() = anonymousDeviceId
    /**
     * Read from the package manager on each access rather than taken from appVersionId; a null
     * versionName becomes an empty string.
     */
    val appVersionName: String get() = com.zoho.apptics.core.di.AppticsCoreGraph.getAppContext().let { it.packageManager.getPackageInfo(it.packageName, 0).versionName ?: "" }
    fun toJSON(): JSONObject = toJson()
    fun toJsonObject(): JSONObject = toJson()
    val anonDeviceId: String get() = anonymousDeviceId

    /**
     * Returns null instead of an empty string, so callers can use ?. to skip work when no device
     * key was issued.
     */
    fun key(): String? = deviceAuthKey.ifEmpty { null }

    /**
     * A narrower set than toJson: ids, version, framework, model and OS only, with no auth keys
     * and no numeric ids.
     */
    fun getMetaJson(): JSONObject? = JSONObject().apply {
        put("deviceid", deviceId)
        put("anondeviceid", anonymousDeviceId)
        put("appversionid", appVersionId)
        put("frameworkid", frameworkId)
        put("model", model)
        put("osversion", osVersion)
    }

    fun toJson(): JSONObject = JSONObject().apply {
        put("deviceid", deviceId); put("anondeviceid", anonymousDeviceId); put("mapid", mapId); put("apid", apid)
        put("appversionid", appVersionId); put("frameworkid", frameworkId); put("deviceauthkey", deviceAuthKey)
        put("userauthkey", userAuthKey); put("appid", appId); put("orgid", orgId); put("portalid", portalId)
        put("projectid", projectId); put("model", model); put("osversion", osVersion)
    }

    companion object {
        /**
         * A stored record missing "appid" comes back with appId -1, not 0, so the two defaults
         * differ from the ones syncDevice uses.
         */
        fun fromJson(json: JSONObject): AppticsDeviceInfo = AppticsDeviceInfo(
            json.optString("deviceid"), json.optString("anondeviceid"), json.optString("mapid"), json.optString("apid"),
            json.optString("appversionid"), json.optString("frameworkid"), json.optString("deviceauthkey"),
            json.optString("userauthkey"), json.optLong("appid", -1), json.optLong("orgid", -1),
            json.optLong("portalid", -1), json.optLong("projectid", -1), json.optString("model"), json.optString("osversion")
        )
    }
}
