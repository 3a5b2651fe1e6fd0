/*
 * Wires the shake-feedback objects together as lazily created singletons: the shake detector, a
 * manager built from the module context and that detector, and an app lifecycle object built on
 * the manager. The first read of feedbackLifeCycle creates the manager, which in turn creates the
 * detector. Each object is built only once.
 */
package com.zoho.apptics.feedback.di;

import android.content.Context;

import com.zoho.apptics.feedback.AppticsFeedback;
import com.zoho.apptics.feedback.FeedbackAppLifeCycle;
import com.zoho.apptics.feedback.IZAShakeDetector;
import com.zoho.apptics.feedback.IZAShakeFeedbackManager;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AppticsFeedbackGraph {
    public static final AppticsFeedbackGraph instance = new AppticsFeedbackGraph();
    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still build only one
     * instance.
     */
    public static final Lazy shakeDetector = LazyKt.lazy(() -> new IZAShakeDetector());
    public static final Lazy feedbackLifeCycle = LazyKt.lazy(() -> {
        AppticsFeedbackGraph.instance.getClass();
        IZAShakeFeedbackManager manager = (IZAShakeFeedbackManager) AppticsFeedbackGraph.shakeFeedbackManager.getValue();
        return new FeedbackAppLifeCycle(manager);
    });
    public static final Lazy shakeFeedbackManager = LazyKt.lazy(() -> {
        Context context = AppticsFeedback.module.getContext();
        AppticsFeedbackGraph.instance.getClass();
        IZAShakeDetector detector = (IZAShakeDetector) AppticsFeedbackGraph.shakeDetector.getValue();
        return new IZAShakeFeedbackManager(context, detector);
    });

    private AppticsFeedbackGraph() {
    }
}
