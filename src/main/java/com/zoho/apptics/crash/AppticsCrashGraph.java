/*
 * Static home for crash-module state: the activityResumed flag that AppticsActivityLifeCycle sets
 * and clears, plus two Lazy singletons that their factory lambdas build on first read.
 */
package com.zoho.apptics.crash;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AppticsCrashGraph {
    public static boolean activityResumed;
    public static final AppticsCrashGraph INSTANCE = new AppticsCrashGraph();
    public static final Lazy crashTracker = LazyKt.lazy(AppticsCrashGraph$crashTracker$2.INSTANCE);
    public static final Lazy activityLifeCycle = LazyKt.lazy(AppticsCrashGraph$activityLifeCycle$2.INSTANCE);

    private AppticsCrashGraph() {}
}
