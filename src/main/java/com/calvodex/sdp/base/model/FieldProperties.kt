/*
 * Describes one form field as read from JSON by Gson, and sorts it into kinds by matching its
 * displayType and type strings, plus a few name prefixes, against fixed spellings. The broader
 * checks isStringField, isSelectableField, isMultipleSelectableField and isDateFamily are built
 * from the single checks, and isPickList excludes lookups that also count as multi-select or check
 * box. Nested DefaultValue turns a raw JSON default into text, and Constraints turns a "min:max"
 * range string into numbers, giving null rather than throwing on bad input. Fields are mutable and
 * no check caches its result, so each call reflects the current values.
 */
package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.annotations.SerializedName
import app.support.EmailValidator as StatusUtils

@Keep
data class FieldProperties(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("constraints")
    var constraints: Constraints? = null,
    @SerializedName("display_type")
    var displayType: String? = null,
    @SerializedName("unique")
    var unique: Boolean = false,
    @SerializedName("default_value")
    var defaultValue: DefaultValue? = null,
    @SerializedName("mandatory")
    var mandatory: Boolean = false,
    @SerializedName("form_field")
    var formField: Boolean = false,
    @SerializedName("fafr_key")
    val fafrKey: String? = null,
    @SerializedName("href")
    var href: String? = null,
    @SerializedName("lookup_entity")
    var lookupEntity: String? = null,
    @SerializedName(value = "display_name", alternate = ["label"])
    var displayName: String? = null,
    @SerializedName("lookup_field")
    var lookupField: String? = null,
    @SerializedName("partial_field")
    var partialField: Boolean = false,
    @SerializedName("read_only")
    var readOnly: Boolean = false,
    @SerializedName("multiple")
    var multiple: Boolean = false,
    @SerializedName("searchable")
    var searchable: Boolean? = null,
    @SerializedName("sortable")
    var sortable: Boolean? = null,
    @SerializedName("depends_on")
    var dependsOn: List<String>? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("has_cost")
    var hasCost: Boolean = false,
    @SerializedName(value = "has_images", alternate = ["options_has_image"])
    var hasImage: Boolean = false,
    @SerializedName("is_resource_question")
    var isResource: Boolean = false,
    @SerializedName("field_group")
    var fieldGroup: String? = null,

    var parentObjectKey: String? = null,
    var isUdfField: Boolean = false,
    var helperText: String? = null
) {

    // Checks written with String?.equals return false when the receiver is null, so a field with
    // no displayType or type fails those spellings; checks through StatusUtils.isEqual depend on
    // that helper's own matching.
    fun isAttachment() = StatusUtils.isEqual(displayType, "Attachment")

    fun isBoolean() = StatusUtils.isEqual(displayType, "Boolean") ||
            StatusUtils.isEqual(type, "boolean")

    // Four spellings, each compared ignoring case, so "check box" matches but "check-box" does
    // not.
    fun isCheckBox() = displayType.equals("Check Box", true) ||
            displayType.equals("check_box", true) ||
            displayType.equals("Checkbox", true) ||
            displayType.equals("CheckBox", true)

    fun isColor() = type.equals("color", true) ||
            displayType.equals("Color", true)

    fun isCurrency() = StatusUtils.isEqual(type, "Currency") ||
            StatusUtils.isEqual(displayType, "Currency")

    fun isDateFamily() = isDateTimeField() || isDateField()

    fun isDateField() = StatusUtils.isEqual(type, "date") ||
            StatusUtils.isEqual(displayType, "Date")

    fun isDateTimeField() = displayType.equals("Date/Time Field", true) ||
            type.equals("datetime", true) ||
            displayType.equals("Date/Time", true)

    fun isDecimal() = StatusUtils.isEqual(type, "Decimal") ||
            StatusUtils.isEqual(displayType, "Decimal")

    fun isDecisionBox() = displayType.equals("Decision Box", true) ||
            displayType.equals("decision_box", true)

    // Case-sensitive, unlike most checks here: "double" matches, "Double" does not.
    fun isDouble() = type.equals("double", ignoreCase = false)

    fun isEmail() = displayType.equals("Email", true)

    fun isHtml() = type.equals("html", true) ||
            StatusUtils.isEqual(displayType, "html")

    // displayType is compared ignoring case, but type must be exactly "memory".
    fun isMemory() = displayType.equals("Memory", true) ||
            type.equals("memory", ignoreCase = false)

    fun isMultiLine() = displayType.equals("Multi Line", true)

    fun isMultiSelect() = displayType.equals("Multi Select", true) ||
            displayType.equals("multi_select", true) ||
            displayType.equals("MultiSelect", true)

    fun isMultipleSelectableField() = isMultiSelect() || isCheckBox()

    // Also true for any display type when the constraints set only_num to true; a null constraints
    // or a null numOnly counts as false.
    fun isNumericField() = displayType.equals("Numeric Field", true) ||
            displayType.equals("numeric_field", true) ||
            displayType.equals("Numeric", true) ||
            (constraints?.numOnly == true)

    fun isPercent() = displayType.equals("Percent", true) ||
            displayType.equals("Percentage", true)

    fun isPhone() = displayType.equals("Phone", true)

    // A field whose type is "lookup" is a pick list only if it is not also multi-select or check
    // box; type "lookup" with displayType "Multi Select" is not a pick list.
    fun isPickList() = displayType.equals("Pick List", true) ||
            displayType.equals("pick_list", true) ||
            (type.equals("lookup", true) && !isMultipleSelectableField())

    fun isRadioButton() = displayType.equals("Radio Button", true) ||
            displayType.equals("radio_button", true) ||
            displayType.equals("Radio", true)

    fun isReferenceEntity() = displayType.equals("Reference Entity", true) ||
            displayType.equals("reference_entity", true)

    // Any one of the three signals is enough; a name such as "qstn_text_1" makes the field both a
    // resource question and a string field.
    fun isResourceQuestion() = isResource ||
            StatusUtils.isEqual(fieldGroup, "resources") ||
            name.startsWith("qstn_")

    fun isSelectableField() = isPickList() || isRadioButton() || isDecisionBox()

    fun isSingleLine() = displayType.equals("Single Line", true) ||
            displayType.equals("single_line", true)

    // Treats double, decimal, currency, percent, email, phone, numeric, URL and HTML fields as
    // text input too, and matches the listed name prefixes even when displayType is null.
    fun isStringField() = isSingleLine() ||
            isMultiLine() ||
            isDouble() ||
            isDecimal() ||
            isCurrency() ||
            isPercent() ||
            isEmail() ||
            isPhone() ||
            isNumericField() ||
            isWebUrl() ||
            isHtml() ||
            name.startsWith("udf_long_") ||
            name.startsWith("udf_sline_") ||
            name.startsWith("udf_decimal_") ||
            name.startsWith("qstn_text_")

    fun isTimeDiff() = type.equals("timediff", true) || displayType.equals("timediff", true)

    // True only for pick lists whose lookup_entity is "user", so the lookup exclusion in
    // isPickList applies here as well.
    fun isUser() = isPickList() && StatusUtils.isEqual(lookupEntity, "user")

    fun isWebUrl() = displayType.equals("Url", true)

    @Keep
    data class DefaultValue(@SerializedName("value") var value: JsonElement?) {

        // Recomputed on each read; a JSON number 5 gives "5" and a JSON string "abc" gives abc
        // without quotes.
        val stringValue: String?
            get() =
                value?.let {
                    // Objects and arrays are not primitives, so they come back as their JSON text,
                    // e.g. ["a","b"] stays as that bracketed string.
                    if (it is JsonPrimitive) it.asString
                    else it.toString()
                }
    }

    // Holds length limits and a numeric range for a field's input; maxLength and numRange are
    // private and are read only through getMaxLength, minRange and maxRange.
    @Keep
    data class Constraints(
        @SerializedName("max_length")
        private val maxLength: Int?,
        @SerializedName("min_length")
        var minLength: Int? = null,
        @SerializedName("exact_length")
        var exactLength: Int? = null,
        @SerializedName("regex")
        var regex: String? = null,
        @SerializedName("num_range")
        private val numRange: String? = null,
        @SerializedName("only_num")
        var numOnly: Boolean? = null,
        @SerializedName("decimal")
        var decimal: Int? = null
    ) {

        // Falls back to the exact length when no maximum is given
        fun getMaxLength(): Int? = maxLength ?: exactLength

        // Splits "min:max" into its two parts
        private fun parseNumRange(): Pair<String?, String?>? {
            return try {
                // A null range string gives null without splitting.
                val splitRange = numRange?.split(":") ?: return null
                // "5:20" yields ("5","20"); parts after a second colon are ignored, so "5:20:30"
                // also yields ("5","20").
                Pair(splitRange[0], splitRange[1])
            } catch (e: Exception) {
                // A value without a colon, such as "5", splits into one part, so reading the
                // second index throws and the range is treated as absent.
                null
            }
        }

        /**
         * Reparses numRange on every read; a non-numeric part such as "abc:10" makes toLong throw,
         * so minRange is null while maxRange still reads 10.
         */
        val minRange
            get() = try {
                parseNumRange()?.first?.toLong()
            } catch (e: Exception) {
                null
            }

        /**
         * A decimal bound such as "1.5:9" fails toLong and gives null for that side only, since
         * each side is converted separately.
         */
        val maxRange
            get() = try {
                parseNumRange()?.second?.toLong()
            } catch (e: Exception) {
                null
            }
    }


    /**
     * The form Java callers use for the default arguments: bit 1 << i of [mask] leaves the i-th
     * argument at its default. A null id or name is read as empty.
     */
    constructor(
        id: String?, name: String?, constraints: Constraints?, displayType: String?, unique: Boolean, defaultValue: DefaultValue?, mandatory: Boolean, formField: Boolean, fafrKey: String?, href: String?, lookupEntity: String?, displayName: String?, lookupField: String?, partialField: Boolean, readOnly: Boolean, multiple: Boolean, searchable: Boolean?, sortable: Boolean?, dependsOn: List<String>?, type: String?, hasCost: Boolean, hasImage: Boolean, isResource: Boolean, fieldGroup: String?, parentObjectKey: String?, isUdfField: Boolean, helperText: String?,
        mask: Int, marker: Any?
    ) : this(
        if (mask and 1 != 0) "" else id ?: "",
        if (mask and 2 != 0) "" else name ?: "",
        if (mask and 4 != 0) null else constraints,
        if (mask and 8 != 0) null else displayType,
        if (mask and 16 != 0) false else unique,
        if (mask and 32 != 0) null else defaultValue,
        if (mask and 64 != 0) false else mandatory,
        if (mask and 128 != 0) false else formField,
        if (mask and 256 != 0) null else fafrKey,
        if (mask and 512 != 0) null else href,
        if (mask and 1024 != 0) null else lookupEntity,
        if (mask and 2048 != 0) null else displayName,
        if (mask and 4096 != 0) null else lookupField,
        if (mask and 8192 != 0) false else partialField,
        if (mask and 16384 != 0) false else readOnly,
        if (mask and 32768 != 0) false else multiple,
        if (mask and 65536 != 0) null else searchable,
        if (mask and 131072 != 0) null else sortable,
        if (mask and 262144 != 0) null else dependsOn,
        if (mask and 524288 != 0) null else type,
        if (mask and 1048576 != 0) false else hasCost,
        if (mask and 2097152 != 0) false else hasImage,
        if (mask and 4194304 != 0) false else isResource,
        if (mask and 8388608 != 0) null else fieldGroup,
        if (mask and 16777216 != 0) null else parentObjectKey,
        if (mask and 33554432 != 0) false else isUdfField,
        if (mask and 67108864 != 0) null else helperText,
    )
}
