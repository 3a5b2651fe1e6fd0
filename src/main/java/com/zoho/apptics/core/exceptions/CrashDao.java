package com.zoho.apptics.core.exceptions;

import java.util.List;

import coroutine.context.c_2;

import app.coroutines.internal.g_2;

/**
 * Lists of row ids go into an IN clause, with one bound argument per element. A duplicate id still
 * matches its row only once.
 */
public interface CrashDao {

    Object insertCrashStats(CrashStats crashStats, c_2 $completion);

    Object updateCrashStats(List<CrashStats> crashStats, c_2 $completion);

    Object countCrashStats(c_2 $completion);

    Object deleteByRowIds(List<Integer> rowIds, c_2 $completion);

    Object incrementSyncFailedCounter(List<Integer> rowIds, c_2 $completion);

    Object getExceptionGroups(c_2 $completion);

    Object deleteSyncFailedAtLeast(int count, c_2 $completion);

    Object getCrashStatsByRowIds(List<Integer> id, c_2 $completion);

    /**
     * The timestamp argument is stored in lastAttemptTimestamp of each listed row. retryCount
     * drops by one but never below 0.
     */
    Object decrementRetryCount(List<Integer> rowIds, long firstAttemptTimestamp, c_2 $completion);

    // Returns the first row of the same device, user and first attempt after nextId, or null.
    Object findFirstMatch(int deviceRowId, int userId, int nextId, long firstAttemptTimestamp, g_2 $completion);


    Object updateLastAttemptTimestamp(List<Integer> rowIds, long firstAttemptTimestamp, c_2 $completion);


    /**
     * Rows whose sessionStartTime is 0 are kept whatever the cutoff.
     */
    Object deleteSessionsBefore(long sessionStartTime, c_2 $completion);

    Object deleteRetryExhausted(c_2 $completion);
}
