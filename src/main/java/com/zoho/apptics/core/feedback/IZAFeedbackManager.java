/*
 * Declares feedback operations: initialize and removeFeedback return directly, while the submit,
 * sync and fetch methods are compiled Kotlin suspend functions returning Object.
 */
package com.zoho.apptics.core.feedback;

import android.content.Context;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

/**
 * Feedback operations; the suspending ones take the caller's continuation last.
 */
public interface IZAFeedbackManager {
   public void initialize(Context context);

   public void removeFeedback(int rowId);

   public Object submitFeedbackWithLogs(String title, String description, String user, String email, StringBuilder deviceInfo, StringBuilder logs, ArrayList<String> filePaths, Continuation<? super Object> continuation);

   /**
    * Its continuation resumes with an Integer, whereas submitFeedbackWithLogs takes the same
    * arguments and resumes with Object.
    */
   public Object submitFeedback(String title, String description, String user, String email, StringBuilder deviceInfo, StringBuilder logs, ArrayList<String> filePaths, Continuation<? super Integer> continuation);

   public Object syncFeedbacks(Continuation<? super Object> continuation);

   public Object fetchFeedback(int rowId, Continuation<? super Object> continuation);

   /**
    * Holds no members.
    */
   public static final class DefaultImpls {
   }
}
