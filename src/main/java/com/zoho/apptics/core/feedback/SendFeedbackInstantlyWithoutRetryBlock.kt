/*
 * Builds a feedback record and sends it to the feedback/add endpoint in one authenticated request
 * with isRetry set to false. On success it uploads each attachment in order. The returned result
 * type tells which step failed. The feedback manager supplies entity building, attachment
 * creation, auth and uploads. The server's feedid is written onto the entity before the
 * attachments are sent with it.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.encodeFeedInfo
import com.zoho.apptics.core.network.AppticsRequest
import com.zoho.apptics.core.portalId
import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.resolveAttachmentUri
import org.json.JSONObject
import java.net.URLEncoder

internal class SendFeedbackInstantlyWithoutRetryBlock(
    private val feedbackManager: FeedbackManagerImpl,
    private val feedbackMessage: String,
    private val subject: String,
    private val appId: String,
    private val entityType: String,
    private val namesBuilder: StringBuilder,
    private val uriBuilder: StringBuilder,
    private val uri: ArrayList<AttachmentEntity>,
) {

    suspend operator fun invoke(): AttachmentResult {
        // A null entity ends the call with UnknownFailure before any attachment is created or any
        // request is made.
        val feedbackEntity = feedbackManager.buildFeedbackEntity(feedbackMessage, subject, appId, entityType) ?: run {
            return UnknownFailure()
        }
        val attachmentList = feedbackManager.createAttachments(
            -1, namesBuilder, uriBuilder, uri
        )
        DebugLogger.logDebug("FeedbackEntity: ${feedbackEntity.feedInfo}")

        // withAuthToken hands the service, token, host info and optional entity info to the
        // lambda, and the lambda's send result becomes feedbackResponse.
        val feedbackResponse = feedbackManager.appticsAuthProtocol.withAuthToken(
            feedbackEntity.entityId, feedbackEntity.entityType,
        ) { service, accessToken, appticsHostInfo, appticsEntityInfo ->
            val jsonObject = JSONObject()
            val metaData = appticsHostInfo.toJson()!!
            jsonObject.put("meta", metaData)
            jsonObject.put("feedinfo", JSONObject(feedbackEntity.feedInfo))
            val bearerToken = "Bearer " + accessToken
            // The guestmam value is only computed, and its header only added, when the entity
            // lists attachment paths.
            val guestMAM = if (feedbackEntity.attachmentPaths.isNotEmpty())
                feedbackManager.context.resolveAttachmentUri(feedbackEntity.attachmentPaths) else null
            // Device id, user id and customer group id are sent only when entity info exists, and
            // a blank customer group id is dropped.
            val deviceId = appticsEntityInfo?.let {
                appticsHostInfo.deviceId
            }
            val customerGroupId = appticsEntityInfo?.let {
                if (appticsEntityInfo.customerGroupId.isNotBlank()) appticsEntityInfo.customerGroupId else null
            }
            // The anonymous device id is only sent when there is no user info.
            val anonDeviceId = if (appticsEntityInfo == null) appticsHostInfo.anonDeviceId else null
            val userId = appticsEntityInfo?.let {
                appticsEntityInfo.userId
            }
            // The JSON holding meta and feedinfo is encoded here and later URL-encoded into the
            // feedinfo query parameter.
            val encodedFeedInfo = feedbackManager.context.encodeFeedInfo(jsonObject.toString())
            val urlBuilder = AppticsRequest.Builder(
                "/sdk/v1/${portalId()}/${projectId()}/feedback/add"
            )
            // Authorization, mapid, apid and Content-Encoding are always set, and guestmam is
            // added only when present.
            val headers = hashMapOf(
                Pair("Authorization", bearerToken),
                Pair("mapid", appticsHostInfo.mapId)
            )
            headers["apid"] = appticsHostInfo.appId
            guestMAM?.let {
                headers["guestmam"] = guestMAM
            }
            headers["Content-Encoding"] = "application/gzip"
            urlBuilder.headers = headers
            val params = hashMapOf(
                Pair("appversionid", appticsHostInfo.appVersionId),
                Pair("frameworkid", appticsHostInfo.frameworkId)
            )
            params["feedinfo"] = URLEncoder.encode(encodedFeedInfo)
            deviceId?.let {
                params["deviceid"] = it
            }
            anonDeviceId?.let {
                params["anondeviceid"] = it
            }
            customerGroupId?.let {
                params["customergroupid"] = it
            }
            userId?.let {
                params["userid"] = it
            }
            urlBuilder.params = params
            service.send(urlBuilder.build(), isRetry = false)
        }
        if (feedbackResponse.isSuccess) {
            // org.json's optLong yields 0 when the body has no feedid, so feedId becomes 0 in that
            // case.
            feedbackEntity.feedId = feedbackResponse.body.optLong("feedid")
            // Attachments upload in list order, and the first failed upload returns
            // AttachmentSyncFailure with its file URI. With three attachments and the second
            // failing, the third is never sent.
            for (attachmentEntity in attachmentList) {
                val attachmentResponse = feedbackManager.sendAttachment(
                    feedbackEntity,
                    attachmentEntity,
                )
                if (!attachmentResponse.isSuccess) {
                    return AttachmentSyncFailure(attachmentEntity.fileUri)
                }
            }
            // Success means the feedback and every attachment were accepted, and an empty
            // attachment list reaches here directly.
            return Success()
        } else {
            // A failed feedback request skips all attachment uploads.
            return FeedbackSyncFailure()
        }
    }
}
