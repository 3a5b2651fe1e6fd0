/*
 * Captures the SDPContentObject type so a plain Gson can parse into it.
 */
package com.calvodex.sdp.rest;

import com.calvodex.sdp.base.model.SDPContentObject;

import com.google.gson.reflect.TypeToken;

public final class ContentObjectTypeToken extends TypeToken<SDPContentObject> {
}
