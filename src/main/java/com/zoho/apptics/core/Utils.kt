@file:JvmName("UtilsKt")

package com.zoho.apptics.core

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.telephony.TelephonyManager
import com.zoho.apptics.core.di.AppticsCoreGraph
import java.io.ByteArrayOutputStream
import java.util.TimeZone
import java.util.UUID
import java.util.zip.GZIPOutputStream

/**
 * The SDK's own configuration: read from the application's meta-data (`apptics_*` keys), each of
 * which a JVM system property of the same name overrides (tests and the start command set them).
 */
class AppticsConfig internal constructor(private val context: Context?) {
    fun value(key: String, default: String): String {
        System.getProperty(key)?.let { return it }
        return runCatching {
            val ctx = context ?: return default
            val info = ctx.packageManager.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)
            info.metaData?.get(key)?.toString()
        }.getOrNull() ?: default
    }

    fun getDebugFlag(): String = value("apptics_debug", "false")
}

class AppticsAppInfo(val projectId: String, val portalId: String, val clientId: String, val aaid: String, val frameworkId: String)

/**
 * The data centre the SDK talks to. Its base URL is the `apptics_dc_url` setting; its name is the
 * `apptics_dc` setting.
 */
class AppticsDataCenter(val name: String, private val url: String) {
    fun baseDc(): String = url.trimEnd('/')
}

private fun appContextOrNull(): Context? = runCatching { AppticsCoreGraph.appContext }.getOrNull()

@JvmField
val utilsLazy: Lazy<AppticsConfig> = lazy { AppticsConfig(appContextOrNull()) }

@JvmField
val lazyDelegate: Lazy<AppticsConfig> = utilsLazy

val lazyUtils: AppticsConfig get() = utilsLazy.value

fun getConfig(): AppticsConfig = AppticsConfig(appContextOrNull())

fun currentDataCenter(): AppticsDataCenter {
    val config = getConfig()
    return AppticsDataCenter(config.value("apptics_dc", "local"), config.value("apptics_dc_url", ""))
}

fun dataCenter(): AppticsDataCenter = currentDataCenter()

fun getAppInfo(): AppticsAppInfo {
    val config = getConfig()
    return AppticsAppInfo(
        config.value("apptics_project_id", "0"),
        config.value("apptics_portal_id", "0"),
        config.value("apptics_client_id", ""),
        config.value("apptics_aaid", ""),
        config.value("apptics_framework_id", "1")
    )
}

fun getPortalId(): String = getAppInfo().portalId

fun getProjectId(): String = getAppInfo().projectId

fun getSdkVersion(): String = "1.0"

fun platform(): String = "android"

/** Runs block with the SDK's database; null when it cannot be opened or the block fails. */
suspend fun <T> withAppticsDB(wrapper: AppticsDBWrapper, block: suspend (AppticsDB) -> T): T? = wrapper.execute { block(this) }

/** Runs block on the SDK's database; null when the database cannot be opened or the block fails. */
suspend fun <T> AppticsDBWrapper.execute(block: suspend AppticsDB.() -> T): T? = try {
    getInstance().block()
} catch (e: Exception) {
    com.zoho.apptics.DebugLogger.logError("AppticsDB - ", e)
    null
}

fun getOsVersion(): String = Build.VERSION.RELEASE ?: Build.VERSION.SDK_INT.toString()

fun getDeviceId(context: Context): String {
    val preferences = context.getSharedPreferences("apptics-core", Context.MODE_PRIVATE)
    preferences.getString("deviceUUID", null)?.let { return it }
    val id = runCatching { Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) }.getOrNull()
        ?: UUID.randomUUID().toString()
    preferences.edit().putString("deviceUUID", id).apply()
    return id
}

fun getAppVersionId(context: Context): String = context.appVersion

val Context.appVersion: String
    get() = runCatching { packageManager.getPackageInfo(packageName, 0).versionName }.getOrNull() ?: "1.0"

val Context.versionCode: Long
    get() = runCatching {
        val info = packageManager.getPackageInfo(packageName, 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
    }.getOrDefault(1L)

val Context.orientationCode: Long
    get() = resources.configuration.orientation.toLong()

val Context.totalRam: String
    get() = runCatching {
        val memoryInfo = ActivityManager.MemoryInfo()
        (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
        formatSize(memoryInfo.totalMem)
    }.getOrDefault("")


val Context.deviceModel: String
    get() = Build.MODEL ?: ""

fun getTotalRom(): String = runCatching {
    val stat = StatFs(Environment.getDataDirectory().path)
    formatSize(stat.blockCountLong * stat.blockSizeLong)
}.getOrDefault("")

fun formatSize(size: Long): String = "%.2f GB".format(size / (1024.0 * 1024.0 * 1024.0))

fun getServiceProvider(context: Context): String = runCatching {
    (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName
}.getOrNull() ?: ""

fun getTimeZone(): String = TimeZone.getDefault().id

@Suppress("DEPRECATION")
fun Context.isNetworkConnected(): Boolean = runCatching {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    cm.activeNetworkInfo?.isConnected ?: false
}.getOrDefault(false)

fun isNetworkAvailable(context: Context): Boolean = context.isNetworkConnected()

fun isDebugModeEnabled(context: Context): Boolean = getConfig().getDebugFlag().toBoolean()

/**
 * Engagement, log and push-stats bodies go out gzip-compressed ("Content-Encoding:
 * application/gzip" on the request); the network layer writes the bytes as they are, so they are
 * carried as ISO-8859-1 text.
 */
fun buildRequestBody(context: Context, body: String): String = compressPayload(context, body)

fun compressPayload(context: Context, body: String): String {
    val bytes = ByteArrayOutputStream()
    GZIPOutputStream(bytes).use { it.write(body.toByteArray(Charsets.UTF_8)) }
    return String(bytes.toByteArray(), Charsets.ISO_8859_1)
}

fun encodeBody(context: Context, body: String): String = compressPayload(context, body)

/**
 * No key material is held in this tree (the stored `key` preference is only ever carried over, never
 * created), so payloads handed to encryptData go out as they are.
 */
fun encryptData(context: Context, data: String): String = data

fun decryptData(context: Context, data: String): String = data

fun Context.encrypt(data: String): String = encryptData(this, data)

/** The network the device is on now (wifi, mobile ...). */
fun getNetworkType(): String = AppticsModule.networkType

/** Exception bodies go out gzip-compressed (Content-Encoding header), as crash reports do. */
fun Context.encryptPayload(data: String): String = compressPayload(this, data)

@JvmName("isNetworkAvailableOn")
fun Context.isNetworkAvailable(): Boolean = isNetworkConnected()

fun portalId(): String = getPortalId()

fun projectId(): String = getProjectId()
