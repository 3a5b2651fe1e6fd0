/*
 * Captures SDPFilterObject for plain Gson parsing of filter objects given a display name here.
 */
package com.calvodex.sdp.rest;

import com.calvodex.sdp.base.model.SDPFilterObject;

import com.google.gson.reflect.TypeToken;

public final class FilterObjectTypeToken extends TypeToken<SDPFilterObject> {
}
