/*
 * Gson model for a single notification or reply template with its recipients, plus a list of
 * response statuses. The template is accepted under any of three JSON keys, so more than one
 * response shape parses into the same class.
 */
package com.calvodex.sdp.base.model

import android.text.Spanned
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Both properties default to null, so either may be absent after parsing.
 */
@Keep
data class ReplyTemplateInitialDataModel(
    @SerializedName("notification_templates", alternate = ["notification", "reply_templates"])
    var notification: Notification? = null,
    @SerializedName("response_status") var responseStatus: List<SDPResponseStatus>? = null

) {
    /**
     * The form Java callers use for the default arguments: bit 1 or 2 of [mask] leaves
     * notification or responseStatus at its default (null).
     */
    constructor(notification: Notification?, responseStatus: List<SDPResponseStatus>?, mask: Int, marker: Any?) : this(
        if (mask and 1 != 0) null else notification,
        if (mask and 2 != 0) null else responseStatus,
    )

    /**
     * Unlike the other fields, descriptionHTML has no JSON name of its own and is typed as
     * Spanned, which is formatted Android text.
     */
    @Keep
    data class Notification(
        @SerializedName("id") var id: String,
        @SerializedName("description") var description: String,
        @SerializedName("subject") var subject: String,
        @SerializedName("type") var type: String,
        @SerializedName("to") var to: List<EmailId>?,
        @SerializedName("cc") var cc: List<EmailId>?,
        @SerializedName("bcc") var bcc: List<EmailId>?,
        var descriptionHTML: Spanned?
    )

    /**
     * Wraps one address read from the JSON key email_id.
     */
    @Keep
    data class EmailId(@SerializedName("email_id") var emailId: String

    )
}
