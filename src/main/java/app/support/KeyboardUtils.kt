package app.support

import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout

/**
 * View helpers of the form screens: sizes, theme colours, enabling and disabling fields, the
 * mandatory-field highlight, and moving the focus (with the soft keyboard) to a field.
 */
object KeyboardUtils {

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    /** The colour the context's theme gives the attribute; black when the theme has none. */
    @JvmStatic
    fun resolveColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return Color.BLACK
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }

    @JvmStatic
    fun getThemeColor(context: Context, attr: Int): Int = resolveColor(context, attr)

    @JvmStatic
    fun getColor(context: Context, attr: Int): Int = resolveColor(context, attr)

    /** Enables the view and, for a group, every view inside it. */
    @JvmStatic
    fun enable(view: View) = setEnabled(view, true)

    /** Disables the view and, for a group, every view inside it. */
    @JvmStatic
    fun disable(view: View) = setEnabled(view, false)

    @JvmStatic
    fun enableView(view: View) = setEnabled(view, true)

    @JvmStatic
    fun disableView(view: View) = setEnabled(view, false)

    @JvmStatic
    fun disableBox(view: View) = setEnabled(view, false)

    @JvmStatic
    fun disableCheckBox(view: View) = setEnabled(view, false)

    @JvmStatic
    fun enableInput(view: View) = setEnabled(view, true)

    @JvmStatic
    fun disableInput(view: View) = setEnabled(view, false)

    @JvmStatic
    fun enableEditable(layout: View) = setEnabled(layout, true)

    @JvmStatic
    fun disableEditable(layout: View) = setEnabled(layout, false)

    @JvmStatic
    fun setFieldEditable(layout: View, editable: Boolean) = setEnabled(layout, editable)

    private fun setEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) setEnabled(view.getChildAt(index), enabled)
        }
    }

    /** Limits the text to maxLength characters, keeping the field's other filters. */
    @JvmStatic
    fun setMaxLength(editText: EditText, maxLength: Int) {
        val others = editText.filters.filterNot { it is InputFilter.LengthFilter }
        editText.filters = (others + InputFilter.LengthFilter(maxLength)).toTypedArray()
    }

    /** A highlighted label or check box is drawn in the theme's error colour. */
    @JvmStatic
    fun setHighlighted(view: TextView, highlighted: Boolean) {
        val attr = if (highlighted) android.R.attr.colorError else android.R.attr.textColorPrimary
        view.setTextColor(resolveColor(view.context, attr))
    }

    /** A highlighted input box gets the theme's error colour for its outline. */
    @JvmStatic
    fun setLayoutHighlighted(layout: TextInputLayout, highlighted: Boolean) {
        val attr = if (highlighted) android.R.attr.colorError else android.R.attr.colorPrimary
        layout.boxStrokeColor = resolveColor(layout.context, attr)
    }

    /** Marks a mandatory field by a trailing " *" on its hint. */
    @JvmStatic
    fun setRequired(layout: TextInputLayout, required: Boolean) {
        val hint = layout.hint?.toString() ?: return
        val marked = hint.endsWith(" *")
        if (required && !marked) layout.hint = "$hint *"
        if (!required && marked) layout.hint = hint.removeSuffix(" *")
    }

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    /** Moves the focus to the view (to the edit text of an input layout) and opens the keyboard. */
    @JvmStatic
    fun focusWithKeyboard(view: View, context: Context) {
        val target = (view as? TextInputLayout)?.editText ?: view
        target.requestFocus()
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun showKeyboard(view: View, context: Context) = focusWithKeyboard(view, context)

    @JvmStatic
    fun focusView(view: View, context: Context) = focusWithKeyboard(view, context)

    @JvmStatic
    fun highlight(view: View, context: Context) = focusWithKeyboard(view, context)

    @JvmStatic
    fun clearError(view: View, context: Context) = focusWithKeyboard(view, context)
}
