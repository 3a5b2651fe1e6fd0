/*
 * A custom View that lets the user draw annotations over an image; nearly all state, drawing and
 * touch logic lives in an IZAImageAnnotationViewModel scoped to the hosting activity. The init
 * block builds that view model, attaches a tap detector, initializes it and hands it the styled
 * XML attributes. Each layout pass loads the image from imageUri and then recycles the attributes.
 * Draw, touch and tap events are forwarded to the view model, and the view is redrawn after each
 * touch or tap.
 */
package com.zoho.apptics.feedback.annotation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.ViewModelProvider

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.feedback.R


@SuppressLint("ClickableViewAccessibility")
public class IZAImageAnnotation(
    context: Context,
    attributeSet: AttributeSet,
) : View(context, attributeSet) {
    internal val displayMetrics = DisplayMetrics()
    public var imageUri: Uri? = null
    public var bitmapFromUriError: () -> Unit = {}
    public var viewModel: IZAImageAnnotationViewModel

    init {
        val viewModelFactory = IZAImageAnnotationViewModelFactory(
            IZAImageAnnotationActionImpl()
        )
        // Scoping to the activity means the view's context must be an AppCompatActivity, or the
        // cast throws, and all such views in one activity share one view model instance.
        viewModel = ViewModelProvider(
            getContext() as AppCompatActivity,
            viewModelFactory
        )[IZAImageAnnotationViewModel::class.java]
        ((getContext()) as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        viewModel.gestureDetector = GestureDetectorCompat(
            getContext(),
            SmartMaskGestureListener()
        )
        viewModel.initialize(getContext())
        val array = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.styleableAttributes,
            0, 0
        )
        // The typed array is not recycled here because onLayout recycles it after the image has
        // been loaded.
        viewModel.setStyleAttributes(array)
    }

    /**
     * The view model creates the canvas and the bitmap, and the callback draws this view,
     * including its annotations, onto that canvas.
     */
    public fun getBitmapOfZAImageAnnotation(): Bitmap {
        return viewModel.createBitmap(
            displayMetrics
        ) { canvas ->
            this.draw(canvas)
        }
    }

    override fun onDraw(canvas: Canvas) {
        viewModel.drawAnnotations(
            canvas,
            bitmapFromUriError
        )
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // This runs on every layout pass, not only the first one.
        viewModel.loadImage(
            this,
            imageUri,
            bitmapFromUriError
        )
        // Recycling also happens on every layout, so an exception from it is logged instead of
        // breaking layout.
        try {
            viewModel.getTypedArray()?.recycle()
        } catch (exp: Exception) {
            DebugLogger.logErrorWithInstance(
                "AppticsFeedback:\n ${exp.stackTraceToString()}"
            )
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        viewModel.handleTouch(
            event
        )
        invalidate()
        // Returning true claims the whole gesture, so the view keeps receiving the move and up
        // events that follow.
        return true
    }

    /**
     * Arrows are filled, while rectangles and scribbles below are drawn with a stroke.
     */
    public fun setArrowPaintProperties(color: Int) {
        viewModel.arrowPaint.apply {
            this.color = color
            this.style = Paint.Style.FILL
        }
    }

    public fun setRectanglePaintProperties(color: Int) {
        viewModel.rectanglePaint.apply {
            this.color = color
            this.style = Paint.Style.STROKE
        }
    }

    public fun setScribblePaintProperties(color: Int) {
        viewModel.scribblePaint.apply {
            this.color = color
            this.style = Paint.Style.STROKE
        }
    }

    inner class SmartMaskGestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * This fires only after the detector has ruled out a double tap, so it is kept apart from
         * the drag handling in onTouchEvent.
         */
        override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
            viewModel.handleSingleTap(
                event
            )
            invalidate()
            return true
        }
    }
}
