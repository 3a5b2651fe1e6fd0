package app.assets.form;

import com.google.gson.reflect.TypeToken;
import java.util.HashMap;
import com.google.gson.JsonElement;

/**
 * Subclassing keeps HashMap<String, JsonElement> readable at runtime through reflection.
 */
public final class FieldMapTypeToken extends TypeToken<HashMap<String, JsonElement>> {
}
