/*
 * Gson type token that captures JsonElement through this subclass's generic superclass.
 */
package app.assets.form;

import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonElement;

public final class ItemTypeToken extends TypeToken<JsonElement> {
}
