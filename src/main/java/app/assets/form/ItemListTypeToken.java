/*
 * Gson type token that captures List<? extends JsonElement> through its generic superclass.
 */
package app.assets.form;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import com.google.gson.JsonElement;

public final class ItemListTypeToken extends TypeToken<List<? extends JsonElement>> {
}
