// Stand-in for QuadFlask's colorpicker library (com.github.QuadFlask:colorpicker, served only by JitPack): the callback of the picker's positive button.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/** Told the colour the user picked when the positive button is pressed. */
public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
