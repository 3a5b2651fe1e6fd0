/*
 * Background WorkManager job that reads a feedback row id from its input data and returns the
 * result of the feedback manager's fetchFeedback for that id.
 */
package com.zoho.apptics.feedback;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.zoho.apptics.core.feedback.IZAFeedbackManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendFeedbackWorker extends CoroutineWorker {
    public final WorkerParameters workerParams;
    public final Lazy feedbackManager;

    public SendFeedbackWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.workerParams = workerParams;
        // Resolved on the first doWork call, through AppticsFeedback.module.
        feedbackManager = LazyKt.lazy(SendFeedbackWorker$feedbackManager$2.INSTANCE);
    }

    @Override
    public final Object doWork(Continuation continuation) {
        Data inputData = workerParams.getInputData();
        Object value = inputData.getKeyValueMap().get(AppticsFeedback.FEEDBACK_ROW_ID_KEY);
        // A missing key or a value that is not an Integer, such as one stored as a Long, becomes
        // -1, which is still passed on to fetchFeedback.
        int rowId = value instanceof Integer ? ((Integer) value).intValue() : -1;
        return ((IZAFeedbackManager) feedbackManager.getValue()).fetchFeedback(rowId, (ContinuationImpl) continuation);
    }
}
