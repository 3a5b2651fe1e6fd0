package app.sdp.common;

import com.calvodex.sdp.base.model.FieldProperties;
import com.calvodex.sdp.rest.GsonUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

/** Reads a field's properties from its entry in the form metadata (fields / udf_fields.fields). */
public final class FieldPropertiesFactory {

    private FieldPropertiesFactory() {
    }

    /** Null when the entry is not a field's properties object. */
    public static FieldProperties create(JsonElement element) {
        try {
            return GsonUtil.Companion.getGson().fromJson(element, FieldProperties.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
