package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.currentAppVersion
import com.zoho.apptics.core.currentTimeZone
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsRequest

import java.io.File

internal suspend fun sendImageAttachment(
    network: AppticsNetwork, token: String, deviceInfo: AppticsDeviceInfo,
    file: File, entity: FeedbackEntity): Any? {
    // Uses the "attachment" field with the file's own name; the MIME type is a wildcard.
    val data = AppticsRequest.AppticsMultiPartFormData("attachment", file.name, "image/*", file)
    val request = AppticsHttpService.createRequest(
        "Bearer $token", deviceInfo.deviceId, deviceInfo.appVersionId, entity.id,
        currentAppVersion(), currentTimeZone(), data, deviceInfo.frameworkId, deviceInfo.platform
    )
    // Sent with isFeedback = false, as log attachments are.
    return network.send(request, isFeedback = false)
}
