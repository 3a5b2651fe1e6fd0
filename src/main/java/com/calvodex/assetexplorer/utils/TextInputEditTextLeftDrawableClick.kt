/*
 * A text field that reports taps on its right compound drawable through a listener, consuming that
 * release so the normal edit-text touch handling doesn't receive it.
 */
package com.calvodex.assetexplorer.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.google.android.material.textfield.TextInputEditText

class TextInputEditTextLeftDrawableClick : TextInputEditText {

    var onDrawableIconClickListener: (() -> Unit)? = null

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    // A touch released over the right compound drawable counts as an icon click
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Hit test example: in a view 100 px tall with a 24 px icon, y from 26 to 74 and x within
        // 24 px of the right edge count as a hit; padding is not subtracted.
        if (event.action == MotionEvent.ACTION_UP) {
            val drawableIcon = compoundDrawables[DRAWABLE_RIGHT]
            if (drawableIcon != null
                && event.x >= width - drawableIcon.bounds.width()
                && event.y >= height / 2 - drawableIcon.bounds.height()
                && event.y <= height / 2 + drawableIcon.bounds.height()
            ) {
                onDrawableIconClickListener?.invoke()
                // Returning true consumes the release and skips super.onTouchEvent for it, even
                // when no listener is set.
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    companion object {
        /**
         * Indices into compoundDrawables, in the order left, top, right, bottom.
         */
        const val DRAWABLE_LEFT = 0
        const val DRAWABLE_TOP = 1
        const val DRAWABLE_RIGHT = 2
        const val DRAWABLE_BOTTOM = 3
    }
}
