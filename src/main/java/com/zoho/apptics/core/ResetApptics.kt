package com.zoho.apptics.core

interface ResetApptics {
    suspend fun reset()
    suspend fun resetIfDCSwitched()
}
