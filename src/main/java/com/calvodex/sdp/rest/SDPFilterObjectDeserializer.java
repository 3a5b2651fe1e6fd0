/*
 * Converts a filter entry into an SDPFilterObject, accepting a full object, an object with only a
 * name, or a bare primitive. Arrays and any exception give a filter with empty strings.
 */
package com.calvodex.sdp.rest;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import com.calvodex.sdp.base.model.SDPFilterObject;

import java.lang.reflect.Type;

public final class SDPFilterObjectDeserializer implements JsonDeserializer<SDPFilterObject> {
    @Override
    public SDPFilterObject deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        SDPFilterObject sDPFilterObject;
        try {
            if (jsonElement instanceof JsonObject) {
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                // Without a display name the name is used in its place
                if (!jsonObject.has("display_name")) {
                    // This changes the caller's JsonObject in place, so that tree gains a
                    // display_name member. If name is also absent, add receives null, which Gson
                    // stores as JsonNull.
                    jsonObject.add("display_name", jsonObject.get("name"));
                    // A plain Gson without adapters parses the object, which keeps this
                    // deserializer from being entered again for the same type.
                    Object parsed = new Gson().fromJson(jsonObject, new FilterObjectTypeToken().getType());
                    return (SDPFilterObject) parsed;
                }
                Object parsedNamed = new Gson().fromJson(jsonElement.getAsJsonObject(), new NamedFilterObjectTypeToken().getType());
                return (SDPFilterObject) parsedNamed;
            } else if (jsonElement instanceof JsonPrimitive) {
                // A bare value such as 5 gives the id "id : 5", with name and display name both
                // "5".
                StringBuilder idBuilder = new StringBuilder("id : ");
                idBuilder.append(jsonElement.getAsString());
                String name = jsonElement.getAsString();
                String displayName = jsonElement.getAsString();
                sDPFilterObject = new SDPFilterObject(idBuilder.toString(), name, displayName);
            } else {
                // Arrays end up here as an empty filter.
                sDPFilterObject = new SDPFilterObject("", "", "");
            }
        } catch (Exception unused) {
            sDPFilterObject = new SDPFilterObject("", "", "");
        }
        return sDPFilterObject;
    }
}
