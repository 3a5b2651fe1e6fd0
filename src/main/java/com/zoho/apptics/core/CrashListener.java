package com.zoho.apptics.core;

import com.zoho.apptics.core.engage.EngagementManager;
import com.zoho.apptics.core.exceptions.AppticsCrashCallback;
import com.zoho.apptics.core.lifecycle.AppLifeCycleEvents;
import com.zoho.apptics.core.lifecycle.LifeCycleDispatcher;

import j6.n_2;

import coroutine.context.c_2;

import o6.a_2;

import y6.i;

public final class CrashListener implements AppticsCrashCallback {
    public final EngagementManager engagementManager;
    public final LifeCycleDispatcher lifeCycleDispatcher;
    public final DebugView debugView;

    public CrashListener(EngagementManager engagementManager, LifeCycleDispatcher lifeCycleDispatcher, DebugView debugView) {
        i.e(engagementManager, "engagementManager");
        i.e(lifeCycleDispatcher, "lifeCycleDispatcher");
        i.e(debugView, "debugViewImpl");
        this.engagementManager = engagementManager;
        this.lifeCycleDispatcher = lifeCycleDispatcher;
        this.debugView = debugView;
    }

    @Override
    public Object onCrash(Throwable th, c_2 continuation) {
        this.lifeCycleDispatcher.getClass();
        LifeCycleDispatcher.dispatchAppEvent(AppLifeCycleEvents.ON_STOP);
        this.debugView.onAppCrash();
        Object result = this.engagementManager.handleCrash((p6.c_2) continuation);
        // A suspension marker is passed up so the caller suspends too. Any other result from
        // handleCrash is discarded and n_2.a returned in its place.
        return result == a_2.COROUTINE_SUSPENDED ? result : n_2.a;
    }
}
