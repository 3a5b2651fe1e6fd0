/*
 * Reads an SDPUserItem from a JSON object or a bare value, and falls back to an all-default user
 * for any other shape or when parsing throws.
 */
package com.calvodex.sdp.base.model;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.sdp.common.ProductUtils;
import app.sdp.common.SDPUserItemTypeToken;

import kotlin.jvm.internal.Intrinsics;

public final class SDPUserItemDeserializer implements JsonDeserializer {

    @Override
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(type, "typeOfT");
        Intrinsics.checkNotNullParameter(context, "context");

        try {
            if (json instanceof JsonObject) {
                Type itemType = new SDPUserItemTypeToken().getType();
                Gson gson = new Gson();
                Object objFromJson = gson.fromJson((JsonElement) json.getAsJsonObject(), itemType);
                Intrinsics.checkNotNullExpressionValue(objFromJson, "fromJson(...)");
                return (SDPUserItem) objFromJson;

            }else if (ProductUtils.isPrimitive(json)) {
                // Mask 4093 is 4095 with bit 2 cleared, so all twelve arguments take defaults
                // except the second, which receives the string value.
                return new SDPUserItem(null, json.getAsString(),false,null,null,false,null,null,null,null,null,null,4093,null);
            }
        } catch (Exception e) {
        }

        // Mask 4095 sets all twelve low bits, so every argument takes its default.
        return new SDPUserItem(null, null,false,null,null,false,null,null,null,null,null,null,4095,null);

    }
}
