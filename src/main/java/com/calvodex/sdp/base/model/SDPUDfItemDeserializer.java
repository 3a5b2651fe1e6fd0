/*
 * Reads an SDPUDfItem from a JSON object or any JSON primitive, and returns an item with two empty
 * strings for every other input or failure.
 */
package com.calvodex.sdp.base.model;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.sdp.common.SDPUDfItemTypeToken;

import kotlin.jvm.internal.Intrinsics;

public final class SDPUDfItemDeserializer implements JsonDeserializer {
    @Override
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext jsonDeserializationContext) {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(type, "typeOfT");
        Intrinsics.checkNotNullParameter(jsonDeserializationContext, "context");

        try {

            if(json instanceof JsonObject){
                Type itemType = new SDPUDfItemTypeToken().getType();
                Gson gson = new Gson();
                Object objFromJson = gson.fromJson((JsonElement) json.getAsJsonObject(), itemType);
                Intrinsics.checkNotNullExpressionValue(objFromJson, "fromJson(...)");
                return (SDPUDfItem) objFromJson;
            } else if (json instanceof JsonPrimitive){
                // The primitive's string goes into both of the first two arguments, so 5 gives
                // ("5", "5"); mask 4 defaults only the third argument.
                return new SDPUDfItem(json.getAsString(), json.getAsString(),null,4,null);
            }
        }catch(Exception e){

        }
        // The fallback uses empty strings rather than null for the first two arguments, again with
        // mask 4 defaulting the third.
        return new SDPUDfItem("", "",null,4,null);
    }
}
