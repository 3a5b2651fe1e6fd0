/*
 * Captures a list of SDPFilterObject subtypes for Gson, used when parsing a filter Details array.
 */
package com.calvodex.sdp.rest;

import com.calvodex.sdp.base.model.SDPFilterObject;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class FilterObjectListTypeToken extends TypeToken<List<? extends SDPFilterObject>> {
}
