package com.zoho.apptics.core.feedback;

import android.content.Context;

import java.util.ArrayList;

import coroutine.context.c_2;

/**
 * Feedback operations. submitFeedbackWithLogs and fetchFeedback take a p6.c_2 continuation, while
 * submitFeedback and syncFeedbacks take the imported c_2.
 */
public interface IZAFeedbackManager {
   public void initialize(Context context);

   public void removeFeedback(int rowId);

   public Object submitFeedbackWithLogs(String title, String description, String user, String email, StringBuilder deviceInfo, StringBuilder logs, ArrayList filePaths, p6.c_2 continuation);

   public Object submitFeedback(String title, String description, String user, String email, StringBuilder deviceInfo, StringBuilder logs, ArrayList filePaths, c_2 continuation);

   public Object syncFeedbacks(c_2 continuation);

   public Object fetchFeedback(int rowId, p6.c_2 continuation);

   /**
    * Declares no members.
    */
   public static final class DefaultImpls {
   }
}
