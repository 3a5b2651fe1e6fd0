/*
 * Bundles an asset's fields and metainfo as maps of raw JsonElement values with layout, links and
 * response status; only metainfo has no default, so callers must pass it.
 */
package com.calvodex.sdp.assets

import com.google.gson.JsonElement

import androidx.annotation.Keep

import com.calvodex.sdp.base.model.Layout
import com.calvodex.sdp.base.model.LinkObjectModel
import com.calvodex.sdp.base.model.SDPResponseStatus

@Keep
data class AssetDetailsResponseUIModel(
    val asset: HashMap<String, JsonElement>? = null,
    var metainfo: HashMap<String, JsonElement>?,
    var layout: Layout? = null,
    var linksResult: ArrayList<LinkObjectModel>? = null,
    val responseStatus: SDPResponseStatus? = null,
)
