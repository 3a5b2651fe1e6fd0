/*
 * Reads and sets the device tracking status, marks it dirty, and syncs it through a suspending
 * call.
 */
package com.zoho.apptics.core.device

interface AppticsDeviceTrackingState {
    fun getDeviceTrackingStatus(): Int
    fun isDeviceTrackingOptedOut(): Boolean
    fun isDeviceTrackingOptedIn(): Boolean
    fun isDeviceTrackingEnabled(): Boolean
    fun setDeviceTrackingStatus(status: Int)
    fun setTrackingStatusDirty(isDirty: Boolean)
    suspend fun syncDeviceTrackingState()
}
