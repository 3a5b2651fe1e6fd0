/*
 * Defines exception handling operations; fetch, save, sync and upload are compiled Kotlin suspend
 * functions that return Object and take a continuation last, while logException and
 * clearExceptions return directly.
 */
package com.zoho.apptics.core.exceptions;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ExceptionManager {
   public Object fetchExceptions(Continuation<? super Boolean> continuation);

   public void logException(JSONObject json);

   public Object saveException(JSONObject json, boolean fatal, boolean handled, boolean immediate, Continuation<? super Unit> continuation);

   public Object syncExceptions(Continuation<? super Unit> continuation);

   public void clearExceptions();

   public Object uploadExceptions(Continuation<? super Unit> continuation);
}
