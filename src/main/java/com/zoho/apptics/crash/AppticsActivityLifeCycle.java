package com.zoho.apptics.crash;

import android.app.Activity;

import com.zoho.apptics.core.lifecycle.ActivityLifeCycleEvents;
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener;

/**
 * Keeps AppticsCrashGraph.activityResumed in step with activity events. The activity argument is
 * not read.
 */
public final class AppticsActivityLifeCycle implements ActivityLifeCycleListener {

    @Override
    public final void onActivityEvent(ActivityLifeCycleEvents event, Activity activity) {
        // The first event marks the activity as resumed, the second one clears that state.
        int ordinal = event.ordinal();
        // Ordinals other than 0 and 1 leave the flag as it is.
        if (ordinal != 0) {
            if (ordinal == 1) {
                AppticsCrashGraph.activityResumed = false;
            }
        } else {
            AppticsCrashGraph.activityResumed = true;
        }
    }
}
