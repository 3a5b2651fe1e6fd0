package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * This data class represents a layout, which is identified by a [name] and an optional list
 * of [sections]. The [sections] property is marked as nullable to handle cases where the layout may
 * not have any sections.
 *
 * The [sortedSections] property returns the [sections] list sorted in ascending order based on the
 * `col` and then the `row` properties of their respective [LayoutFieldPosition].
 *
 * This data class also contains two nested data classes.
 *
 * The [Section] class represents a section within the layout, which is identified by a collapsed
 * state, column count, field alignment, form type, a name, a position within the layout, and an optional
 * title. The [Section.fields] property is marked as nullable to handle cases where the layout may not have
 * any fields within this section. The [Section.sortedFields] property returns the [Section.fields] list
 * sorted in ascending order based on the `col` and then the `row` properties of their respective [LayoutFieldPosition].
 *
 * The [Section.Field] class represents a field within the [Section], which is identified by a position
 * within the section, a mandatory status, a unique status, a field name and a help text.
 *
 * The default values for the [Section] properties are "-1" for the [Section.name] property
 * and null for the [Section.formType] property.
 *
 * The [Layout] data class is annotated with `@Keep` to prevent any changes during code obfuscation.
 */
@Keep
data class Layout(
    @SerializedName("name") val name: String,
    @SerializedName("sections") var sections: List<Section>?
) {

    @Keep
    data class Section(
        @SerializedName("collapsed_state") val collapsedState: String,
        @SerializedName("column_count") val columnCount: String,
        @SerializedName("field_align") val fieldAlign: String,
        @SerializedName("form_type") val formType: String? = null,
        @SerializedName("fields") var fields: ArrayList<Field>?,
        @SerializedName(value = "name") var name: String = "-1",
        @SerializedName("title") val title: String?,
        @SerializedName("position") val position: LayoutFieldPosition
    ) {
        /**
         * Each read sorts a fresh list, and a null fields gives an empty list rather than null.
         * Order is by column, then row: (col,row) pairs (1,0),(0,2),(0,1) become
         * (0,1),(0,2),(1,0).
         */
        val sortedFields: List<Field>
            get() = fields?.sortedWith { o1, o2 ->
                val col1 = o1.position.col.toInt()
                val col2 = o2.position.col.toInt()
                val row1 = o1.position.row.toInt()
                val row2 = o2.position.row.toInt()

                val colComparison = col1.compareTo(col2)
                // sortedWith is stable, so entries with equal col and row keep their original
                // order.
                if (colComparison == 0) {
                    row1.compareTo(row2)
                } else {
                    colComparison
                }
            } ?: emptyList()

        @Keep
        data class Field(
            @SerializedName("mandatory") val mandatory: Boolean = false,
            @SerializedName("unique") val unique: Boolean = false,
            @SerializedName("name") var name: String,
            @SerializedName("position") val position: LayoutFieldPosition,
            @SerializedName("help_text") var helpText: String
        )
    }

    /**
     * Unlike sortedFields, this stays null when sections is null, so callers must handle null. It
     * uses the same column-then-row order.
     */
    val sortedSections: List<Section>?
        get() = sections?.sortedWith { o1, o2 ->
            val col1 = o1.position.col.toInt()
            val col2 = o2.position.col.toInt()
            val row1 = o1.position.row.toInt()
            val row2 = o2.position.row.toInt()

            val colComparison = col1.compareTo(col2)
            if (colComparison == 0) {
                row1.compareTo(row2)
            } else {
                colComparison
            }
        }

}
