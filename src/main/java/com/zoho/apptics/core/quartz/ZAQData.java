/*
 * Holds an immutable trio of workspace name, department name and transform URL, compared and
 * hashed over all three fields. Instances are built directly or parsed from a JSON string by
 * Companion.fromJson. fromJson turns any parsing failure into null instead of throwing.
 */
package com.zoho.apptics.core.quartz;

import kotlin.ResultKt;

import kotlin.Result;


import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class ZAQData {
    public static final Companion Companion = new Companion(0);
    public final String deptName;
    public final String transformUrl;
    public final String workspaceName;

    public static final class Companion {
        private Companion() {
        }

        // Returns null when the JSON cannot be parsed or lacks one of the fields.
        public static ZAQData fromJson(String jsonString) {
            // Holds either the built ZAQData or a Result.Failure wrapping the thrown error; the
            // cast at the end maps a failure to null.
            Object result;
            try {
                JSONObject json = new JSONObject(jsonString);
                // getString throws when the key is absent. For example,
                // {"workspaceName":"a","deptName":"b"} fails at transformUrl and fromJson returns
                // null.
                String workspaceName = json.getString("workspaceName");
                Intrinsics.checkNotNullExpressionValue(workspaceName, "obj.getString(\"workspaceName\")");
                String deptName = json.getString("deptName");
                Intrinsics.checkNotNullExpressionValue(deptName, "obj.getString(\"deptName\")");
                String transformUrl = json.getString("transformUrl");
                Intrinsics.checkNotNullExpressionValue(transformUrl, "obj.getString(\"transformUrl\")");
                result = new ZAQData(workspaceName, deptName, transformUrl);
            } catch (Throwable throwable) {
                result = ResultKt.createFailure(throwable);
            }
            return (ZAQData) (result instanceof Result.Failure ? null : result);
        }

        public Companion(int marker) {
            this();
        }
    }

    public ZAQData(String workspaceName, String deptName, String transformUrl) {
        this.workspaceName = workspaceName;
        this.deptName = deptName;
        this.transformUrl = transformUrl;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ZAQData)) {
            return false;
        }
        ZAQData data = (ZAQData) other;
        if (!Intrinsics.areEqual(this.workspaceName, data.workspaceName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deptName, data.deptName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.transformUrl, data.transformUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes (workspaceName*31 + deptName)*31 + transformUrl over the field hashes. With
        // hashes 1, 2 and 3 this gives (31+2)*31+3 = 1026. All three fields must be non-null.
        return this.transformUrl.hashCode() + (this.workspaceName.hashCode() * 31 + this.deptName.hashCode()) * 31;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ZAQData(workspaceName=");
        sb.append(this.workspaceName);
        sb.append(", deptName=");
        sb.append(this.deptName);
        sb.append(", transformUrl=");
        return sb.append(this.transformUrl).append(")").toString();
    }
}
