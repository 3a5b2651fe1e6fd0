/*
 * Turns JSON field values from a form response into FormFieldData. convertValue branches on the
 * JSON kind and, for objects, on the field's FieldProperties flags, falling back to toFormData,
 * which reads member names. getFieldProperties finds a field's schema at the top level or in the
 * "fields" map under "udf_fields". getFieldValue takes the value from the data map by the same UDF
 * rule. Each FormDataFactory.create$default call passes a mask in which bit n set leaves argument
 * n+1 at its default, so 127 fills nothing and gives empty form data.
 */
package app.remote;

import com.calvodex.sdp.attachments.AttachmentModel;
import com.calvodex.sdp.base.model.FieldProperties;
import com.calvodex.sdp.base.model.SDPBaseFormData;
import com.calvodex.sdp.base.model.SDPItem;
import com.calvodex.sdp.base.model.SDPUDfItem;
import com.calvodex.sdp.rest.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import app.sdp.common.FieldPropertiesFactory;
import app.sdp.common.FormDataFactory;
import app.sdp.common.FormFieldData;
import app.sdp.common.ProductUtils;
import app.sdp.common.SDPItemTypeToken;
import app.sdp.common.SDPUDfItemTypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import kotlin.text.StringsKt;
import app.sdp.common.UDfItemUtils;
import app.util.DateFormatter;

public abstract class FormDataMapper {

    /**
     * Used only by convertValue, and only for date and date-time fields.
     */
    public final DateFormatter dateFormatter;

    public FormDataMapper(DateFormatter dateFormatter) {
        this.dateFormatter = dateFormatter;
    }

