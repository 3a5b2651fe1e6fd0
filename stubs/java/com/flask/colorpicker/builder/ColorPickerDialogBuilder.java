// Stand-in for QuadFlask's colorpicker library (com.github.QuadFlask:colorpicker, served only by JitPack): a colour dialog with a swatch grid and an optional alpha slider.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.flask.colorpicker.ColorPickerView;

/**
 * Builds the colour dialog: a grid of swatches (density hues in columns, shades in rows, plus a
 * grey row), the starting colour pre-selected, and an alpha slider when asked for.
 */
public final class ColorPickerDialogBuilder {
    private final Context context;
    private final AlertDialog.Builder dialogBuilder;
    private int selectedColor = Color.WHITE;
    private int alpha = 255;
    private boolean showAlphaSlider;
    private int density = 10;
    private CharSequence positiveText;
    private ColorPickerClickListener positiveListener;

    private ColorPickerDialogBuilder(Context context, int theme) {
        this.context = context;
        this.dialogBuilder = new AlertDialog.Builder(context, theme);
    }

    public static ColorPickerDialogBuilder with(Context context, int theme) {
        return new ColorPickerDialogBuilder(context, theme);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        this.dialogBuilder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        this.alpha = Color.alpha(color) == 0 ? 255 : Color.alpha(color);
        this.selectedColor = color | 0xFF000000;
        return this;
    }

    public ColorPickerDialogBuilder showAlphaSlider(boolean show) {
        this.showAlphaSlider = show;
        return this;
    }

    /**
     * The argument is ignored here and the same swatch grid is always built, unlike the
     * colorpicker library, where the wheel type picks whether a flower or a circle wheel is drawn.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = Math.max(2, density);
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, ColorPickerClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.dialogBuilder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        float dp = this.context.getResources().getDisplayMetrics().density;
        int size = (int) (24 * dp);
        int margin = (int) (2 * dp);
        LinearLayout content = new LinearLayout(this.context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * dp);
        content.setPadding(padding, padding, padding, 0);

        GridLayout grid = new GridLayout(this.context);
        grid.setColumnCount(this.density);
        final View[] selectedSwatch = new View[1];
        float[] shades = {0.35f, 0.6f, 0.85f, 1f};
        for (int row = 0; row <= shades.length; row++) {
            for (int column = 0; column < this.density; column++) {
                int color;
                if (row == shades.length) {
                    int grey = Math.round(255f * column / (this.density - 1));
                    color = Color.rgb(grey, grey, grey);
                } else {
                    float hue = 360f * column / this.density;
                    color = Color.HSVToColor(new float[]{hue, row == shades.length - 1 ? 0.5f : 1f, shades[row]});
                }
                View swatch = new View(this.context);
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.width = size;
                params.height = size;
                params.setMargins(margin, margin, margin, margin);
                swatch.setLayoutParams(params);
                swatch.setBackground(swatchDrawable(color, false, dp));
                final int swatchColor = color;
                swatch.setOnClickListener(v -> {
                    if (selectedSwatch[0] != null) {
                        selectedSwatch[0].setBackground(swatchDrawable((Integer) selectedSwatch[0].getTag(), false, dp));
                    }
                    this.selectedColor = swatchColor;
                    v.setBackground(swatchDrawable(swatchColor, true, dp));
                    selectedSwatch[0] = v;
                });
                swatch.setTag(color);
                grid.addView(swatch);
            }
        }
        content.addView(grid);

        if (this.showAlphaSlider) {
            SeekBar alphaSlider = new SeekBar(this.context);
            alphaSlider.setMax(255);
            alphaSlider.setProgress(this.alpha);
            alphaSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    ColorPickerDialogBuilder.this.alpha = progress;
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            content.addView(alphaSlider);
        }

        this.dialogBuilder.setView(content);
        if (this.positiveListener != null) {
            this.dialogBuilder.setPositiveButton(this.positiveText, (dialog, which) -> {
                int color = (this.selectedColor & 0x00FFFFFF) | (this.alpha << 24);
                this.positiveListener.onClick(dialog, color, new Integer[]{color});
            });
        }
        return this.dialogBuilder.create();
    }

    private static GradientDrawable swatchDrawable(int color, boolean selected, float dp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(4 * dp);
        drawable.setStroke((int) ((selected ? 3 : 1) * dp), selected ? Color.BLACK : Color.LTGRAY);
        return drawable;
    }
}
