/*
 * Wraps any JSON element, whether a primitive, object or array, unchanged into a
 * FieldProperties.DefaultValue, so interpreting the raw value is left to that class.
 */
package com.calvodex.sdp.rest;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import com.calvodex.sdp.base.model.FieldProperties;

import java.lang.reflect.Type;

public final class DefaultValueDeserializer implements JsonDeserializer<FieldProperties.DefaultValue> {
    @Override
    public FieldProperties.DefaultValue deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        FieldProperties.DefaultValue defaultValue;
        try {
            if (jsonElement instanceof JsonPrimitive) {
                return new FieldProperties.DefaultValue(jsonElement);
            }
            defaultValue = new FieldProperties.DefaultValue(jsonElement);
        } catch (Exception unused) {
            return new FieldProperties.DefaultValue(jsonElement);
        }
        return defaultValue;
    }
}
