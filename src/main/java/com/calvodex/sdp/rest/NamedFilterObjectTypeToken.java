/*
 * Captures SDPFilterObject for parsing filter objects that already carry a display name.
 */
package com.calvodex.sdp.rest;

import com.calvodex.sdp.base.model.SDPFilterObject;

import com.google.gson.reflect.TypeToken;

public final class NamedFilterObjectTypeToken extends TypeToken<SDPFilterObject> {
}
