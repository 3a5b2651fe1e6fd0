/*
 * Captures the List-of-JsonElement generic type so Gson can deserialize it at runtime.
 */
package app.assets.ui2;

import java.util.List;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

public final class EntityListTypeToken extends TypeToken<List<? extends JsonElement>> {
}
