/*
 * Uploads one image file as a multipart attachment for a feedback, using a bearer token and device
 * details, and returns the network response.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.getTimeZone as currentTimeZone
import com.zoho.apptics.core.platform
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsMultiPartFormData
import com.zoho.apptics.core.network.AppticsResponse

import java.io.File

internal suspend fun sendImageAttachment(
    network: AppticsNetwork, token: String, deviceInfo: AppticsDeviceInfo,
    file: File, entity: FeedbackEntity): AppticsResponse {
    // The file's own name is sent with a wildcard image type.
    val data = AppticsMultiPartFormData("attachment", file.name, "image/*", file)
    // The request carries the feedback's feedbackId, not its local row id, and passes appVersionId
    // in two positions.
    val request = AppticsHttpService.createRequest(
        "Bearer $token", deviceInfo.deviceId, deviceInfo.appVersionId, entity.feedbackId,
        deviceInfo.appVersionId, currentTimeZone(), data, deviceInfo.frameworkId, platform()
    )
    // Sent with shortTimeOut = false, as log attachments are.
    return network.callWith(request, false)
}
