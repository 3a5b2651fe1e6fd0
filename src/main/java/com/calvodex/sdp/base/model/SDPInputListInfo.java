package com.calvodex.sdp.base.model;

import androidx.annotation.Keep;

import java.util.HashMap;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class SDPInputListInfo {

    /**
     * Serialized as {"list_info": {"start_index": startIndex, "row_count": rowCount}}.
     */
    @SerializedName(value = "list_info")
    private final HashMap<String,Object> listInfo;

    public final HashMap<String, Object> getListInfo() {
        return this.listInfo;
    }

    public SDPInputListInfo() {
        this(0, 0, 3, null);
    }

    public SDPInputListInfo(int startIndex, int rowCount) {
        this.listInfo = new HashMap<>();
        // Both ints are boxed to Integer, since the map holds Object values.
        this.listInfo.put("start_index",startIndex);
        this.listInfo.put("row_count",rowCount);
    }

    public SDPInputListInfo(int startIndex, int rowCount, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 of defaultsMask defaults start_index to 1 and bit 2 defaults row_count to 100. The
        // no-arg constructor sets both.
        this((defaultsMask & 1) != 0 ? 1 : startIndex,(defaultsMask & 2) != 0 ? 100 : rowCount);
    }
}
