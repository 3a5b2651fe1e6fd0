/*
 * Captures SDPResponseStatus.Message for Gson parsing of an operation without filter details.
 */
package com.calvodex.sdp.rest;

import com.calvodex.sdp.base.model.SDPResponseStatus;

import com.google.gson.reflect.TypeToken;

public final class ResponseStatusMessageTypeToken extends TypeToken<SDPResponseStatus.Message> {
}
