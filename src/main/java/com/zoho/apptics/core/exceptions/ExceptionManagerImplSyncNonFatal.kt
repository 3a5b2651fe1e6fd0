/*
 * Runs the non-fatal batch sync only when error tracking is enabled, guarded by its own mutex,
 * separate from the crash one.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import kotlinx.coroutines.sync.withLock

private suspend fun ExceptionManagerImpl.syncNonFatal() {
    if (!AppticsModule.isErrorTrackingEnabled()) {
        DebugLogger.logDebug("AppticsCrashTracker - The pricing tag is: ${AppticsModule.isErrorTrackingEnabled()}.") //No I18N
        return
    }
    // Returns at once, rather than suspending behind a sync already in progress.
    if (nonFatalSyncMutex.isLocked) {
        DebugLogger.logDebug("AppticsCrashTracker - The non fatal sync mutex was locked.") //No I18N
        return
    }
    nonFatalSyncMutex.withLock {
        syncNonFatalByBatches()
    }
}
