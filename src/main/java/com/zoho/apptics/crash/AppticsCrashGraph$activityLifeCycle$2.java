/*
 * Factory for AppticsCrashGraph.activityLifeCycle: Kotlin's lazy gets the shared stateless
 * INSTANCE and calls invoke on first access to build one AppticsActivityLifeCycle.
 */
package com.zoho.apptics.crash;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AppticsCrashGraph$activityLifeCycle$2 extends Lambda implements Function0 {
    public static final AppticsCrashGraph$activityLifeCycle$2 INSTANCE = new AppticsCrashGraph$activityLifeCycle$2();

    public AppticsCrashGraph$activityLifeCycle$2() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new AppticsActivityLifeCycle();
    }
}
