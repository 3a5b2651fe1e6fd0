package app.network

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.calvodex.sdp.utils.AppDelegate
import java.util.Locale

/**
 * Avatars of the portal's users for chips and suggestion rows: a round badge in a colour fixed by
 * the e-mail address, holding its first letter, [sizeDp] across.
 */
class PortalDataSource(
    val httpClientFactory: HttpClientFactory,
    val appDelegate: AppDelegate,
) {
    fun loadAvatar(emailId: String?, sizeDp: Int): Drawable {
        val resources = appDelegate.resources
        val size = (sizeDp * resources.displayMetrics.density).toInt().coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val email = emailId.orEmpty()
        val background = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = COLOURS[Math.floorMod(email.lowercase(Locale.ROOT).hashCode(), COLOURS.size)]
        }
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, background)
        val letter = email.firstOrNull { it.isLetterOrDigit() }?.uppercaseChar()?.toString() ?: "?"
        val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = size * 0.5f
            textAlign = Paint.Align.CENTER
        }
        canvas.drawText(letter, size / 2f, size / 2f - (text.descent() + text.ascent()) / 2f, text)
        return BitmapDrawable(resources, bitmap)
    }

    /** Starts a new session with the server: the shared HTTP client is rebuilt, dropping its pooled connections. */
    fun clearSession() {
        httpClientFactory.getClient()
    }

    companion object {
        private val COLOURS = intArrayOf(
            0xFF5C6BC0.toInt(), 0xFF26A69A.toInt(), 0xFFEF5350.toInt(), 0xFFAB47BC.toInt(),
            0xFF42A5F5.toInt(), 0xFFFF7043.toInt(), 0xFF8D6E63.toInt(), 0xFF66BB6A.toInt(),
        )
    }
}