    /**
     * Maps null to 0L, so a missing date is formatted from zero. Text that Long.parseLong rejects,
     * "" included, gives null. Example: "1500" gives 1500L, and "abc" gives null.
     */
    private static Long parseMillis(String rawValue) {
        if (rawValue == null) {
            return 0L;
        }
        try {
            return Long.parseLong(rawValue);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Objects are decoded by field type when fieldProperties is given; arrays, JSON nulls and
     * primitives ignore fieldProperties.
     */
    public final FormFieldData convertValue(JsonElement value, FieldProperties fieldProperties) {
        // A Java null value gives the same empty form data as JsonNull.
        if (value == null) {
            return FormDataFactory.create$default(SDPBaseFormData.Companion, null, null, null, null, null, null, null, 127);
        }
        if (value instanceof JsonObject) {
            value.getAsJsonObject();
            // Without field properties, an object is read by its member names alone.
            if (fieldProperties == null) {
                return toFormData(value);
            }
            // The flags are tested in this order, so a field flagged both as an attachment and as
            // a date is read as an attachment.
            if (fieldProperties.isAttachment()) {
                AttachmentModel attachment = (AttachmentModel) GsonUtil.Companion.getGson().fromJson(value, AttachmentModel.class);
                // Mask 63 fills only the seventh argument, the attachment.
                return FormDataFactory.create$default(SDPBaseFormData.Companion, null, null, null, null, null, null, attachment, 63);
            }
            if (fieldProperties.isDateTimeField()) {
                SDPUDfItem item = (SDPUDfItem) GsonUtil.Companion.getGson().fromJson(value, new SDPUDfItemTypeToken().getType());
                String rawValue = item.getValue();
                // A null raw value is formatted as 0L. An empty or non-numeric one is shown as it
                // is. The raw value is kept beside the formatted text.
                Long millis = parseMillis(rawValue);
                String displayValue = millis != null ? dateFormatter.formatDateTime(millis) : rawValue;
                // Mask 4 on the SDPUDfItem constructor leaves only its third argument at its
                // default. Example: rawValue "1500" is shown as
                // dateFormatter.formatDateTime(1500L), and "1500" is kept as the second argument.
                return FormDataFactory.create$default(SDPBaseFormData.Companion, new SDPUDfItem(displayValue, rawValue, null, 4, null), null, null, null, null, null, null, 126);
            }
            if (fieldProperties.isDateField()) {
                SDPUDfItem item = (SDPUDfItem) GsonUtil.Companion.getGson().fromJson(value, new SDPUDfItemTypeToken().getType());
                String rawValue = item.getValue();
                Long millis = parseMillis(rawValue);
                // Works like the date-time branch, but formats with formatDate.
                String displayValue = millis != null ? dateFormatter.formatDate(millis) : rawValue;
                return FormDataFactory.create$default(SDPBaseFormData.Companion, new SDPUDfItem(displayValue, rawValue, null, 4, null), null, null, null, null, null, null, 126);
            }
            if (fieldProperties.isPickList()) {
                // A pick list object is parsed whole as an SDPItem and passed as the third
                // argument (mask 123).
                SDPItem item = (SDPItem) GsonUtil.Companion.getGson().fromJson(value, new SDPItemTypeToken().getType());
                return FormDataFactory.create$default(SDPBaseFormData.Companion, null, null, item, null, null, null, null, 123);
            }
            // Objects of any other field type fall back to the member-name rules.
            return toFormData(value);
        }
        if (value instanceof JsonArray) {
            // An empty JsonArray gives empty form data.
            if (value.getAsJsonArray().size() > 0) {
                // The first element alone decides how the whole array is read. For example,
                // [{"id":1},{"value":"x"}] goes through ProductUtils.parseList.
                JsonElement firstElement = value.getAsJsonArray().get(0);
                if (firstElement instanceof JsonObject) {
                    JsonObject firstItem = firstElement.getAsJsonObject();

                    // When the first element has both "id" and "value", this list branch wins.
                    if (firstItem.has("name") || firstItem.has("id")) {
                        return FormDataFactory.create$default(SDPBaseFormData.Companion, null, null, null, null, ProductUtils.parseList(value), null, null, 111);
                    }
                    if (firstItem.has("value")) {
                        // Receives the filtered items and becomes the sixth argument.
                        ArrayList udfItems = new ArrayList<>();
                        Iterable parsedItems = UDfItemUtils.parseUdfItemList(value);
                        ArrayList nonBlankItems = new ArrayList<>();
                        for (Object parsedItem : parsedItems) {
                            String itemValue = ((SDPUDfItem) parsedItem).getValue();
                            // Items with a null value, or for which StringsKt.isBlank returns true, are
                            // dropped. If every item is dropped, the sixth argument (mask 95 = 127
                            // - 32) is still filled, with an empty list.
                            if (itemValue != null && !StringsKt.isBlank(itemValue)) {
                                nonBlankItems.add(parsedItem);
                            }
                        }
                        udfItems.addAll(nonBlankItems);
                        return FormDataFactory.create$default(SDPBaseFormData.Companion, null, null, null, null, null, udfItems, null, 95);
                    }
                }
                // A first element that is not a JsonObject, or that has none of "name", "id" and
                // "value", gives empty form data.
                return FormDataFactory.create$default(SDPBaseFormData.Companion, null, null, null, null, null, null, null, 127);
            }
            return FormDataFactory.create$default(SDPBaseFormData.Companion, null, null, null, null, null, null, null, 127);
        }
        if (value instanceof JsonNull) {
            return FormDataFactory.create$default(SDPBaseFormData.Companion, null, null, null, null, null, null, null, 127);
        }
        if (value instanceof JsonPrimitive) {
            JsonPrimitive primitive = (JsonPrimitive) value;
            // Booleans go to the fourth argument (mask 119). Numbers and strings go as text to the
            // second argument (mask 125), so 42 becomes "42".
            if (primitive.isBoolean()) {
                return FormDataFactory.create$default(SDPBaseFormData.Companion, null, null, null, primitive.getAsBoolean(), null, null, null, 119);
            }
            return FormDataFactory.create$default(SDPBaseFormData.Companion, null, primitive.getAsString(), null, null, null, null, null, 125);
        }

        // Any other JsonElement subtype gives empty form data.
        return FormDataFactory.create$default(SDPBaseFormData.Companion, null, null, null, null, null, null, null, 127);
    }

    /**
     * Expects a JsonObject, because getAsJsonObject throws IllegalStateException for any other
     * kind. Members are checked in a fixed order: "name" or "id" wins over "display_value", which
     * wins over "value".
     */
    public static FormFieldData toFormData(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        JsonObject members = jsonObject;
        if (members.has("name") || members.has("id")) {
            SDPItem item = null;
            if (jsonElement instanceof JsonArray) {
                ArrayList list = ProductUtils.parseList(jsonElement);
                if (!list.isEmpty()) {
                    item = (SDPItem) list.get(0);
                }
            } else {
                item = (SDPItem) GsonUtil.Companion.getGson().fromJson(jsonElement, new SDPItemTypeToken().getType());
            }
            return FormDataFactory.create$default(SDPBaseFormData.Companion, null, null, item, null, null, null, null, 123);
        } else if (members.has("display_value")) {
            // The whole object, not only its display_value member, is parsed as an SDPUDfItem into
            // the first argument.
            return FormDataFactory.create$default(SDPBaseFormData.Companion, UDfItemUtils.parseUdfItem(jsonElement), null, null, null, null, null, null, 126);
        } else if (members.has("value")) {
            // A "value" member that is an JsonNull gives empty form data, as if the key were absent.
            if (!(jsonObject.get("value") instanceof JsonNull)) {
                return FormDataFactory.create$default(SDPBaseFormData.Companion, UDfItemUtils.parseUdfItem(jsonElement), null, null, null, null, null, null, 126);
            }
            return FormDataFactory.create$default(SDPBaseFormData.Companion, null, null, null, null, null, null, null, 127);
        } else {
            return FormDataFactory.create$default(SDPBaseFormData.Companion, null, null, null, null, null, null, null, 127);
        }
    }

    /**
     * Returns null when the field is not found. A UDF field, chosen by isUdf or by a
     * case-sensitive "udf_" prefix, is looked up only in udf_fields. Other fields are looked up at
     * the top level first and in udf_fields only after that. Example: "udf_x" with isUdf false
     * still goes to the udf_fields map.
     */
    public static FieldProperties getFieldProperties(String field, JsonObject fieldSchema, boolean isUdf) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(field, "field");
        FieldProperties properties = null;
        if (isUdf || StringsKt.startsWith(field, "udf_", false)) {
            HashMap<String, JsonObject> udfFields = getUdfFieldsMap(fieldSchema);
            if (udfFields != null) {
                JsonObject udfField = udfFields.get(field);
                if (udfField != null) {
                    FieldProperties udfProperties = FieldPropertiesFactory.create(udfField);
                    if (udfProperties != null) {
                        // Marking the properties as UDF makes getFieldValue read the value from
                        // udf_fields, even when the name lacks the prefix.
                        udfProperties.setUdfField(true);
                        properties = udfProperties;
                    }
                }
            }
            return properties;
        } else if (fieldSchema != null && fieldSchema.has(field)) {
            JsonElement element = fieldSchema.get(field);
            // Properties from a top-level entry are not marked as UDF.
            return element != null ? FieldPropertiesFactory.create(element) : null;
        } else if (fieldSchema != null && fieldSchema.has("udf_fields")) {
            HashMap<String, JsonObject> udfFields = getUdfFieldsMap(fieldSchema);
            // Reached only when no top-level schema entry has the same name as the field.
            if (udfFields != null && udfFields.containsKey(field)) {
                JsonObject udfField = udfFields.get(field);
                if (udfField != null) {
                    FieldProperties udfProperties = FieldPropertiesFactory.create(udfField);
                    if (udfProperties != null) {
                        udfProperties.setUdfField(true);
                        properties = udfProperties;
                    }
                }
            }
            return properties;
        } else {
            return null;
        }

    }

    /**
     * Returns null unless element is an JsonObject that contains field.
     */
    public static JsonElement getChildElement(String field, JsonElement element) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(field, "field");
        if (element != null && (element instanceof JsonObject)) {
            if (((JsonObject) element).has(field)) {
                // A member holding JSON null is returned as JsonNull, not as null.
                return ((JsonObject) element).get(field);
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * data is the top-level record; null data or a missing key gives null.
     */
    public static JsonElement getFieldValue(String field, HashMap<String, JsonElement> data, FieldProperties fieldProperties) {
        JsonElement fieldValue = null;
        // && binds tighter than ||, so the StringsKt.startsWith check against "udf_" applies even when
        // fieldProperties is null.
        if (fieldProperties != null && fieldProperties.isUdfField() || StringsKt.startsWith(field, "udf_", false)) {
            // UDF values come only from udf_fields, and a top-level entry with the same name is
            // ignored. If udf_fields is not an JsonObject, the result is null.
            if (data != null && data.containsKey("udf_fields")) {
                JsonElement udfFields = data.get("udf_fields");
                // Throws if the map holds null under "udf_fields".
                kotlin.jvm.internal.Intrinsics.checkNotNull(udfFields);
                if (udfFields instanceof JsonObject) {
                    JsonElement udfFieldsElement = data.get("udf_fields");
                    kotlin.jvm.internal.Intrinsics.checkNotNull(udfFieldsElement);
                    JsonObject udfFieldsObject = udfFieldsElement.getAsJsonObject();
                    if (udfFieldsObject.has(field)) {
                        fieldValue = udfFieldsObject.get(field);
                    }
                }
            }
        } else if (data != null && data.containsKey(field)) {
            // A key mapped to null gives null, the same as a missing key.
            fieldValue = data.get(field);
        }
        return fieldValue;
    }

    /**
     * Reads fieldSchema.udf_fields.fields as a map from each field name to its schema object,
     * parsed with a new Gson. Returns null when either key is missing or the structure does not
     * parse.
     */
    public static HashMap<String, JsonObject> getUdfFieldsMap(JsonObject fieldSchema) {
        try {
            if (fieldSchema != null && fieldSchema.has("udf_fields")) {
                JsonElement udfFieldsElement = fieldSchema.get("udf_fields");
                if (udfFieldsElement != null) {
                    JsonObject udfFields = udfFieldsElement.getAsJsonObject();
                    if (udfFields.has("fields")) {
                        // The anonymous TypeToken subclass keeps the generic HashMap<String,
                        // JsonObject> type for Gson.
                        Type type = new TypeToken<HashMap<String, JsonObject>>() { }.getType();
                        return (HashMap) new Gson().fromJson(udfFields.get("fields").getAsJsonObject(), type);
                    }
                }
            }
        } catch (Exception e) {
            // Malformed udf_fields are treated as absent.
        }

        return null;
    }

}
