package com.zoho.apptics.core.exceptions;

import java.util.List;

import kotlin.coroutines.Continuation;



/**
 * Lists of row ids go into an IN clause, with one bound argument per element. A duplicate id still
 * matches its row only once.
 */
public interface CrashDao {

    Object insertCrashStats(CrashStats crashStats, Continuation $completion);

    Object updateCrashStats(List<CrashStats> crashStats, Continuation $completion);

    Object countCrashStats(Continuation $completion);

    Object deleteByRowIds(List<Integer> rowIds, Continuation $completion);

    Object incrementSyncFailedCounter(List<Integer> rowIds, Continuation $completion);

    Object getExceptionGroups(Continuation $completion);

    Object deleteSyncFailedAtLeast(int count, Continuation $completion);

    Object getCrashStatsByRowIds(List<Integer> id, Continuation $completion);

    /**
     * The timestamp argument is stored in lastAttemptTimestamp of each listed row. retryCount
     * drops by one but never below 0.
     */
    Object decrementRetryCount(List<Integer> rowIds, long firstAttemptTimestamp, Continuation $completion);

    // Returns the first row of the same device, user and first attempt after nextId, or null.
    Object findFirstMatch(int deviceRowId, int userId, int nextId, long firstAttemptTimestamp, Continuation $completion);


    Object updateLastAttemptTimestamp(List<Integer> rowIds, long firstAttemptTimestamp, Continuation $completion);


    /**
     * Rows whose sessionStartTime is 0 are kept whatever the cutoff.
     */
    Object deleteSessionsBefore(long sessionStartTime, Continuation $completion);

    Object deleteRetryExhausted(Continuation $completion);
}
