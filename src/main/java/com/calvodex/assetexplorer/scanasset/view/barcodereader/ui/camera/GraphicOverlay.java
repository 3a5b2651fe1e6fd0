package com.calvodex.assetexplorer.scanasset.view.barcodereader.ui.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws graphics over the camera preview. Graphics work in the coordinates of the camera frame;
 * translateX / translateY scale them to this view, using the frame size set by setCameraInfo.
 */
public class GraphicOverlay extends View {
    private final Object lock = new Object();
    private int previewWidth;
    private float widthScaleFactor = 1.0f;
    private int previewHeight;
    private float heightScaleFactor = 1.0f;
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private final List<Graphic> graphics = new ArrayList<>();

    /**
     * One item drawn on the overlay. Subclasses draw in view coordinates, mapping frame
     * coordinates with translateX / translateY.
     */
    public abstract static class Graphic {
        private final GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        public float scaleX(float horizontal) {
            return horizontal * overlay.widthScaleFactor;
        }

        public float scaleY(float vertical) {
            return vertical * overlay.heightScaleFactor;
        }

        /**
         * The front camera's frame is mirrored, so x is flipped for it.
         */
        public float translateX(float x) {
            if (overlay.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return overlay.getWidth() - scaleX(x);
            }
            return scaleX(x);
        }

        public float translateY(float y) {
            return scaleY(y);
        }

        public void postInvalidate() {
            overlay.postInvalidate();
        }
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Removes every graphic, the scan target included, so the caller can add the target of the
     * selected mode next.
     */
    public void mClear() {
        synchronized (lock) {
            graphics.clear();
        }
        postInvalidate();
    }

    /**
     * Removes what was drawn for detected codes. The first graphic, the scan target that
     * mClear() + add() set up, stays.
     */
    public void clear() {
        synchronized (lock) {
            if (graphics.size() > 1) {
                graphics.subList(1, graphics.size()).clear();
            }
        }
        postInvalidate();
    }

    public void add(Graphic graphic) {
        synchronized (lock) {
            graphics.add(graphic);
        }
        postInvalidate();
    }

    public void remove(Graphic graphic) {
        synchronized (lock) {
            graphics.remove(graphic);
        }
        postInvalidate();
    }

    /**
     * Size and facing of the camera frames, which decide how frame coordinates map to this view.
     */
    public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
        synchronized (lock) {
            this.previewWidth = previewWidth;
            this.previewHeight = previewHeight;
            this.facing = facing;
            updateScaleFactors();
        }
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        synchronized (lock) {
            updateScaleFactors();
        }
    }

    private void updateScaleFactors() {
        if (previewWidth != 0 && previewHeight != 0 && getWidth() != 0 && getHeight() != 0) {
            widthScaleFactor = (float) getWidth() / (float) previewWidth;
            heightScaleFactor = (float) getHeight() / (float) previewHeight;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            updateScaleFactors();
            for (Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
