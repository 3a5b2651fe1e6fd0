package com.zoho.apptics.core.network

interface AppticsNetwork {
    suspend fun callWith(request: AppticsRequest, shortTimeOut: Boolean): AppticsResponse
}
