/*
 * The contract a module offers to analytics: its context and preferences, engagement injection,
 * and a sync whose Continuation parameter and Object result follow Kotlin's suspend-function
 * calling convention.
 */
package com.zoho.apptics.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.zoho.apptics.core.engage.AppticsEngagement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AnalyticsModule {
    Context getContext();

    SharedPreferences getSharedPreferences();

    Object sync(Continuation<? super Unit> continuation);

    void setEngagement(AppticsEngagement appticsEngagement);
}
