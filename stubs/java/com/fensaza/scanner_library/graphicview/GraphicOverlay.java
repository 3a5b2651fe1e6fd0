// Stand-in for com.fensaza.scanner_library.graphicview.GraphicOverlay (the scanner view library is not served).
package com.fensaza.scanner_library.graphicview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A view drawn over the camera preview: it draws each of its graphics, in the order added. */
public class GraphicOverlay extends View {

    /** Guards {@link #graphics}; hold it while changing the list. */
    public final Object lock = new Object();
    public final List<Graphic> graphics = new ArrayList<>();

    /** Something drawn on the overlay. */
    public abstract static class Graphic {
        protected final GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);
    }

    public GraphicOverlay(Context context) {
        super(context);
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            for (Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
