/*
 * Uploads a stored log or diagnostics attachment for a feedback as compressed text form data,
 * choosing the field and file name from the attachment's flag, and returns the network response.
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

internal suspend fun sendLogAttachment(
    network: AppticsNetwork, token: String, deviceInfo: AppticsDeviceInfo,
    attachment: AttachmentEntity, entity: FeedbackEntity): AppticsResponse {
    // Anything not flagged isLogFile is sent as diagnostics under the dyninfo field.
    val data = if (attachment.isLogFile) {
        // fileUri is used directly as a file path, not parsed as a URI.
        AppticsMultiPartFormData("logfile_compressed", "logfile.txt", "text/*", File(attachment.fileUri))
    } else {
        AppticsMultiPartFormData("dyninfo_compressed", "dyninfo.txt", "text/*", File(attachment.fileUri))
    }
    // The request arguments match the image upload; only the form data differs.
    val request = AppticsHttpService.createRequest(
        "Bearer $token", deviceInfo.deviceId, deviceInfo.appVersionId, entity.feedbackId,
        deviceInfo.appVersionId, currentTimeZone(), data, deviceInfo.frameworkId, platform()
    )
    // shortTimeOut is false here, the same as for image uploads.
    return network.callWith(request, false)
}
