package utils

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.TextView

/** Marks a mandatory field's label by a trailing " *" (removed again when not mandatory). */
fun markTextMandatory(view: TextView, mandatory: Boolean) {
    val text = view.text?.toString() ?: return
    val marked = text.endsWith(" *")
    if (mandatory && !marked) view.text = "$text *"
    if (!mandatory && marked) view.text = text.removeSuffix(" *")
}

/** A filter that tints a drawable in the colour resource [colorRes]. */
fun getColorFilter(context: Context, colorRes: Int): ColorFilter =
    PorterDuffColorFilter(context.getColor(colorRes), PorterDuff.Mode.SRC_ATOP)
