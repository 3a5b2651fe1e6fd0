/*
 * Holds a Gson-mapped pair of lists, response statuses and filter objects, with plain getters and
 * setters and no checks; either list may be null.
 */
package com.calvodex.sdp.base.model;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class FiltersResponseData {

    /**
     * On input Gson accepts either "response_status" or "result" for this field; on output it
     * always writes "response_status".
     */
    @SerializedName(value = "response_status",alternate = "result")
    private List<SDPResponseStatus> responseStatus;

    @SerializedName(value = "show_all",alternate = "Details")
    private List<SDPFilterObject> showAll;

    public final List<SDPResponseStatus> getResponseStatus() {
        return this.responseStatus;
    }

    public final List<SDPFilterObject> getShowAll() {
        return this.showAll;
    }

    public final void setResponseStatus(final List<SDPResponseStatus> list) {
        this.responseStatus = list;
    }

    public final void setShowAll(final List<SDPFilterObject> list) {
        this.showAll = list;
    }

    public FiltersResponseData() {
        this(null, null, 3, null);
    }

    public FiltersResponseData(List<SDPResponseStatus> list, List<SDPFilterObject> list2) {
        this.responseStatus = list;
        this.showAll = list2;
    }

    /**
     * Bit 1 of i replaces list with null and bit 2 replaces list2; the no-arg constructor passes
     * 3, so both fields start null.
     */
    public FiltersResponseData(List list, List list2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : list, (i & 2) != 0 ? null : list2);
    }
}
