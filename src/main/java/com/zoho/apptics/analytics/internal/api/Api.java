/*
 * Holds one API call's timing and response details and turns them into a flat JSON record reported
 * as an APIS engagement. Only apiId and method are fixed at construction and decide equality and
 * hashing. The response, time, network and edge fields stay public and mutable so they can be
 * filled in after the call. size() measures the record by serializing it again on every call.
 */
package com.zoho.apptics.analytics.internal.api;

import com.zoho.apptics.core.engage.AppticsEngagement;
import com.zoho.apptics.core.engage.AppticsEngagementType;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class Api implements AppticsEngagement {
    public final long apiId;

    public final String method;
    /**
     * Stays 0 until set, so an unfinished call serializes with responsecode 0.
     */
    public int responseCode;

    public String responseMessage;
    public long startTime;
    public long endTime;
    public long sessionStartTime;
    public int networkStatus;

    public String edge;

    public Api(String method, long apiId) {
        Intrinsics.checkNotNullParameter(method, "method");
        this.apiId = apiId;
        this.method = method;
        responseMessage = "";
        // -1 is the default for a network status that was never set; it is written unchanged into
        // the JSON.
        networkStatus = -1;
        edge = "";
    }

    @Override
    public final AppticsEngagementType getType() {
        return AppticsEngagementType.APIS;
    }

    @Override
    public final JSONObject toJson() {
        try {
            JSONObject data = new JSONObject();
            data.put("apiid", apiId);
            data.put("method", method);
            data.put("responsecode", responseCode);
            data.put("responsemessage", responseMessage);
            data.put("starttime", startTime);
            data.put("endtime", endTime);
            data.put("sessionstarttime", sessionStartTime);
            data.put("networkstatus", networkStatus);
            // Bandwidth is never measured here, so every record carries 0.
            data.put("networkbandwidth", 0);
            data.put("edge", edge);
            return data;
        } catch (Throwable e) {
            // Rethrows whatever put raised, such as the checked JSONException from org.json,
            // without wrapping it.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final String toString() {
        return "Api(apiId=" + apiId + ", method=" + method + ")";
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as equals, so two calls with equal apiId and method hash alike
        // even when their responses differ.
        int result = Long.hashCode(apiId);
        result = result * 31 + method.hashCode();
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof Api)) {
                return false;
            } else {
                Api api = (Api) other;
                if (apiId != api.apiId) {
                    return false;
                } else if (!Intrinsics.areEqual(method, api.method)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    @Override
    public final int size() {
        // Length in chars of the compact JSON text, for example adding one char to responseMessage
        // raises it by one.
        String target = toJson().toString();
        return target.length();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
