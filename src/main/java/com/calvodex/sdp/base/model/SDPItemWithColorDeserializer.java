/*
 * Reads an SDPItemWithColor from either a JSON object or a bare value, and returns a default item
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
import app.sdp.common.SDPItemWithColorTypeToken;

import kotlin.jvm.internal.Intrinsics;

public final class SDPItemWithColorDeserializer implements JsonDeserializer {

    @Override
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(type, "typeOfT");
        Intrinsics.checkNotNullParameter(context, "context");

        try {
            if (json instanceof JsonObject) {
                Type itemType = new SDPItemWithColorTypeToken().getType();
                Gson gson = new Gson();
                Object objFromJson = gson.fromJson((JsonElement) json.getAsJsonObject(), itemType);
                Intrinsics.checkNotNullExpressionValue(objFromJson, "fromJson(...)");
                return (SDPItemWithColor) objFromJson;

            }else if (ProductUtils.isPrimitive(json)) {
                // Mask 5 sets bits 1 and 4, so the first and third arguments take defaults and
                // only the string in second position is kept.
                return new SDPItemWithColor(null, json.getAsString(),null,5,null);
            }
        } catch (Exception e) {
        }

        // Mask 7 defaults all three arguments; this covers other shapes and every exception caught
        // above.
        return new SDPItemWithColor(null, null,null,7,null);

    }
}
