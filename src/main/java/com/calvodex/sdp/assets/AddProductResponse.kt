package com.calvodex.sdp.assets

import F4.b_2

import androidx.annotation.Keep

import com.calvodex.sdp.base.model.SDPItem
import com.calvodex.sdp.base.model.SDPResponseStatus

@Keep
data class AddProductResponse(
    @b_2("product")
    val product: SDPItem?,
    @b_2("response_status")
    val responseStatus: SDPResponseStatus?
)
