/*
 * Pairs the collected error summaries with the added attachments, using two mutable ArrayLists.
 */
package com.calvodex.sdp.attachments

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class UploadAttachmentsSummary(val errorSummary : ArrayList<ErrorSummary>,
                                    val addedAttachments : ArrayList<AttachmentModel>)
