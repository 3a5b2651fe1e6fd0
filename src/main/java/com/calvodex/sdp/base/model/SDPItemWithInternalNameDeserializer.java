/*
 * Reads an SDPItemWithInternalName from a JSON object or a bare value; any other shape, and any
 * parse exception, yields a default item.
 */
package com.calvodex.sdp.base.model;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.sdp.common.ProductUtils;
import app.sdp.common.SDPItemWithInternalNameTypeToken;

import kotlin.jvm.internal.Intrinsics;

public final class SDPItemWithInternalNameDeserializer implements JsonDeserializer {

    @Override
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(type, "typeOfT");
        Intrinsics.checkNotNullParameter(context, "context");

        try {
            if (json instanceof JsonObject) {
                Type itemType = new SDPItemWithInternalNameTypeToken().getType();
                Gson gson = new Gson();
                // A new default Gson parses the object, so adapters registered on the caller's
                // Gson are not applied here.
                Object objFromJson = gson.fromJson((JsonElement) json.getAsJsonObject(), itemType);
                Intrinsics.checkNotNullExpressionValue(objFromJson, "fromJson(...)");
                return (SDPItemWithInternalName) objFromJson;

            }else if (ProductUtils.isPrimitive(json)) {
                // Mask 5 (bits 1 and 4) defaults the first and third arguments; a value such as
                // "abc" becomes the second argument.
                return new SDPItemWithInternalName(null, json.getAsString(),null,5,null);
            }
        } catch (Exception e) {
        }

        // Mask 7 defaults all three arguments.
        return new SDPItemWithInternalName(null, null,null,7,null);

    }
}
