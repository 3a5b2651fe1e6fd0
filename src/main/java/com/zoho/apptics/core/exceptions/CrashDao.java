/*
 * Declares the suspend-style data access contract for CrashStats rows. Each method takes a Kotlin
 * Continuation and returns Object, which is how a Kotlin suspend function looks from Java.
 * CrashDao_Impl implements every method by handing a Callable to CoroutinesRoom, so a caller
 * suspends until its insert, update, delete or query finishes.
 */
package com.zoho.apptics.core.exceptions;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;



public interface CrashDao {

    Object insertCrashStats(CrashStats crashStats, Continuation<? super Long> $completion);

    Object updateCrashStats(List<CrashStats> crashStats, Continuation<? super Unit> $completion);

    Object countCrashStats(Continuation<? super Integer> $completion);

    Object deleteByRowIds(List<Integer> rowIds, Continuation<? super Unit> $completion);

    Object incrementSyncFailedCounter(List<Integer> rowIds, Continuation<? super Unit> $completion);

    Object getExceptionGroups(Continuation<? super List<ExceptionGroups>> $completion);

    Object deleteSyncFailedAtLeast(int count, Continuation<? super Unit> $completion);

    Object getCrashStatsByRowIds(List<Integer> id, Continuation<? super List<CrashStats>> $completion);

    /**
     * The implementation writes firstAttemptTimestamp into lastAttemptTimestamp and lowers
     * retryCount by one, never below 0.
     */
    Object decrementRetryCount(List<Integer> rowIds, long firstAttemptTimestamp, Continuation<? super Unit> $completion);

    // Returns the first row of the same device, user and first attempt after nextId, or null.
    Object findFirstMatch(int deviceRowId, int userId, int nextId, long firstAttemptTimestamp, Continuation<? super CrashStats> $completion);


    Object updateLastAttemptTimestamp(List<Integer> rowIds, long firstAttemptTimestamp, Continuation<? super Unit> $completion);


    Object deleteSessionsBefore(long sessionStartTime, Continuation<? super Unit> $completion);

    Object deleteRetryExhausted(Continuation<? super Unit> $completion);
}
