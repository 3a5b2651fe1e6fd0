/*
 * Wraps the single object under the JSON key metainfo; getMetainfo returns null when the response
 * lacks that key.
 */
package com.calvodex.assetexplorer.searchasset.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MetaInfoResponse {

    @SerializedName("metainfo")
    @Expose
    private MetainfoKotlin metainfo;

    public MetainfoKotlin getMetainfo() {
        return metainfo;
    }

    public void setMetainfo(MetainfoKotlin metainfo) {
        this.metainfo = metainfo;
    }

}
