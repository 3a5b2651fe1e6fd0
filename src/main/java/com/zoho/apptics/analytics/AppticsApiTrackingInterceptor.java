/*
 * An OkHttp interceptor that times Retrofit calls whose interface method carries TrackAPIWith.
 * Before the call, it records an Api with the HTTP method, id, start time and network state in
 * ApiTracker.apis under a generated key. After the call, it removes that entry, fills in end time,
 * response code and session start, and hands it to AppticsAnalytics.trackEngagement. Calls without
 * the annotation pass straight through.
 */
package com.zoho.apptics.analytics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.zoho.apptics.analytics.internal.api.Api;
import com.zoho.apptics.analytics.internal.api.ApiTracker;
import com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph;
import com.zoho.apptics.analytics.internal.session.Session;
import com.zoho.apptics.core.AppticsModule;
import com.zoho.apptics.core.UtilsKt;

import retrofit2.Invocation;

import kotlin.Lazy;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.jvm.internal.Intrinsics;

public final class AppticsApiTrackingInterceptor implements Interceptor {
    /**
     * Shared by all interceptor instances. The counter separates keys for calls with the same
     * apiId started in the same millisecond.
     */
    private static final AtomicLong CALL_SEQUENCE = new AtomicLong();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Response response;
        Interceptor.Chain realChain = chain;
        Request request = realChain.request();
        request.tag();
        // A request without an Invocation tag has no method to inspect and is never tracked.
        Invocation invocation = request.tag(Invocation.class);
        TrackAPIWith trackAPIWith = null;
        Method method = invocation != null ? invocation.method() : null;
        if (method != null) {
            trackAPIWith = (TrackAPIWith) method.getAnnotation(TrackAPIWith.class);
        }
        if (trackAPIWith != null) {
            ZAnalyticsGraph.INSTANCE.getClass();
            Lazy apiTrackerLazy = ZAnalyticsGraph.apiTracker;
            ApiTracker apiTracker = (ApiTracker) apiTrackerLazy.getValue();
            long apiId = trackAPIWith.apiId();
            String httpMethod = request.method();
            Intrinsics.checkNotNullExpressionValue(httpMethod, "request.method()");
            apiTracker.getClass();
            Lazy utilsLazy = UtilsKt.utilsLazy;
            long currentTimeMillis = System.currentTimeMillis();
            // Key under which the call is kept until its response arrives
            long apiKey = (apiId + "-" + currentTimeMillis + "-" + CALL_SEQUENCE.incrementAndGet()).hashCode();
            Api api = new Api(httpMethod, apiId);
            api.startTime = currentTimeMillis;
            AppticsModule.Companion.getClass();
            api.networkStatus = AppticsModule.Companion.getConnectionStatus();
            api.edge = AppticsModule.Companion.getNetworkType();
            apiTracker.apis.put(apiKey, api);
            // If the call throws, the entry is removed from apis and no end time or engagement is
            // recorded.
            ApiTracker responseTracker = (ApiTracker) apiTrackerLazy.getValue();
            responseTracker.getClass();
            Api trackedApi;
            try {
                response = realChain.proceed(request);
            } finally {
                trackedApi = (Api) responseTracker.apis.remove(apiKey);
            }
            // Null when nothing was left under the key, in which case the response is returned
            // untracked.
            if (trackedApi != null) {
                trackedApi.endTime = System.currentTimeMillis();
                trackedApi.responseCode = response.code();
                // The response message is always recorded as empty.
                trackedApi.responseMessage = "";
                Session session = responseTracker.sessionTracker.currentSession;
                // With no current session, the session start is recorded as 0.
                trackedApi.sessionStartTime = session != null ? session.startTime : 0L;
                AppticsAnalytics.INSTANCE.getClass();
                AppticsAnalytics.trackEngagement(trackedApi);
            }
        } else {
            response = realChain.proceed(request);
        }
        return response;
    }
}
