/*
 * Declares storage operations for non-fatal exception statistics: inserting and updating records,
 * reading them by id or timestamp, tracking failed syncs and attempt times, and deleting them.
 */
package com.zoho.apptics.core.exceptions;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;



/**
 * Data access for non-fatal exception records. Every method returns Object and takes a
 * continuation, except selectByIds and markAttempted.
 */
public interface NonFatalDao {
   Object insertStats(NonFatalStats stats, Continuation<? super Unit> continuation);

   Object updateNonFatals(List<NonFatalStats> list, Continuation<? super Unit> continuation);

   Object getAllNonFatals(Continuation<? super Unit> continuation);

   Object countFailed(int limit, Continuation<? super Unit> continuation);

   /**
    * Its continuation resumes with a List<Integer>, the same element type that the list arguments
    * of the update and delete methods take.
    */
   Object getByTimestamp(long timestamp, Continuation<? super List<Integer>> continuation);

   Object removeNonFatals(List<Integer> list, Continuation<? super Unit> continuation);

   Object incrementSyncFailedCounter(List<Integer> list, Continuation<? super Unit> continuation);

   Object updateLastAttemptTimestamp(List<Integer> list, long timestamp, Continuation<? super Unit> continuation);

   /**
    * Resumes with a NonFatalStats rather than Unit; the three row ids are ints and the timestamp
    * is a long.
    */
   Object updateRetryInfo(int deviceRowId, int userRowId, int firstRecordRowId, long firstAttemptTimestamp, Continuation<? super NonFatalStats> continuation);

   /**
    * Resumes with a List of ExceptionGroups, not a number.
    */
   Object getPendingCount(Continuation<? super List<ExceptionGroups>> continuation);

   ArrayList<NonFatalStats> selectByIds(ArrayList<Integer> list);

   void markAttempted(List<Integer> list, long timestamp);

   Object deleteByTimestamp(long timestamp, Continuation<? super Unit> continuation);

   Object deleteNonFatals(List<Integer> list, Continuation<? super Unit> continuation);
}
