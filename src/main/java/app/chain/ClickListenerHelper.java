package app.chain;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

import kotlin.jvm.functions.Function2;

/**
 * Merged listener. Built with a two-argument function it is the colour picker's positive button
 * of the rich-text editor: the picked colour goes to the function (its first argument is unused).
 */
public final class ClickListenerHelper implements ColorPickerClickListener {
    public final Function2 onColorSelected;

    public ClickListenerHelper(Function2 onColorSelected) {
        this.onColorSelected = onColorSelected;
    }

    @Override
    public final void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        this.onColorSelected.invoke("", Integer.valueOf(selectedColor));
    }
}
