/*
 * Gives Gson the full generic list type for JSON deserialization.
 */
package app.assets.form;

import com.google.gson.reflect.TypeToken;
import java.util.List;
import com.google.gson.JsonElement;

public final class AttachmentListType extends TypeToken<List<? extends JsonElement>> {
}
