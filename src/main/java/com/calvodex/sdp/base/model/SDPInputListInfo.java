package com.calvodex.sdp.base.model;

import androidx.annotation.Keep;

import java.util.HashMap;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class SDPInputListInfo {

    /**
     * Serialized as {"list_info": {"start_index": i, "row_count": i2}}.
     */
    @SerializedName(value = "list_info")
    private final HashMap<String,Object> listInfo;

    public final HashMap<String, Object> getListInfo() {
        return this.listInfo;
    }

    public SDPInputListInfo() {
        this(0, 0, 3, null);
    }

    public SDPInputListInfo(int i, int i2) {
        this.listInfo = new HashMap<>();
        // Both ints are boxed to Integer, since the map holds Object values.
        this.listInfo.put("start_index",i);
        this.listInfo.put("row_count",i2);
    }

    public SDPInputListInfo(int i, int i2, int i3, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 of i3 defaults start_index to 1 and bit 2 defaults row_count to 100. The no-arg
        // constructor sets both.
        this((i3 & 1) != 0 ? 1 : i,(i3 & 2) != 0 ? 100 : i2);
    }
}
