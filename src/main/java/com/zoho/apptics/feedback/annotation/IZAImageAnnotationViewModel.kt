/*
 * Holds the image and the marks drawn over it, and turns touch events into marks. initialize and
 * setStyleAttributes set the paints. loadImage decodes the image and fits it into imageRect,
 * handleTouch and handleSingleTap add and remove marks, drawAnnotations paints everything, and
 * createBitmap exports the result. Marks are kept in view coordinates. When the layout size
 * changes, loadImage maps every mark from the old image rectangle to the new one, so marks stay
 * over the same part of the image. A mark being dragged lives in current and joins marks on
 * release only if it is large enough.
 */
package com.zoho.apptics.feedback.annotation

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.ViewModel
import com.zoho.apptics.DebugLogger
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/**
 * The marks drawn over one image on the annotation screen (IZAImageAnnotation): scribbles, arrows,
 * boxes and blurred areas, in view coordinates. It outlives the view across configuration changes.
 */
class IZAImageAnnotationViewModel(private val action: IZAImageAnnotationAction) : ViewModel() {

    /** What a drag draws. */
    enum class Mode { SCRIBBLE, ARROW, BOX, BLUR }

    /**
     * Read only on ACTION_DOWN, so changing the mode mid-drag does not change the mark being
     * drawn.
     */
    var mode: Mode = Mode.SCRIBBLE

    /**
     * Optional: handleTouch forwards events to it only after it has been assigned.
     */
    lateinit var gestureDetector: GestureDetectorCompat

