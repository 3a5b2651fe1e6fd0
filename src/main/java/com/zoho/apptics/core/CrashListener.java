/*
 * Crash callback that reports an app stop and then processes engagements still held in memory.
 * onCrash dispatches ON_STOP through the static LifeCycleDispatcher.Companion before it asks
 * EngagementManager to process in-memory engagements, so stop handlers run first. The Continuation
 * is handed straight through, so onCrash suspends whenever that processing does.
 */
package com.zoho.apptics.core;

import com.zoho.apptics.core.engage.EngagementManager;
import com.zoho.apptics.core.exceptions.AppticsCrashCallback;
import com.zoho.apptics.core.lifecycle.AppLifeCycleEvents;
import com.zoho.apptics.core.lifecycle.LifeCycleDispatcher;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class CrashListener implements AppticsCrashCallback {
    public final EngagementManager engagementManager;
    public final LifeCycleDispatcher lifeCycleDispatcher;
    public final DebugView debugView;

    public CrashListener(EngagementManager engagementManager, LifeCycleDispatcher lifeCycleDispatcher, DebugView debugView) {
        this.engagementManager = engagementManager;
        this.lifeCycleDispatcher = lifeCycleDispatcher;
        this.debugView = debugView;
    }

    @Override
    public Object onCrash(Throwable throwable, Continuation continuation) {
        // The lifeCycleDispatcher field is only touched by getClass here; the event itself goes
        // through the static Companion.
        this.lifeCycleDispatcher.getClass();
        LifeCycleDispatcher.Companion.dispatchAppEvent(AppLifeCycleEvents.ON_STOP);
        Object result = this.engagementManager.processInMemEngagements(continuation);
        // A suspension marker is passed up so the caller suspends too. Any other result from
        // processInMemEngagements is discarded and Unit returned in its place.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
