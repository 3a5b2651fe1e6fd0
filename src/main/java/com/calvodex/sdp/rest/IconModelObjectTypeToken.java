/*
 * Captures SDPImageItem so a plain Gson can parse icon objects directly.
 */
package com.calvodex.sdp.rest;

import com.calvodex.sdp.base.model.SDPImageItem;

import com.google.gson.reflect.TypeToken;

public final class IconModelObjectTypeToken extends TypeToken<SDPImageItem> {
}
