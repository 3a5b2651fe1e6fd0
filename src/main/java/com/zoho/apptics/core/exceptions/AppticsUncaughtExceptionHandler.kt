/*
 * Makes itself the JVM default uncaught-exception handler when constructed, then handles each
 * crash by running the registered callbacks under a mutex and passing the error to the earlier
 * handler or killing the process.
 */
package com.zoho.apptics.core.exceptions

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AppticsUncaughtExceptionHandler(
    private val previousHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    init {
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    val callbacks = ArrayList<AppticsCrashCallback>()
    private val mutex = Mutex()

    override fun uncaughtException(thread: Thread, error: Throwable) {
        runBlocking {
            // A crash is already being handled; skip re-entrant handling.
            if (mutex.isLocked) return@runBlocking

            // Callbacks run and the handoff happens while the lock is held.
            mutex.withLock {
                for (callback in callbacks) {
                    callback.onCrash(error)
                }

                // A previous handler of this same type is skipped rather than chained. In that
                // case, or with none, the process is killed.
                if (previousHandler != null && previousHandler !is AppticsUncaughtExceptionHandler) {
                    previousHandler.uncaughtException(thread, error)
                } else {
                    android.os.Process.killProcess(android.os.Process.myPid())
                }
            }
        }
    }

}
