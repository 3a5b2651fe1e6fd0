/*
 * A second Gson type token capturing the same JsonElement type as ItemTypeToken.
 */
package app.assets.form;

import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonElement;

public final class ItemTypeTokenAlt extends TypeToken<JsonElement> {
}
