@file:JvmName("Util")

package com.zoho.authentication.util

import android.content.Context
import android.util.TypedValue

import com.zoho.authentication.R

/**
 * @return color accent is returned using the color accent attr
 */
val Context.colorAccent: Int
    get() {
        val typedValue = TypedValue()
        val typedArray = this.obtainStyledAttributes(typedValue.data, intArrayOf(R.attr.colorAccent))
        // Returns 0 when colorAccent is not resolved.
        val color = typedArray.getColor(0, 0)
        // Recycle only after reading the color, because the array must not be used after
        // recycling.
        typedArray.recycle()
        return color
    }
