package com.zoho.apptics.core

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zoho.apptics.core.di.AppticsCoreGraph

/**
 * The `AppticsStatsSync` job scheduleStatsSync() enqueues: one full sync, retried (with the
 * job's backoff) while something is left to send.
 */
class StatsSyncWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        AppticsCoreGraph.appContext = applicationContext
        return if (AppticsCoreGraph.getSyncManager().doSync()) Result.success() else Result.retry()
    }
}
