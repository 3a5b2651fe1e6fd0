/*
 * Serializable error entry with a required title and an optional message.
 */
package com.calvodex.sdp.attachments

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ErrorSummary(val title : String,
                        val message : String? = null) : Serializable
