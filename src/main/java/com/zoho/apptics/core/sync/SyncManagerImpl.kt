/*
 * Runs one background sync pass on the IO dispatcher. If the device reports a network connection,
 * it fetches module updates, syncs engagements, uploads and then syncs exceptions, uploads logs,
 * runs the two notification-id calls and syncs device tracking state, in that order. If there is
 * no connection, it does nothing and returns false.
 */
package com.zoho.apptics.core.sync

import android.content.SharedPreferences
import com.zoho.apptics.core.device.AppticsDeviceTrackingStateImpl
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.exceptions.ExceptionManager
import com.zoho.apptics.core.isNetworkConnected
import com.zoho.apptics.core.moduleupdates.AppticsModuleUpdates
import com.zoho.apptics.core.remotelogging.RemoteLogsManager
import com.zoho.apptics.pns.ZANotificationIdReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SyncManagerImpl(
    preferences: SharedPreferences,
    private val deviceTrackingState: AppticsDeviceTrackingStateImpl,
    private val exceptionManager: ExceptionManager,
    private val engagementManager: EngagementManager,
    private val logsManager: RemoteLogsManager,
    private val appticsModuleUpdates: AppticsModuleUpdates,
    private val notificationRegistrar: ZANotificationIdReceiver,
) : SyncManager {

    /**
     * Every step runs whatever the earlier steps did, because no step's result is checked. The
     * return value comes only from the two checks made after all steps are done.
     */
    override suspend fun doSync(): Boolean {

        return withContext(Dispatchers.IO) {
            // The labelled return leaves the withContext block, so doSync returns false and no
            // step runs.
            if (!AppticsCoreGraph.appContext.isNetworkConnected()) return@withContext false

            // This runs before the numbered steps, so updates are fetched ahead of any engagement
            // or exception traffic.
            appticsModuleUpdates.fetchAndDispatchUpdates(false)

            // Step 1. Sync engagements
            engagementManager.syncEngagements(false)

            // Step 2. Try to upload exceptions
            exceptionManager.uploadExceptions()

            // Step 3. sync exception
            exceptionManager.syncExceptions()

            //Step 4: Upload Logs
            logsManager.uploadLogs()

            notificationRegistrar.onNotificationIdReceived()

            // This runs after onNotificationIdReceived in every pass, so that call never sees this
            // pass's fetch.
            notificationRegistrar.fetchNotificationId()

            //Step 5: Sync device tracking
            deviceTrackingState.syncDeviceTrackingState()

            // True only when no engagements are pending and fetchExceptions() reports false
            return@withContext !engagementManager.isEngagementDataAvailable() && !exceptionManager.fetchExceptions()
        }

    }


}
