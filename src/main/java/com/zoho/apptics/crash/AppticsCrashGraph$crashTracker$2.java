/*
 * Factory that Kotlin's lazy runs on the first read of AppticsCrashGraph.crashTracker: invoke asks
 * AppticsCoreGraph for the app context, then returns a new AppticsCrashListener that is kept for
 * later reads.
 */
package com.zoho.apptics.crash;

import com.zoho.apptics.core.di.AppticsCoreGraph;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AppticsCrashGraph$crashTracker$2 extends Lambda implements Function0 {
    public static final AppticsCrashGraph$crashTracker$2 INSTANCE = new AppticsCrashGraph$crashTracker$2();

    public AppticsCrashGraph$crashTracker$2() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AppticsCoreGraph.getAppContext();
        return new AppticsCrashListener();
    }
}
