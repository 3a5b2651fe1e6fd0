/*
 * Keeps the device tracking status as an integer in SharedPreferences and reports it to the
 * server. setDeviceTrackingStatus stores a new value, raises a dirty flag in the same preferences
 * and notifies the notification service manager if one is set. syncDeviceTrackingState later sends
 * the stored status to the updateconsent endpoint. It clears the flag only when the request
 * succeeds, so a skipped or failed sync leaves the change for a later call.
 */
package com.zoho.apptics.core.device

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.getPortalId
import com.zoho.apptics.core.getProjectId
import com.zoho.apptics.core.isNetworkConnected
import com.zoho.apptics.core.network.AppticsRequest
import com.zoho.apptics.pns.NotificationServiceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class AppticsDeviceTrackingStateImpl(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val appticsDB: AppticsDBWrapper
) : AppticsDeviceTrackingState {

    /**
     * Assigned from outside after construction; while it is null, status changes are stored
     * without any notification.
     */
    var notificationServiceManager: NotificationServiceManager? = null

    private val semaphore = Mutex()

    override fun getDeviceTrackingStatus(): Int {
        // -2 is returned when no status has been stored; it is in none of the sets below, so all
        // three queries answer false.
        return preferences.getInt(DEVICE_TRACKING_STATUS_KEY, -2)
    }

    override fun isDeviceTrackingOptedOut(): Boolean {
        // The three queries use overlapping sets: 4 counts as opted out, opted in and enabled, and
        // 6 as both opted out and opted in.
        return when (getDeviceTrackingStatus()) {
            4,
            5,
            6 -> true
            else -> false
        }
    }

    override fun isDeviceTrackingOptedIn(): Boolean {
        return when (getDeviceTrackingStatus()) {
            4,
            1,
            6,
            3 -> true
            else -> false
        }
    }

    override fun isDeviceTrackingEnabled(): Boolean {
        return when (getDeviceTrackingStatus()) {
            4,
            1,
            5,
            2 -> true
            else -> false
        }
    }

    override fun setDeviceTrackingStatus(status: Int) {
        // Compares against the raw argument, so repeating the stored value writes nothing and
        // leaves the dirty flag and listener untouched.
        if (preferences.getInt(DEVICE_TRACKING_STATUS_KEY, -2) != status) {
            var newStatus = status

            // With orientation code 0, statuses 4, 5 and 6 are stored as 1, 2 and 3.
            if (AppticsModule.orientationCode == 0) {
                // For example, status 5 is stored as 2, which isDeviceTrackingEnabled still
                // reports as enabled but isDeviceTrackingOptedOut does not.
                newStatus = when (status) {
                    4 -> 1
                    5 -> 2
                    6 -> 3
                    else -> status
                }
            }

            preferences.edit().putInt(DEVICE_TRACKING_STATUS_KEY, newStatus).apply()
            setTrackingStatusDirty(true)

            this.notificationServiceManager?.onStateChange()
        }
    }

    override fun setTrackingStatusDirty(isDirty : Boolean) {
        preferences.edit().putBoolean(IS_TRACKING_STATUS_DIRTY,isDirty).apply()
    }

    override suspend fun syncDeviceTrackingState() {
        // Skip when a sync is already running.
        if (!semaphore.isLocked) {
            semaphore.withLock {
                if (this.preferences.getBoolean(IS_TRACKING_STATUS_DIRTY, false)) {
                    // Without a network the dirty flag stays set for a later call.
                    if (context.isNetworkConnected()) {

                        withContext(Dispatchers.IO) {

                            AppticsCoreGraph.getDeviceManager().syncDevice(0)
                            // With no current device info the block ends early and the status
                            // stays dirty.
                            val deviceInfo = AppticsCoreGraph.getDeviceManager().getCurrentDeviceInfo() ?: return@withContext

                            val result= AppticsCoreGraph.getAuthProtocol().makeNetworkRequestWithAuth(deviceInfo.productId, -1) { network, token, deviceEntity, _ ->

                                val headers = hashMapOf("Authorization" to "Bearer $token",
                                    "mapid" to deviceEntity.mapId)
                                headers["apid"] = deviceEntity.apid

                                val queryParams = hashMapOf("appversionid" to deviceEntity.appVersionId,
                                    "frameworkid" to deviceEntity.frameworkId)
                                queryParams["deviceid"] = deviceEntity.deviceId
                                // The status is read when the request is built, so it sends the
                                // latest stored value.
                                queryParams["devicestatus"] = getDeviceTrackingStatus().toString()

                                val builder = AppticsRequest.Builder("/sdk/v1/${getPortalId()}/${getProjectId()}/device/updateconsent")
                                builder.headers = headers
                                builder.queryParams = queryParams
                                val req = builder.build()

                                network.callWith(req, false)
                            }

                            // Failed requests keep the flag set.
                            if (result.isSuccess)
                                setTrackingStatusDirty(false)
                        }

                    }
                }
            }
        }
    }

    companion object {
        const val DEVICE_TRACKING_STATUS_KEY = "deviceTrackingStatus"
        const val IS_TRACKING_STATUS_DIRTY = "isTrackingStatusDirty"
    }

}
