/*
 * Flushes Apptics data on a timer while debug mode is on. startSync launches a coroutine on the IO
 * dispatcher that collects timerFlow and calls Apptics.flush() on each tick, and stopSync cancels
 * that job. syncJob is the state the two share.
 */
package com.zoho.apptics.core

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.common.Apptics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

internal class DebugViewImpl : DebugView {
    private var syncJob: Job? = null

    // Ticks every 15 seconds for as long as the collecting coroutine stays active.
    private val timerFlow = flow<Unit> {
        // The first tick comes only after 15 seconds, so starting sync does not flush at once.
        delay(15.seconds)
        while (true) {
            if (currentCoroutineContext().isActive) {
                emit(Unit)
            }
            else {
                break
            }
            delay(15.seconds)
        }
    }

    override fun startSync() {
        if (!AppticsModule.debugMode) {
            DebugLogger.logDebug("Apptics DebugView not enabled.")
            return
        }
        syncJob = CoroutineScope(Dispatchers.IO).launch {
            DebugLogger.logDebug("Apptics DebugView enabled")
            // With collectLatest, a tick that arrives while the previous block is still running
            // cancels that block at its next suspension point.
            timerFlow.collectLatest {
                DebugLogger.logDebug("Apptics DebugView Sync started")
                Apptics.flush()
            }
        }
    }

    override fun stopSync() {
        DebugLogger.logDebug("Apptics DebugView Sync cancelled")
        syncJob?.cancel()
        syncJob = null
    }
}
