/*
 * Declares the suspending data operations on PNStats rows: insert, read the latest rows, delete by
 * id list, age or failure count, and raise failure counts; from Java each takes a Continuation and
 * returns Object.
 */
package com.zoho.apptics.pns;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PNStatsDao {
    Object deleteOlderThan(long timeStamp, Continuation<? super Unit> continuation);

    Object deleteSyncFailedAtLeast(int syncFailedCounter, Continuation<? super Unit> continuation);

    Object getRecentStats(Continuation<? super List<PNStats>> continuation);

    Object incrementSyncFailedCounter(List<Integer> rowIds, Continuation<? super Unit> continuation);

    Object deleteStats(List<Integer> rowIds, Continuation<? super Unit> continuation);

    Object insertStats(PNStats stats, Continuation<? super Unit> continuation);
}
