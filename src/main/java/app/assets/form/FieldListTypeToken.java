package app.assets.form;

import com.google.gson.reflect.TypeToken;
import java.util.List;
import com.google.gson.JsonElement;

/**
 * Subclassing keeps List<? extends JsonElement> readable at runtime through reflection.
 */
public final class FieldListTypeToken extends TypeToken<List<? extends JsonElement>> {
}
