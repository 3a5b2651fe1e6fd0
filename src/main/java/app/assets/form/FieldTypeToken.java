package app.assets.form;

import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonElement;

/**
 * Subclassing keeps JsonElement as a type argument readable at runtime.
 */
public final class FieldTypeToken extends TypeToken<JsonElement> {
}
