// Stand-in for QuadFlask's colorpicker library (com.github.QuadFlask:colorpicker, served only by JitPack): the wheel-type names the builder is given.
package com.flask.colorpicker;

/** The wheel styles of the picker; this stand-in draws the same swatch grid for both. */
public final class ColorPickerView {
    public enum WHEEL_TYPE {
        FLOWER,
        CIRCLE
    }

    private ColorPickerView() {
    }
}
