/*
 * Runs the crash batch sync only when error tracking is enabled, holding the crash mutex for the
 * whole batch run.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import kotlinx.coroutines.sync.withLock

private suspend fun ExceptionManagerImpl.syncCrash() {
    if (!AppticsModule.isErrorTrackingEnabled()) {
        DebugLogger.logDebug("AppticsCrashTracker - The pricing tag is: ${AppticsModule.isErrorTrackingEnabled()}.") //No I18N
        return
    }
    // Returns at once, rather than suspending behind a sync already in progress.
    if (crashSyncMutex.isLocked) {
        DebugLogger.logDebug("AppticsCrashTracker - The crash sync mutex was locked.") //No I18N
        return
    }
    crashSyncMutex.withLock {
        syncCrashesByBatches()
    }
}
