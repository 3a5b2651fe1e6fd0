package app.core;

import com.google.gson.reflect.TypeToken;

import json.model.JsonElement;

public final class JsonElementToken extends TypeToken<JsonElement> {
}