    /**
     * These paints act as templates. Each new mark copies one on ACTION_DOWN, so later colour or
     * width changes leave existing marks as they are.
     */
    val scribblePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.RED
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    val arrowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.RED
        style = Paint.Style.FILL
        strokeCap = Paint.Cap.ROUND
    }
    val rectanglePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.RED
        style = Paint.Style.STROKE
    }
    /** Fills a blurred area when the blur itself cannot be made. */
    private val maskPaint = Paint().apply { color = Color.DKGRAY }

    /**
     * The application context, not the activity's, because this object outlives the activity. Only
     * blurredPiece uses it.
     */
    private var appContext: Context? = null
    private var typedArray: TypedArray? = null
    /**
     * loadedUri and image cache the decode, so a later layout with the same uri only recomputes
     * the placement.
     */
    private var loadedUri: Uri? = null
    private var image: Bitmap? = null
    /**
     * The image's on-screen rectangle. It stays empty until the first successful loadImage.
     */
    private val imageRect = RectF()
    private val marks = ArrayList<Mark>()
    private var current: Mark? = null

    /**
     * A mark draws itself, grows with the finger through update, reports bounds for the size check
     * and hit tests, and is remapped by transform after a relayout.
     */
    private abstract class Mark {
        abstract fun draw(canvas: Canvas)
        abstract fun update(x: Float, y: Float)
        abstract fun bounds(): RectF
        abstract fun transform(matrix: Matrix)
    }

    private class Scribble(x: Float, y: Float, val paint: Paint) : Mark() {
        val path = Path().apply { moveTo(x, y) }
        /**
         * Tracks the path's extent point by point, so bounds needs no path measurement.
         */
        private val box = RectF(x, y, x, y)
        override fun draw(canvas: Canvas) = canvas.drawPath(path, paint)
        override fun update(x: Float, y: Float) {
            path.lineTo(x, y)
            box.union(x, y)
        }
        override fun bounds() = box
        override fun transform(matrix: Matrix) {
            path.transform(matrix)
            // The matrix only scales and translates, so the mapped box still matches the
            // transformed path.
            matrix.mapRect(box)
        }
    }

    private class Arrow(val start: PointF, val paint: Paint) : Mark() {
        val end = PointF(start.x, start.y)
        override fun draw(canvas: Canvas) {
            // The stored paint is FILL for the head, so the shaft is drawn with a STROKE copy.
            canvas.drawLine(start.x, start.y, end.x, end.y, Paint(paint).apply { style = Paint.Style.STROKE })
            // The head: a filled triangle at the end, pointing along the line.
            val angle = atan2(end.y - start.y, end.x - start.x)
            // The head is four times the stroke width but at least 24 px. For example, stroke 8
            // gives 32 and stroke 3 gives 24.
            val size = max(paint.strokeWidth * 4, 24f)
            val head = Path().apply {
                moveTo(end.x, end.y)
                // The two base corners sit size back from the tip, 0.5 rad either side of the
                // line's direction.
                lineTo(end.x - size * cos(angle - 0.5f), end.y - size * sin(angle - 0.5f))
                lineTo(end.x - size * cos(angle + 0.5f), end.y - size * sin(angle + 0.5f))
                close()
            }
            canvas.drawPath(head, paint)
        }
        override fun update(x: Float, y: Float) = end.set(x, y)
        /**
         * Returns a new normalised rectangle, so an arrow drawn up-left still has left <= right.
         */
        override fun bounds() = RectF(min(start.x, end.x), min(start.y, end.y), max(start.x, end.x), max(start.y, end.y))
        override fun transform(matrix: Matrix) {
            val points = floatArrayOf(start.x, start.y, end.x, end.y)
            matrix.mapPoints(points)
            start.set(points[0], points[1])
            end.set(points[2], points[3])
        }
    }

    private open class Box(val start: PointF, val paint: Paint) : Mark() {
        val rect = RectF(start.x, start.y, start.x, start.y)
        override fun draw(canvas: Canvas) = canvas.drawRect(rect, paint)
        /**
         * Normalises the rectangle for any drag direction. For example, start (100,100) with the
         * finger at (40,160) gives (40,100,100,160).
         */
        override fun update(x: Float, y: Float) =
            rect.set(min(start.x, x), min(start.y, y), max(start.x, x), max(start.y, y))
        override fun bounds() = rect
        override fun transform(matrix: Matrix) {
            matrix.mapRect(rect)
        }
    }

    private class Blur(start: PointF, paint: Paint) : Box(start, paint) {
        /**
         * Set once on release. It stays null if blurring failed, and then the area is filled with
         * the mask paint instead.
         */
        var blurred: Bitmap? = null
        override fun draw(canvas: Canvas) {
            val piece = blurred
            // The blurred piece is stretched into rect, so it follows rect after a transform.
            if (piece != null) canvas.drawBitmap(piece, null, rect, null) else canvas.drawRect(rect, paint)
        }
    }

    /**
     * Converts the default widths from dp to px. For example, density 2.75 gives an 11 px scribble
     * and an 8.25 px box. setStyleAttributes replaces these values only if it runs afterwards.
     */
    fun initialize(context: Context) {
        appContext = context.applicationContext
        val density = context.resources.displayMetrics.density
        scribblePaint.strokeWidth = 4 * density
        arrowPaint.strokeWidth = 4 * density
        rectanglePaint.strokeWidth = 3 * density
    }

    /**
     * The view's styleable, in order: scribble colour and width, arrow colour and width, box
     * colour and width, blur (mask) colour. It is kept until the view's first layout recycles it.
     */
    fun setStyleAttributes(array: TypedArray) {
        // Attributes are read by position. Each getter's second argument is returned when the
        // attribute is not set.
        typedArray = array
        scribblePaint.color = array.getColor(0, scribblePaint.color)
        scribblePaint.strokeWidth = array.getDimension(1, scribblePaint.strokeWidth)
        arrowPaint.color = array.getColor(2, arrowPaint.color)
        arrowPaint.strokeWidth = array.getDimension(3, arrowPaint.strokeWidth)
        rectanglePaint.color = array.getColor(4, rectanglePaint.color)
        rectanglePaint.strokeWidth = array.getDimension(5, rectanglePaint.strokeWidth)
        maskPaint.color = array.getColor(6, maskPaint.color)
    }

    /** The styleable handed in by the view, once: it can be recycled only once. */
    fun getTypedArray(): TypedArray? = typedArray.also { typedArray = null }

    /** Decodes the image once, scaled down to the view, and places it centred in the view. */
    fun loadImage(view: View, uri: Uri?, onError: () -> Unit) {
        // Without a uri or a measured size, nothing can be placed. The call does nothing and a
        // later layout tries again.
        if (uri == null || view.width == 0 || view.height == 0) return
        if (uri != loadedUri || image == null) {
            loadedUri = uri
            image = try {
                val resolver = view.context.contentResolver
                // This first pass reads only the dimensions, without allocating pixels.
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
                var sample = 1
                // sample doubles while halving once more still leaves the image at least as large
                // as the view on both axes. For example, 4000×3000 into 1000×700 gives sample 2,
                // then 4; the check at 8 fails because 500 < 1000, so the decode is 1000×750.
                while (bounds.outWidth / (sample * 2) >= view.width && bounds.outHeight / (sample * 2) >= view.height) sample *= 2
                val options = BitmapFactory.Options().apply { inSampleSize = sample }
                resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            } catch (e: Exception) {
                DebugLogger.logError("AppticsFeedback", e)
                null
            }
            // A failed decode reports the error and leaves image null, so the next call with the
            // same uri decodes again.
            if (image == null) {
                onError()
                return
            }
        }
        val bitmap = image ?: return
        // Scales to fit inside the view, keeping the aspect ratio. For example, 1000×750 in a
        // 1080×1920 view gives a scale of 1.08, so the image is 1080×810 with its top at 555.
        val scale = min(view.width.toFloat() / bitmap.width, view.height.toFloat() / bitmap.height)
        val width = bitmap.width * scale
        val height = bitmap.height * scale
        val before = RectF(imageRect)
        imageRect.set((view.width - width) / 2, (view.height - height) / 2, (view.width + width) / 2, (view.height + height) / 2)
        // Laid out at a new size (a rotation), the marks move and scale with the image.
        if (!before.isEmpty && before != imageRect) {
            // The aspect ratio is kept, so FILL gives a uniform scale plus a translation.
            val matrix = Matrix().apply { setRectToRect(before, imageRect, Matrix.ScaleToFit.FILL) }
            for (mark in marks) mark.transform(matrix)
        }
    }

    fun drawAnnotations(canvas: Canvas, onError: () -> Unit) {
        val bitmap = image
        if (bitmap != null) {
            // A recycled bitmap cannot be drawn, so onError is called instead. The marks are still
            // drawn.
            if (bitmap.isRecycled) onError() else canvas.drawBitmap(bitmap, null, imageRect, null)
        }
        for (mark in marks) mark.draw(canvas)
        // Drawn last, so the mark in progress sits above the finished ones.
        current?.draw(canvas)
    }

    /** A drag draws a mark of the current mode; marks too small to see are dropped. */
    fun handleTouch(event: MotionEvent) {
        if (::gestureDetector.isInitialized) gestureDetector.onTouchEvent(event)
        // Clamped so every mark stays within the image.
        val x = event.x.coerceIn(imageRect.left, imageRect.right)
        val y = event.y.coerceIn(imageRect.top, imageRect.bottom)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> current = when (mode) {
                Mode.SCRIBBLE -> Scribble(x, y, Paint(scribblePaint))
                Mode.ARROW -> Arrow(PointF(x, y), Paint(arrowPaint))
                Mode.BOX -> Box(PointF(x, y), Paint(rectanglePaint))
                Mode.BLUR -> Blur(PointF(x, y), Paint(maskPaint))
            }
            MotionEvent.ACTION_MOVE -> current?.update(x, y)
            MotionEvent.ACTION_UP -> {
                val mark = current ?: return
                current = null
                mark.update(x, y)
                val bounds = mark.bounds()
                // Marks whose larger side is under 8 px are dropped. A tap or a 5×5 box is
                // dropped; a 20×2 stroke is kept.
                if (max(bounds.width(), bounds.height()) < 8f) return
                // The blur is computed once, here, from the image under rect.
                if (mark is Blur) mark.blurred = blurredPiece(mark.rect)
                marks.add(mark)
            }
            MotionEvent.ACTION_CANCEL -> current = null
        }
    }

    /** A tap on a mark takes it away (the newest one under the finger). */
    fun handleSingleTap(event: MotionEvent) {
        // Tests against a copy, because the Scribble and Box bounds return their own rectangles
        // and inset would move the mark. The 24 px margin makes thin marks tappable, and
        // lastOrNull picks the newest mark.
        val hit = marks.lastOrNull { RectF(it.bounds()).apply { inset(-24f, -24f) }.contains(event.x, event.y) } ?: return
        marks.remove(hit)
    }

    /** Takes away the newest mark. */
    fun undo() {
        if (marks.isNotEmpty()) marks.removeAt(marks.size - 1)
    }

    fun hasMarks(): Boolean = marks.isNotEmpty()

    /**
     * Returns null when there is no image or context, the area is empty, or the blur throws. In
     * each case the mark falls back to the mask colour.
     */
    private fun blurredPiece(rect: RectF): Bitmap? {
        val bitmap = image ?: return null
        val context = appContext ?: return null
        // View-to-bitmap factor taken from the widths. The aspect ratio is kept, so one factor
        // serves both axes. For example, a 1000 px bitmap shown 1080 wide gives about 0.926, so
        // 108 px into the image maps to pixel 100.
        val scale = bitmap.width / imageRect.width()
        // Each side is clamped into the bitmap so the crop below gets a valid area.
        val source = Rect(
            ((rect.left - imageRect.left) * scale).toInt().coerceIn(0, bitmap.width - 1),
            ((rect.top - imageRect.top) * scale).toInt().coerceIn(0, bitmap.height - 1),
            ((rect.right - imageRect.left) * scale).toInt().coerceIn(1, bitmap.width),
            ((rect.bottom - imageRect.top) * scale).toInt().coerceIn(1, bitmap.height)
        )
        // After clamping, an area lying wholly outside the bitmap can end up with zero or negative
        // size.
        if (source.width() <= 0 || source.height() <= 0) return null
        return try {
            // The blur receives a cropped bitmap of just the marked area.
            action.applyBlur(context, Bitmap.createBitmap(bitmap, source.left, source.top, source.width(), source.height()))
        } catch (e: Throwable) {
            // No blur on this device: the area is masked with the mask colour instead.
            DebugLogger.logError("AppticsFeedback", e)
            null
        }
    }

    /** Draws the view (image and marks) and returns the image's part of it. */
    fun createBitmap(displayMetrics: DisplayMetrics, draw: (Canvas) -> Unit): Bitmap {
        // At least 1×1, since zero sizes are rejected by createBitmap.
        val whole = Bitmap.createBitmap(max(1, displayMetrics.widthPixels), max(1, displayMetrics.heightPixels), Bitmap.Config.ARGB_8888)
        draw(Canvas(whole))
        // The crop is clamped into the rendered bitmap.
        val left = imageRect.left.toInt().coerceIn(0, whole.width - 1)
        val top = imageRect.top.toInt().coerceIn(0, whole.height - 1)
        val width = imageRect.width().toInt().coerceIn(1, whole.width - left)
        val height = imageRect.height().toInt().coerceIn(1, whole.height - top)
        // With no image placed, the whole rendering is returned.
        if (imageRect.isEmpty) return whole
        return Bitmap.createBitmap(whole, left, top, width, height)
    }
}
