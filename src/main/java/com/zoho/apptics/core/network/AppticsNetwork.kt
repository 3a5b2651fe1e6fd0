package com.zoho.apptics.core.network

interface AppticsNetwork {
    suspend fun callWith(request: AppticsRequest, shortTimeOut: Boolean): AppticsResponse

    /** The body is compressed by the caller when it is (compressRequest false). */
    suspend fun send(request: AppticsRequest, compressRequest: Boolean): AppticsResponse = callWith(request, false)
}
