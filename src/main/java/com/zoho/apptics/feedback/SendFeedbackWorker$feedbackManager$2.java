/*
 * Factory for SendFeedbackWorker's lazy feedbackManager: invoke fetches the feedback manager from
 * AppticsFeedback.module at first use, not when the worker is constructed.
 */
package com.zoho.apptics.feedback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SendFeedbackWorker$feedbackManager$2 extends Lambda implements Function0 {
    public static final SendFeedbackWorker$feedbackManager$2 INSTANCE = new SendFeedbackWorker$feedbackManager$2();

    public SendFeedbackWorker$feedbackManager$2() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AppticsFeedback.module.getFeedbackManager();
    }
}
