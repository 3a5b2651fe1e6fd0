/*
 * Draws one overlay graphic: either a fixed target rectangle in canvas coordinates, or a detected
 * barcode's box mapped through translateX and translateY with its raw value written beside it.
 * Which one draw produces depends on whether the barcode field is set.
 */
package com.calvodex.assetexplorer.scanasset.view.barcodereader.ui.camera;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.mlkit.vision.barcode.common.Barcode;

public class BarcodeGraphic extends GraphicOverlay.Graphic{

    /**
     * -1 is the ARGB int with all bits set, which is opaque white; both paints use it.
     */
    private static final int TEXT_COLOR = -1;
    private static final float TEXT_SIZE = 54.0f;
    private static final float STROKE_WIDTH = 4.0f;

    private final Paint rectPaint;
    private final Paint barcodePaint;
    private final Rect targetRect;
    private Barcode barcode;

    public BarcodeGraphic(GraphicOverlay overlay, Rect targetRect) {
        super(overlay);

        this.targetRect = targetRect;

        rectPaint = new Paint();
        rectPaint.setColor(TEXT_COLOR);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(STROKE_WIDTH);

        barcodePaint = new Paint();
        barcodePaint.setColor(TEXT_COLOR);
        barcodePaint.setTextSize(TEXT_SIZE);

        postInvalidate();
    }

    /**
     * targetRect is set to the barcode's box too, but draw ignores it once barcode is non-null.
     */
    public BarcodeGraphic(GraphicOverlay overlay, Barcode barcode) {
        this(overlay, barcode.getBoundingBox());
        this.barcode = barcode;
    }

    @Override
    public void draw(Canvas canvas) {

        if (this.barcode==null)
        {
            // Drawn as given, with no translation.
            canvas.drawRect(this.targetRect, rectPaint);
            return;
        }

        RectF rect = new RectF(barcode.getBoundingBox());
        rect.left = translateX(rect.left);
        rect.top = translateY(rect.top);
        rect.right = translateX(rect.right);
        rect.bottom = translateY(rect.bottom);

        canvas.drawRect(rect, rectPaint);
        // The text's baseline sits on the mapped box's bottom edge, starting at its left edge.
        canvas.drawText(barcode.getRawValue(), rect.left, rect.bottom, barcodePaint);

    }

    public RectF getBarcodeRect(Rect barcodeRect) {
        RectF rect = new RectF(barcodeRect);
        rect.left = translateX(rect.left);
        rect.top = translateY(rect.top);
        rect.right = translateX(rect.right);
        rect.bottom = translateY(rect.bottom);
        return rect;
    }
}
