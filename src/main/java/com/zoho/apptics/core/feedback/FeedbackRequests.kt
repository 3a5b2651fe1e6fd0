package com.zoho.apptics.core.feedback

import androidx.work.ListenableWorker
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.user.AppticsUserInfo
import java.io.File

/** An instant send that did not reach the server: the feedback stays stored for a retry. */
typealias FeedbackSyncFailure = ListenableWorker.Result.Retry

/**
 * The requests of a feedback upload, made with the token the auth protocol fetched for the
 * feedback's device and user (FeedbackManagerImpl's `appticsAuthProtocol(device, user) { ... }`).
 */
internal class FeedbackRequests(
    val network: AppticsNetwork,
    val token: String,
    val deviceInfo: AppticsDeviceInfo,
    val userInfo: AppticsUserInfo?
) {
    /** Posts the feedback's report; the answer carries the server's feed id. */
    suspend fun sendFeedbackBlock(feedbackEntity: FeedbackEntity): AppticsResponse {
        val headers = hashMapOf("Authorization" to "Bearer $token", "mapid" to deviceInfo.mapId, "apid" to deviceInfo.apid)
        if (feedbackEntity.guestMam.isNotEmpty()) headers["guestmam"] = feedbackEntity.guestMam
        val params = hashMapOf(
            "appversionid" to deviceInfo.appVersionId,
            "frameworkid" to deviceInfo.frameworkId,
            "feedinfo" to feedbackEntity.feedInfoJson
        )
        if (userInfo == null) params["anondeviceid"] = deviceInfo.anonymousDeviceId else params["deviceid"] = deviceInfo.deviceId
        return network.callWith(AppticsHttpService.buildRequest("/feedback/add", headers, params, null), false)
    }

    suspend fun sendAttachmentFileBlock(file: File, feedbackEntity: FeedbackEntity): AppticsResponse =
        sendImageAttachment(network, token, deviceInfo, file, feedbackEntity)

    suspend fun sendAttachmentBlock(attachment: AttachmentEntity, feedbackEntity: FeedbackEntity): AppticsResponse =
        sendLogAttachment(network, token, deviceInfo, attachment, feedbackEntity)
}

internal suspend operator fun AppticsAuthProtocol.invoke(
    deviceRowId: Int, userRowId: Int, block: suspend FeedbackRequests.() -> AppticsResponse
): AppticsResponse = makeNetworkRequestWithAuth(deviceRowId, userRowId) { network, token, deviceInfo, userInfo ->
    FeedbackRequests(network, token, deviceInfo, userInfo).block()
}
