/*
 * Pairs the shared SessionTracker with a concurrent map from Long keys to Api records, created
 * empty so several threads can add or remove records.
 */
package com.zoho.apptics.analytics.internal.api;

import com.zoho.apptics.analytics.internal.session.SessionTracker;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ApiTracker {
    public final SessionTracker sessionTracker;

    public final ConcurrentHashMap<Long, Api> apis;

    public ApiTracker(SessionTracker sessionTracker) {
        Intrinsics.checkNotNullParameter(sessionTracker, "sessionTracker");
        this.sessionTracker = sessionTracker;
        this.apis = new ConcurrentHashMap<>();
    }
}
