/*
 * Wraps a FiltersResponseData read from the JSON key "operation", so a payload shaped like
 * {"operation": {...}} maps onto the nested lists; the wrapped value may be null.
 */
package com.calvodex.sdp.base.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class FiltersResponseDataV1 {

    @SerializedName("operation")
    private FiltersResponseData filtersResponseData;

    public final FiltersResponseData getFiltersResponseData() {
        return this.filtersResponseData;
    }

    public final void setFiltersResponseData(final FiltersResponseData filtersResponseData) {
        this.filtersResponseData = filtersResponseData;
    }

    public FiltersResponseDataV1() {
        this(null, 1, null);
    }

    public FiltersResponseDataV1(FiltersResponseData filtersResponseData) {
        this.filtersResponseData = filtersResponseData;
    }

    /**
     * Bit 1 of i discards the argument in favour of null; the no-arg constructor passes 1, so the
     * wrapped data starts null.
     */
    public FiltersResponseDataV1(FiltersResponseData filtersResponseData, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : filtersResponseData);
    }
}
