package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.currentAppVersion
import com.zoho.apptics.core.currentTimeZone
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsRequest

import java.io.File

internal suspend fun sendLogAttachment(
    network: AppticsNetwork, token: String, deviceInfo: AppticsDeviceInfo,
    attachment: AttachmentEntity, entity: FeedbackEntity): Any? {
    // Anything not flagged isLog is sent as diagnostics under the dyninfo field.
    val data = if (attachment.isLog) {
        // The sent file name is fixed, whatever the file at uri is called.
        AppticsRequest.AppticsMultiPartFormData("logfile_compressed", "logfile.txt", "text/*", File(attachment.uri))
    } else {
        AppticsRequest.AppticsMultiPartFormData("dyninfo_compressed", "dyninfo.txt", "text/*", File(attachment.uri))
    }
    // Headers match image attachments; only the form part differs.
    val request = AppticsHttpService.createRequest(
        "Bearer $token", deviceInfo.deviceId, deviceInfo.appVersionId, entity.id,
        currentAppVersion(), currentTimeZone(), data, deviceInfo.frameworkId, deviceInfo.platform
    )
    return network.send(request, isFeedback = false)
}
