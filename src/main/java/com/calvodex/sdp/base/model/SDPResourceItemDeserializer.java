/*
 * Reads an SDPResourceItem from a JSON object or a bare value. For other shapes and for any
 * exception it returns a no-arg SDPResourceItem, so the method never returns null.
 */
package com.calvodex.sdp.base.model;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.sdp.common.ProductUtils;
import app.sdp.common.SDPResourceItemTypeToken;

import kotlin.jvm.internal.Intrinsics;

public final class SDPResourceItemDeserializer implements JsonDeserializer {

    @Override
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(type, "typeOfT");
        Intrinsics.checkNotNullParameter(context, "context");

        try {
            if (json instanceof JsonObject) {
                Type itemType = new SDPResourceItemTypeToken().getType();
                Gson gson = new Gson();
                // A fresh Gson with default settings parses the object; a null result fails the
                // check below and falls through to the default.
                Object objFromJson = gson.fromJson((JsonElement) json.getAsJsonObject(), itemType);
                Intrinsics.checkNotNullExpressionValue(objFromJson, "fromJson(...)");
                return (SDPResourceItem) objFromJson;

            }else if (ProductUtils.isPrimitive(json)) {
                // A bare value such as "7" fills the second constructor argument, with null as the
                // first.
                return new SDPResourceItem(null, json.getAsString());
            }
        } catch (Exception e) {
        }

        return new SDPResourceItem();

    }
}
