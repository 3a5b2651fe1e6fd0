/*
 * Turns a content field into an SDPContentObject whether the server sends an object, a bare string
 * or some other shape.
 */
package com.calvodex.sdp.rest;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import com.calvodex.sdp.base.model.SDPContentObject;

import java.lang.reflect.Type;

public final class SDPContentObjectDeserializer implements JsonDeserializer<SDPContentObject> {
    @Override
    public SDPContentObject deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        SDPContentObject contentObject;
        try {
            if (jsonElement instanceof JsonObject) {
                // A fresh Gson without registered adapters parses the object; going through the
                // context for the same type would re-enter this deserializer.
                return (SDPContentObject) new Gson().fromJson(jsonElement.getAsJsonObject(), new ContentObjectTypeToken().getType());
            }
            if (jsonElement instanceof JsonPrimitive) {
                // A bare value such as "text" becomes the object's single constructor argument.
                return new SDPContentObject(jsonElement.getAsString());
            }
            // Arrays and any exception during parsing give an object built from an empty string
            // instead of an error.
            contentObject = new SDPContentObject("");
        } catch (Exception unused) {
            return new SDPContentObject("");
        }
        return contentObject;
    }
}
