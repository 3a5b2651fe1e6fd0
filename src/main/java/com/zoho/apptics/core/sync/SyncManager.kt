package com.zoho.apptics.core.sync

interface SyncManager {
    /** True when nothing is left to send. */
    suspend fun doSync(): Boolean
}
