/*
 * Draws a scanner aiming frame on the overlay as a 3dp white outline; when shading is on, a
 * half-transparent black fill also covers everything outside the frame.
 */
package app.scanner

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.fensaza.scanner_library.graphicview.GraphicOverlay

/**
 * The frame a code is aimed into, drawn on the overlay; with [shadeOutside] the area around the
 * frame is dimmed.
 */
class BarcodeGraphic(overlay: GraphicOverlay, val frame: RectF, val shadeOutside: Boolean) : GraphicOverlay.Graphic(overlay) {

    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 3 * overlay.resources.displayMetrics.density
    }

    private val shadePaint = Paint().apply {
        color = Color.argb(128, 0, 0, 0)
    }

    override fun draw(canvas: Canvas) {
        if (shadeOutside) {
            val outside = Path().apply {
                // Even-odd filling leaves the area inside both rectangles, the frame itself,
                // unfilled, so only its surroundings are dimmed.
                fillType = Path.FillType.EVEN_ODD
                addRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), Path.Direction.CW)
                addRect(frame, Path.Direction.CW)
            }
            canvas.drawPath(outside, shadePaint)
        }
        // The outline is drawn after the shade so that it stays on top.
        canvas.drawRect(frame, framePaint)
    }
}
