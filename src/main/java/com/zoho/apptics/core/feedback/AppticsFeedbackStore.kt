package com.zoho.apptics.core.feedback

import android.content.Context
import android.net.Uri
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.compressPayload
import com.zoho.apptics.core.device.AppticsDeviceTrackingState
import com.zoho.apptics.core.getTimeZone
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsMultiPartFormData
import com.zoho.apptics.core.network.AppticsRequest
import com.zoho.apptics.core.getPortalId
import com.zoho.apptics.core.getProjectId
import java.io.File
import java.net.URLEncoder
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

/**
 * Each feedback waits in its own folder (`cacheDir/apptics-feedback/<id>/`: `feedback.json`, the
 * copied images, and the gzip-compressed log and diagnostics files) until it is sent: first
 * `feedback/add` (answering the feed id), then one multipart upload per attachment.
 */
class AppticsFeedbackStore(
    private val context: Context,
    private val authProtocol: AppticsAuthProtocol,
    private val deviceTrackingState: AppticsDeviceTrackingState
) : IZAFeedbackManager {

    private val mutex = Mutex()
    private val root: File get() = File(context.cacheDir, "apptics-feedback").apply { mkdirs() }

    override suspend fun submitFeedback(
        report: String, name: String?, email: String?, phone: String?,
        log: StringBuilder?, sysDiagnoseInfo: StringBuilder?, files: ArrayList<Uri>
    ): Int = mutex.withLock {
        val id = (root.list()?.mapNotNull { it.toIntOrNull() }?.maxOrNull() ?: 0) + 1
        val dir = File(root, id.toString()).apply { mkdirs() }
        val info = JSONObject().apply {
            put("feedinfo", JSONObject(report))
            name?.let { put("name", it) }
            email?.let { put("email", it) }
            phone?.let { put("phone", it) }
            put("feedid", -1L)
        }
        files.forEachIndexed { index, uri ->
            runCatching {
                context.contentResolver.openInputStream(uri)?.use { input ->
                    File(dir, "image_$index${extensionOf(uri)}").outputStream().use { input.copyTo(it) }
                }
            }.onFailure { DebugLogger.logError("AppticsFeedback", it) }
        }
        log?.let { gzipTo(File(dir, "logfile.txt.gz"), it.toString()) }
        sysDiagnoseInfo?.let { gzipTo(File(dir, "dyninfo.txt.gz"), it.toString()) }
        File(dir, "feedback.json").writeText(info.toString())
        id
    }

    private fun extensionOf(uri: Uri): String =
        uri.lastPathSegment?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() && it.length <= 4 }?.let { ".$it" } ?: ".png"

    private fun gzipTo(file: File, text: String) {
        GZIPOutputStream(file.outputStream()).use { it.write(text.toByteArray(Charsets.UTF_8)) }
    }

    override suspend fun submitFeedbackWithLogs(
        report: String, name: String?, email: String?, phone: String?,
        log: StringBuilder?, sysDiagnoseInfo: StringBuilder?, files: ArrayList<Uri>
    ): Any {
        val id = submitFeedback(report, name, email, phone, log, sysDiagnoseInfo, files)
        return if (sendFeedback(id)) true else FeedbackSyncFailure("not sent")
    }

    override suspend fun sendFeedback(rowId: Int): Boolean = mutex.withLock {
        val dir = File(root, rowId.toString())
        val infoFile = File(dir, "feedback.json")
        if (!infoFile.exists()) return false
        val info = JSONObject(infoFile.readText())
        var feedId = info.optLong("feedid", -1L)
        if (feedId == -1L) {
            val response = authProtocol.makeNetworkRequestWithAuth(1, -1) { network, token, deviceInfo, _ ->
                val feedInfo = info.getJSONObject("feedinfo")
                val params = hashMapOf(
                    "appversionid" to deviceInfo.appVersionId,
                    "frameworkid" to deviceInfo.frameworkId,
                    "anondeviceid" to deviceInfo.anonymousDeviceId,
                    "feedinfo" to URLEncoder.encode(feedInfo.toString(), "UTF-8")
                )
                info.optString("email").takeIf { it.isNotEmpty() }?.let { params["email"] = it }
                info.optString("name").takeIf { it.isNotEmpty() }?.let { params["name"] = it }
                val request = AppticsRequest.Builder("/sdk/v1/${getPortalId()}/${getProjectId()}/feedback/add").apply {
                    headers = hashMapOf(
                        "Authorization" to "Bearer $token", "mapid" to deviceInfo.mapId, "apid" to deviceInfo.apid,
                        "guestmam" to (if (info.has("email")) "false" else "true")
                    )
                    queryParams = params
                }.build()
                network.callWith(request, false)
            }
            if (!response.isSuccess) return false
            feedId = response.responseJson.optLong("feedid", -1L)
            if (feedId == -1L) return false
            info.put("feedid", feedId)
            infoFile.writeText(info.toString())
        }
        for (file in dir.listFiles()?.sortedBy { it.name } ?: emptyList()) {
            if (file.name == "feedback.json") continue
            val (field, type) = when (file.name) {
                "logfile.txt.gz" -> "logfile_compressed" to "text/plain"
                "dyninfo.txt.gz" -> "dyninfo_compressed" to "text/plain"
                else -> "attachment" to "image/${file.extension.ifEmpty { "png" }}"
            }
            val response = authProtocol.makeNetworkRequestWithAuth(1, -1) { network, token, deviceInfo, _ ->
                network.callWith(
                    AppticsHttpService.createRequest(
                        "/feedback/attachment/add",
                        hashMapOf("Authorization" to "Bearer $token", "mapid" to deviceInfo.mapId, "apid" to deviceInfo.apid),
                        hashMapOf("feedid" to feedId.toString(), "tz" to getTimeZone(), "appversionid" to deviceInfo.appVersionId),
                        AppticsMultiPartFormData(field, file.name, type, file)
                    ), false
                )
            }
            if (!response.isSuccess) return false
            file.delete()
        }
        dir.deleteRecursively()
        true
    }

    override fun removeFeedback(rowId: Int) {
        File(root, rowId.toString()).deleteRecursively()
    }

    override suspend fun syncFeedbacks() {
        root.list()?.mapNotNull { it.toIntOrNull() }?.sorted()?.forEach { sendFeedback(it) }
    }
}
