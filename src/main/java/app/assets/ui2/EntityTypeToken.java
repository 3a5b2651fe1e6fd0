package app.assets.ui2;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

/**
 * Subclassing records JsonElement as the type argument for lookup at runtime.
 */
public final class EntityTypeToken extends TypeToken<JsonElement> {
}
