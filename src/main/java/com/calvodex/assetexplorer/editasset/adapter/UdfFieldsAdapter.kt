/*
 * Shows one editable row per user-defined field in a RecyclerView, choosing how each row accepts
 * input from the field's display type and filling in any saved value. setFieldListItem sorts and
 * stores the field definitions, and setValuesListItem stores the current values keyed by field
 * name; each call triggers a full rebind. During binding, a ViewHolder first sets up its EditText
 * for the field's type, then replaces the text with a stored value if one exists. Pick-list and
 * date rows cannot be typed into; taps on them go to the hosting EditAssetActivity's presenter
 * through UdfPickListInterface.
 */
package com.calvodex.assetexplorer.editasset.adapter

import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.internal.LinkedTreeMap
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.databinding.UdfFieldsRecyclerViewItemViewBinding
import com.calvodex.assetexplorer.editasset.model.UdfField
import com.calvodex.assetexplorer.editasset.presenter.UdfPickListInterface
import com.calvodex.assetexplorer.editasset.view.EditAssetActivity
import com.calvodex.assetexplorer.utils.AEDateUtils

class UdfFieldsAdapter(var context: Context) :
    RecyclerView.Adapter<UdfFieldsAdapter.ViewHolder>() {
    private var fieldListItem: List<UdfField> = emptyList()
    /**
     * Values are keyed by field name. The map may be null, in which case rows show only their
     * default or placeholder text.
     */
    private var valuesListItem: HashMap<String, Any?>? = hashMapOf()


    /**
     * The holder is inner so it can read the adapter's context and valuesListItem. Holders are
     * reused across rows of different types, so each setter below resets the input type, click
     * listener and text.
     */
    inner class ViewHolder(var viewBinding: UdfFieldsRecyclerViewItemViewBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        // The adapter's context must be an EditAssetActivity; with any other Context this cast
        // throws ClassCastException when a holder is created.
        private var udfPickListInterface: UdfPickListInterface =
            (context as EditAssetActivity).editAssetPresenter

        fun bindTo(listItem: UdfField) {
            viewBinding.etUdfFieldsRecyclerViewItemView.tag = listItem.fieldName
            viewBinding.layUdfFieldsRecyclerViewItemView.hint = listItem.displayName
            // Display types other than these five strings get no setup in this block.
            when (listItem.displayType) {
                "Multi Line" -> setMultilineEditTextView(listItem)
                "Single Line" -> setSingleLineEditTextView(listItem)
                "Pick List" -> setPickListEditTextView(listItem)
                "Date/Time Field" -> setDateTimeEditTextView(listItem)
                "Numeric Field" -> setNumericFieldEditTextView()
            }
            // This runs after the type setup, so a stored value overwrites the default or
            // placeholder text. A missing key or a null value leaves that text in place.
            valuesListItem?.get(listItem.fieldName)?.let {
                if (listItem.displayType == "Date/Time Field") {
                    // A date value arrives as a map that holds epoch milliseconds under "value",
                    // either a Gson LinkedTreeMap or a LinkedHashMap. Any other shape gives null,
                    // and the text is left unchanged.
                    val milliSeconds = (it as? LinkedTreeMap<*, *>)?.get("value")?.toString() ?: (it as? LinkedHashMap<*, *>)?.get("value")?.toString()
                    if (milliSeconds != null) {
                        // toLong throws NumberFormatException if the string is not a plain
                        // integer.
                        viewBinding.etUdfFieldsRecyclerViewItemView.setText(
                            AEDateUtils.convertMsToDateFormat(milliSeconds.toLong())
                        )
                    }
                } else {
                    viewBinding.etUdfFieldsRecyclerViewItemView.setText(it.toString())

                }
            }
        }

        private fun setPickListEditTextView(udfField: UdfField) {
            with(viewBinding.etUdfFieldsRecyclerViewItemView) {
                // The placeholder is set first and then replaced by the field's default value if
                // it has one.
                setText(R.string.select_for_pick_list)
                udfField.defaultValue?.let { setText(it) }
                // TYPE_NULL together with no focus keeps the keyboard from opening, so the click
                // listener below is the only way to interact with the row.
                inputType = InputType.TYPE_NULL
                isCursorVisible = false
                isFocusable = false
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown, 0)
                setOnClickListener {
                    var value = viewBinding.etUdfFieldsRecyclerViewItemView.text.toString().trim()
                    // The placeholder is sent as an empty string, so the presenter gets either ""
                    // or the text of the current selection.
                    if (value == this@UdfFieldsAdapter.context.getString(R.string.select_for_pick_list)) {
                        value = ""
                    }
                    // fieldName and href must be non-null, or !! throws when the row is tapped.
                    udfPickListInterface.getPickListItem(
                        udfField.fieldName!!,
                        udfField.href!!,
                        value
                    )

                }
            }

        }

        // This setter takes no field argument, so numeric rows start empty and ignore any default
        // value.
        private fun setNumericFieldEditTextView() {
            viewBinding.apply {
                etUdfFieldsRecyclerViewItemView.inputType =
                    InputType.TYPE_CLASS_NUMBER
                etUdfFieldsRecyclerViewItemView.isFocusableInTouchMode = true
                // Removes a listener left behind by a pick-list or date row that used this holder
                // before.
                etUdfFieldsRecyclerViewItemView.setOnClickListener(null)
                etUdfFieldsRecyclerViewItemView.setText("")
            }
        }

        private fun setDateTimeEditTextView(udfField: UdfField) {
            with(viewBinding.etUdfFieldsRecyclerViewItemView) {
                setText(R.string.select_for_pick_list)
                udfField.defaultValue?.let { setText(it) }
                isCursorVisible = false
                inputType = InputType.TYPE_NULL
                isFocusable = false
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_date_picker, 0)
                setOnClickListener {
                    // Placeholder text maps to "0"; otherwise the displayed date is converted back
                    // to milliseconds and passed as the picker's starting value.
                    val dateValue =
                        if (viewBinding.etUdfFieldsRecyclerViewItemView.text.toString() == this@UdfFieldsAdapter.context.getString(
                                R.string.select_for_pick_list
                            )
                        ) {
                            "0"
                        } else {
                            AEDateUtils.convertDateToMs(
                                viewBinding.etUdfFieldsRecyclerViewItemView.text.toString()
                            )
                        }

                    // fieldName must be non-null, or !! throws when the row is tapped.
                    udfPickListInterface.getDatePickerFragment(dateValue, udfField.fieldName!!)
                }
            }


        }

        private fun setSingleLineEditTextView(udfField: UdfField) {
            viewBinding.apply {
                etUdfFieldsRecyclerViewItemView.inputType =
                    InputType.TYPE_CLASS_TEXT
                etUdfFieldsRecyclerViewItemView.isFocusableInTouchMode = true
                etUdfFieldsRecyclerViewItemView.setOnClickListener(null)
                etUdfFieldsRecyclerViewItemView.setText("")
                udfField.defaultValue?.let { etUdfFieldsRecyclerViewItemView.setText(it) }
            }
        }

        private fun setMultilineEditTextView(udfField: UdfField) {
            viewBinding.apply {
                etUdfFieldsRecyclerViewItemView.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                etUdfFieldsRecyclerViewItemView.isFocusableInTouchMode = true
                etUdfFieldsRecyclerViewItemView.setOnClickListener(null)
                etUdfFieldsRecyclerViewItemView.setText("")
                udfField.defaultValue?.let { etUdfFieldsRecyclerViewItemView.setText(it) }
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UdfFieldsAdapter.ViewHolder {
        val binding = UdfFieldsRecyclerViewItemViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount() = fieldListItem.size


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindTo(fieldListItem[position])
    }

    internal fun setValuesListItem(listItem: HashMap<String, Any?>?) {
        valuesListItem = listItem
        // Rebinds every row so the values appear in holders that already exist.
        notifyDataSetChanged()
    }

    internal fun setFieldListItem(listItem: List<UdfField>) {
        // The list is stored sorted, so positions in onBindViewHolder refer to the sorted order,
        // not the caller's order.
        fieldListItem = getSortedUdfList(listItem)
        notifyDataSetChanged()
    }

    // Sorts by display name in descending order, ignoring case
    private fun getSortedUdfList(listItem: List<UdfField>): List<UdfField> {

        // Comparing o2 to o1 reverses the order; for example "alpha", "Gamma", "beta" become
        // "Gamma", "beta", "alpha". A null displayName throws.
        return listItem.sortedWith { o1, o2 ->
            o2.displayName!!.compareTo(o1.displayName!!, ignoreCase = true)
        }
    }

}
