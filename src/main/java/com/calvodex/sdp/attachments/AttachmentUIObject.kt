/*
 * Holds a picked file as its uri, name, size and multipart part, plus the server model once one
 * exists. It converts to an AttachmentModel for display.
 */
package com.calvodex.sdp.attachments

import android.content.Context
import android.net.Uri
import androidx.annotation.Keep
import com.calvodex.sdp.base.model.SDPUDfItem
import app.sdp.common.ProductUtils
import app.support.EmailValidator
import app.support.FileUtils
import okhttp3.MultipartBody

@Keep
data class AttachmentUIObject(
    var uri : Uri? = null,
    var fileName: String?,
    var fileSize: String? = null,
    var part : MultipartBody.Part? = null,
    var dataAfterUploading: AttachmentModel? = null
)
{
    /**
     * Builds a local model only when ProductUtils finds dataAfterUploading null or empty. A blank
     * name falls back to the uri's file name, then to "". A blank size falls back to the uri's
     * size, then to "0". For example, with no uri and no size, "0" is formatted by formatSize(0).
     */
    fun toAttachmentModel(context: Context):AttachmentModel{
        if (ProductUtils.isNullOrEmpty(dataAfterUploading)){
            val filename = if(fileName.isNullOrBlank())uri?.let{ FileUtils.getFileName(context, it)} ?: ""
                else fileName!!
            val fileSize = if(fileSize.isNullOrBlank())uri?.let{FileUtils.getFileSize(context, it)}?.toString() ?: "0"
                else fileSize!!

            // Id and content url use the uri path, or the file name when there is no uri
            return  AttachmentModel(
                id = uri?.path ?: filename,
                name = filename,
                size = SDPUDfItem(EmailValidator.formatSize(fileSize.toLongOrNull()), fileSize),
                contentUrl = (uri?.path ?: filename)
            )
        }
        // Otherwise the stored model is returned unchanged.
        return dataAfterUploading!!
    }
}
