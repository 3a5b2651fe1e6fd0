package com.zoho.apptics.core.exceptions;

import java.util.ArrayList;
import java.util.List;

import coroutine.context.c_2;

import app.coroutines.internal.g_2;

/**
 * Data access for non-fatal exception records. Every method returns Object and takes a
 * continuation, except processNonFatals and updateNonFatalsAt.
 */
public interface NonFatalDao {
   Object markSynced(List ids, long timestamp, c_2 continuation);

   Object getAllNonFatals(c_2 continuation);

   Object countFailed(int limit, c_2 continuation);

   Object updateNonFatals(List list, c_2 continuation);

   Object insertNonFatals(List list, c_2 continuation);

   Object deleteByTimestamp(long timestamp, c_2 continuation);

   Object insertStats(NonFatalStats stats, c_2 continuation);

   Object removeNonFatals(List list, c_2 continuation);

   Object getPendingCount(c_2 continuation);

   Object getByTimestamp(long timestamp, c_2 continuation);

   Object deleteNonFatals(List list, c_2 continuation);

   ArrayList processNonFatals(ArrayList list);

   void updateNonFatalsAt(List list, long timestamp);

   /**
    * Takes a g_2 continuation, unlike the other continuation methods here, which take c_2.
    */
   Object updateRetryInfo(int rowId, int retryCount, int limit, long timestamp, g_2 continuation);
}
