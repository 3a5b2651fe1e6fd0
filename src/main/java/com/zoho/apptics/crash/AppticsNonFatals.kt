package com.zoho.apptics.crash

import com.zoho.apptics.DebugLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Handled exceptions: stored like crashes, but sent right away. */
object AppticsNonFatals {

    @JvmStatic
    fun recordException(throwable: Throwable) {
        recordException(throwable, null)
    }

    @JvmStatic
    fun recordException(throwable: Throwable, customProperties: org.json.JSONObject?) {
        runCatching {
            val json = StackTrace.buildCrashJson(throwable, customProperties)
            CoroutineScope(Dispatchers.IO).launch {
                runCatching {
                    // logException stores the report in the background; the upload follows once it is in.
                    AppticsCrashTracker.exceptionManager.logException(json)
                    delay(500)
                    AppticsCrashTracker.exceptionManager.uploadExceptions()
                }.onFailure { DebugLogger.logError("AppticsNonFatals", it) }
            }
        }.onFailure { DebugLogger.logError("AppticsNonFatals", it) }
    }
}
