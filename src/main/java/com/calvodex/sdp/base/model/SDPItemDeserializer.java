/*
 * Reads an SDPItem from JSON that is either a full object or a bare value, and falls back to a
 * default item when neither applies or parsing throws.
 */
package com.calvodex.sdp.base.model;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.sdp.common.ProductUtils;
import app.sdp.common.SDPItemTypeToken;

import kotlin.jvm.internal.Intrinsics;

public final class SDPItemDeserializer implements JsonDeserializer {

    @Override
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(type, "typeOfT");
        Intrinsics.checkNotNullParameter(context, "context");

        try {
            if (json instanceof JsonObject) {
                Type itemType = new SDPItemTypeToken().getType();
                Gson gson = new Gson();
                Object objFromJson = gson.fromJson((JsonElement) json.getAsJsonObject(), itemType);
                Intrinsics.checkNotNullExpressionValue(objFromJson, "fromJson(...)");
                return (SDPItem) objFromJson;

            }else if (ProductUtils.isPrimitive(json)) {
                // Mask 1 defaults the first argument; for example, the JSON value 42 gives an item
                // with "42" as its second argument.
                return new SDPItem(null, json.getAsString(),1,null);
            }
        } catch (Exception e) {
        }

        // Reached for other JSON shapes and for any exception swallowed above; mask 3 defaults
        // both arguments.
        return new SDPItem(null, null,3,null);

    }
}
