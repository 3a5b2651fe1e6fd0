package com.zoho.apptics.core.exceptions;

import org.json.JSONObject;

import app.coroutines.internal.c_2;
import app.coroutines.internal.g_2;

/**
 * Contract for storing, syncing, uploading and clearing exception records. Methods that return
 * Object take a continuation as their last argument.
 */
public interface ExceptionManager {
   public Object fetchExceptions(c_2 continuation);

   public void logException(JSONObject json);

   public Object saveException(JSONObject json, boolean fatal, boolean handled, boolean immediate, c_2 continuation);

   public Object syncExceptions(g_2 continuation);

   public void clearExceptions();

   public Object uploadExceptions(g_2 continuation);
}
