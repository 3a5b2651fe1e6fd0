/*
 * Gson model holding a release template's layouts; null when absent.
 */
package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TemplateData(@SerializedName("layouts")var layouts: List<Layout>? = null)
