/*
 * Times fragments as screens. On ordinal 0 it asks the shared ScreenTracker to start a screen for
 * the fragment's canonical name and keeps the returned start time. On ordinal 1 it passes that
 * kept time to endFragmentScreen.
 */
package com.zoho.apptics.analytics.internal;

import androidx.fragment.app.Fragment;

import com.zoho.apptics.analytics.internal.screen.ScreenTracker;
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleEvents;
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleListener;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class AppticsFragmentLifeCycle implements FragmentLifeCycleListener {
    /**
     * Maps each canonical class name to a start time. An entry is overwritten by the next start
     * and stays in the map after the end.
     */
    public final HashMap fragmentStartTimes = new HashMap();
    public final ScreenTracker screenTracker;

    public AppticsFragmentLifeCycle(ScreenTracker screenTracker) {
        Intrinsics.checkNotNullParameter(screenTracker, "screenTracker");
        this.screenTracker = screenTracker;
    }

    @Override
    public final void onFragmentEvent(FragmentLifeCycleEvents fragmentLifeCycleEvents, Fragment fragment) {
        String canonicalName;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        int ordinal = fragmentLifeCycleEvents.ordinal();
        HashMap hashMap = this.fragmentStartTimes;
        ScreenTracker screenTracker = this.screenTracker;
        // A start with a null name falls through to the lookup below, which finds nothing because
        // a null key is never stored.
        if (ordinal == 0) {
            canonicalName = fragment.getClass().getCanonicalName();
            if (canonicalName != null) {
                hashMap.put(canonicalName, screenTracker.startFragmentScreen(canonicalName));
                return;
            }
        } else if (ordinal != 1) {
            return;
        } else {
            canonicalName = fragment.getClass().getCanonicalName();
            if (canonicalName == null) {
                return;
            }
        }
        Long startTime = (Long) hashMap.get(canonicalName);
        // An end with no recorded start is ignored.
        if (startTime != null) {
            screenTracker.endFragmentScreen(startTime);
        }
    }
}
