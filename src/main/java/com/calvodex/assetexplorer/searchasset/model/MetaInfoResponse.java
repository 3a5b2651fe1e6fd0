package com.calvodex.assetexplorer.searchasset.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wrapper for the top-level "metainfo" key, which is null if the response lacks it.
 */
public class MetaInfoResponse {

    @SerializedName("metainfo")
    @Expose
    private Metainfo metainfo;

    public Metainfo getMetainfo() {
        return metainfo;
    }

    public void setMetainfo(Metainfo metainfo) {
        this.metainfo = metainfo;
    }

}
