/*
 * Gson type token that captures JsonElement as a reflective Type for deserialization.
 */
package app.core;

import com.google.gson.reflect.TypeToken;

import com.google.gson.JsonElement;

public final class JsonElementToken extends TypeToken<JsonElement> {
}
