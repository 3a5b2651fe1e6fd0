/*
 * Reads an SDPStatusObject from either a JSON object or a bare value; any other input, or any
 * exception while parsing, yields the no-arg SDPStatusObject.
 */
package com.calvodex.sdp.base.model;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.sdp.common.ProductUtils;
import app.sdp.common.SDPStatusObjectTypeToken;

import kotlin.jvm.internal.Intrinsics;

public final class SDPStatusObjectDeserializer implements JsonDeserializer {

    @Override
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(type, "typeOfT");
        Intrinsics.checkNotNullParameter(context, "context");

        try {
            if(json instanceof JsonObject){
                Type itemType = new SDPStatusObjectTypeToken().getType();
                Gson gson = new Gson();
                Object objFromJson = gson.fromJson((JsonElement) json.getAsJsonObject(), itemType);
                // If Gson returns null, this check throws, and the catch below turns that into the
                // default object.
                Intrinsics.checkNotNullExpressionValue(objFromJson, "fromJson(...)");
                return (SDPStatusObject) objFromJson;
            }else{
                if(ProductUtils.isPrimitive(json)){
                    // A bare value, for example "x", becomes the second argument, with null as the
                    // first.
                    return new SDPStatusObject(null, json.getAsString());
                }
            }
        }catch(Exception e){
        }
        return new SDPStatusObject();
    }
}
