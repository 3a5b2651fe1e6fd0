package com.zoho.apptics.analytics;

import Q6.E_2;
import Q6.r_2;
import Q6.s_2;
import Q6.z_2;

import V6.f_2;

import com.zoho.apptics.analytics.internal.api.Api;
import com.zoho.apptics.analytics.internal.api.ApiTracker;
import com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph;
import com.zoho.apptics.analytics.internal.session.Session;
import com.zoho.apptics.core.AppticsModule;
import com.zoho.apptics.core.UtilsKt;

import g7.t_2;

import kotlin.Lazy;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public final class AppticsApiTrackingInterceptor implements s_2 {
    @Override
    public final E_2 a(r_2 chain) {
        E_2 response;
        f_2 realChain = (f_2) chain;
        z_2 request = realChain.e;
        request.e.get(Object.class);
        // A request without a t_2 tag has no method to inspect and is never tracked.
        t_2 invocation = (t_2) request.e.get(t_2.class);
        TrackAPIWith trackAPIWith = null;
        Method method = invocation != null ? invocation.b : null;
        if (method != null) {
            trackAPIWith = (TrackAPIWith) method.getAnnotation(TrackAPIWith.class);
        }
        if (trackAPIWith != null) {
            ZAnalyticsGraph.INSTANCE.getClass();
            Lazy apiTrackerLazy = ZAnalyticsGraph.apiTracker;
            ApiTracker apiTracker = (ApiTracker) apiTrackerLazy.getValue();
            long apiId = trackAPIWith.apiId();
            String str = request.b;
            Intrinsics.checkNotNullExpressionValue(str, "request.method()");
            apiTracker.getClass();
            Lazy utilsLazy = UtilsKt.utilsLazy;
            long currentTimeMillis = System.currentTimeMillis();
            // Key under which the call is kept until its response arrives
            int apiKey = (apiId + "-" + currentTimeMillis).hashCode();
            Api api = new Api(str, apiId);
            api.startTime = currentTimeMillis;
            AppticsModule.Companion.getClass();
            api.networkStatus = AppticsModule.Companion.getConnectionStatus();
            api.edge = AppticsModule.Companion.getNetworkType();
            apiTracker.apis.put(apiKey, api);
            // If the call throws, the entry stays in apis and no end time or engagement is
            // recorded.
            response = realChain.b(request);
            ApiTracker responseTracker = (ApiTracker) apiTrackerLazy.getValue();
            responseTracker.getClass();
            Api trackedApi = (Api) responseTracker.apis.get(apiKey);
            // A missing entry is skipped without recording anything.
            if (trackedApi != null) {
                trackedApi.endTime = System.currentTimeMillis();
                trackedApi.responseCode = response.R;
                trackedApi.responseMessage = "";
                Session session = responseTracker.sessionTracker.currentSession;
                // 0 is recorded when no session is active.
                trackedApi.sessionStartTime = session != null ? session.startTime : 0L;
                AppticsAnalytics.INSTANCE.getClass();
                AppticsAnalytics.trackEngagement(trackedApi);
            }
        } else {
            response = realChain.b(request);
        }
        return response;
    }
}
