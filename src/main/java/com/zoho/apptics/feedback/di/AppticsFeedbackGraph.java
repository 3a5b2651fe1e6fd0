package com.zoho.apptics.feedback.di;

import android.content.Context;

import app.support.l7;

import com.zoho.apptics.feedback.AppticsFeedback;
import com.zoho.apptics.feedback.FeedbackAppLifeCycle;
import com.zoho.apptics.feedback.IZAShakeDetector;
import com.zoho.apptics.feedback.IZAShakeFeedbackManager;

import j6.k_2;

/**
 * Holds one shared shake detector, one shake feedback manager and one app lifecycle for the
 * feedback module.
 */
public final class AppticsFeedbackGraph {
    public static final AppticsFeedbackGraph instance = new AppticsFeedbackGraph();
    public static final k_2 shakeDetector = l7.b(() -> new IZAShakeDetector());
    public static final k_2 feedbackLifeCycle = l7.b(() -> {
        AppticsFeedbackGraph.instance.getClass();
        // The lifecycle is built on the same manager that shakeFeedbackManager returns, and that
        // manager uses the shared detector.
        IZAShakeFeedbackManager manager = (IZAShakeFeedbackManager) AppticsFeedbackGraph.shakeFeedbackManager.getValue();
        return new FeedbackAppLifeCycle(manager);
    });
    public static final k_2 shakeFeedbackManager = l7.b(() -> {
        AppticsFeedback.companion.getClass();
        Context context = AppticsFeedback.instance.getContext();
        AppticsFeedbackGraph.instance.getClass();
        IZAShakeDetector detector = (IZAShakeDetector) AppticsFeedbackGraph.shakeDetector.getValue();
        return new IZAShakeFeedbackManager(context, detector);
    });

    private AppticsFeedbackGraph() {
    }
}
