package com.zoho.apptics.crash

import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.exceptions.AppticsCrashCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AppticsCrashListener: AppticsCrashCallback {

    override suspend fun onCrash(e: Throwable) {
        withContext(Dispatchers.IO) { 
            // Failures are swallowed so the crash callback never throws again.
            runCatching {
                try {
                    // This is looked up by name, so there is no compile-time React Native
                    // dependency. Those exceptions are neither saved nor synced.
                    if (Class.forName("com.facebook.react.common.JavascriptException").isInstance(e)) {
                        return@withContext
                    }
                } catch (ignore: ClassNotFoundException) {
                    // If the class is not found (no React Native dependency), skip the JavaScript exception check
                }

                val stackTraceJson = StackTrace.buildCrashJson(e, null)

                AppticsCrashTracker.exceptionManager.saveException(stackTraceJson, false, false, false)
            }.onFailure {
                // Saving failed, so no sync is scheduled
                return@withContext
            }
            //sync to server
            runCatching {
                // A scheduling failure is swallowed too. The saved crash stays stored.
                AppticsModule.scheduleStatsSync()
            }
        }
    }
}
