/*
 * Reads the listJson member of a response as a list of JSON elements, accepting either a single
 * object or an array.
 */
package com.calvodex.sdp.rest;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.calvodex.sdp.base.model.SDPCommonListResponse;

import java.lang.reflect.Type;

public final class SDPCommonListResponseDeserializer implements JsonDeserializer<SDPCommonListResponse> {
    @Override
    public SDPCommonListResponse deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        SDPCommonListResponse response = new SDPCommonListResponse();
        // Input that is not an object makes getAsJsonObject throw IllegalStateException, and
        // nothing here catches it.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        JsonElement listJson = jsonObject.get("listJson");
        // A single object is wrapped into a one-element list
        if (listJson instanceof JsonObject) {
            response.setListJson(kotlin.collections.CollectionsKt.listOf(jsonObject.get("listJson")));
        } else {
            // Any listJson other than an object is treated as an array and copied into a list, so
            // [a, b] gives two elements. A missing member throws NullPointerException and a
            // primitive throws IllegalStateException.
            response.setListJson(kotlin.collections.CollectionsKt.toList(jsonObject.get("listJson").getAsJsonArray()));
        }
        return response;
    }
}
