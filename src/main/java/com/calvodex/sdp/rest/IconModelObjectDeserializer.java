/*
 * Turns an icon field into an SDPImageItem whether the server sends an object, a bare string or
 * some other shape.
 */
package com.calvodex.sdp.rest;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import com.calvodex.sdp.base.model.SDPImageItem;

import java.lang.reflect.Type;

public final class IconModelObjectDeserializer implements JsonDeserializer<SDPImageItem> {
    @Override
    public SDPImageItem deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        SDPImageItem imageItem;
        try {
            if (jsonElement instanceof JsonObject) {
                // A fresh Gson without registered adapters parses the object; passing it back
                // through the context for the same type would call this deserializer again without
                // end.
                return (SDPImageItem) new Gson().fromJson(jsonElement.getAsJsonObject(), new IconModelObjectTypeToken().getType());
            }
            if (jsonElement instanceof JsonPrimitive) {
                // A bare string such as "icon.png" is passed as both of the first two constructor
                // arguments.
                return new SDPImageItem(jsonElement.getAsString(), jsonElement.getAsString(), false, null, 12, null);
            }
            // Arrays and any exception give an item with empty strings instead of failing the
            // whole parse.
            imageItem = new SDPImageItem("", "", false, null, 12, null);
        } catch (Exception unused) {
            return new SDPImageItem("", "", false, null, 12, null);
        }
        return imageItem;
    }
}
