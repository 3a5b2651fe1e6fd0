/*
 * Gathers view helpers for the forms screens: vibration, accessible snackbars, file-type icons,
 * bold text spans, hiding the soft keyboard and the product logo. Instance methods use the held
 * context and preferences, while the companion gives Java callers static entry points that take
 * the helper first and forward to it. The snackbar paths share an integer mask whose bit 4 swaps
 * in the OK action text and bit 32 drops the click listener. The logo is read from a PNG in the
 * cache directory, fetched again with Coil when it is missing or a refresh is forced, and written
 * back to that same file on success.
 */
package app.forms

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.core.EncryptedAppPreferences
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.network.HttpClientFactory
import app.auth.TokenManager
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.snackbar.Snackbar
import com.calvodex.sdp.R
import java.io.File

class UiHelper(
    @JvmField val context: Context,
    private val settings: HttpClientFactory,
    private val product: EncryptedAppPreferences,
    tokenManager: TokenManager
) {
    /** The preferences and the HTTP client factory, for the web views of the attachment rows. */
    fun getProduct(): EncryptedAppPreferences = product

    fun getSettings(): HttpClientFactory = settings

    fun vibrate() {
        // On Android 12 (S) and later the vibrator comes from VibratorManager, and earlier
        // releases use the deprecated vibrator service. A missing service leaves vibrator null,
        // and the call then does nothing.
        val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE)
                    as? VibratorManager
            vibratorManager?.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        }
        // One 250 ms pulse at the device's default strength.
        vibrator?.vibrate(
            VibrationEffect.createOneShot(
                250, VibrationEffect.DEFAULT_AMPLITUDE
            )
        )
    }

    fun showSnackbar(
        view: View?,
        message: String,
        actionMessage: String?,
        listener: View.OnClickListener?,
        defaultsMask: Int
    ) {
        // Bit 4 of the mask replaces the caller's action text with the OK string, read from the
        // view's context, so the text is null when the view is null.
        var resolvedActionMessage = if ((defaultsMask and 4) != 0) {
            view?.context?.getString(R.string.ok)
        } else {
            actionMessage
        }

        // Bit 32 drops the listener; with mask 36 both rules apply, giving an OK action that has
        // no listener.
        val resolvedListener = if (defaultsMask and 32 != 0) {
            null
        } else {
            listener
        }

        val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE)
                as AccessibilityManager
        // On Android 10 (Q) and later the accessibility service derives the duration for text
        // content from the short default. Before that, an enabled accessibility service keeps the
        // snackbar up until it is dismissed, so it isn't missed.
        val duration = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            am.getRecommendedTimeoutMillis(Snackbar.LENGTH_SHORT, AccessibilityManager.FLAG_CONTENT_TEXT)
        } else if (am.isEnabled) {
            Snackbar.LENGTH_INDEFINITE
        } else {
            Snackbar.LENGTH_SHORT
        }

        val snackbar = Snackbar.make(view!!, message, duration)
        val snackbarLayout = snackbar.view
        // Lets longer messages wrap to as many as five lines.
        snackbarLayout.findViewById<TextView>(R.id.snackbar_text).maxLines = 5
        snackbar.setAction(resolvedActionMessage, resolvedListener)
        snackbar.show()
    }

    /**
     * The content type is checked first, and the filename's extension decides only when the type
     * matches none of the listed cases. Extension matching is case-sensitive, so "photo.PNG" with
     * an unlisted type falls through to the unknown icon.
     */
    fun fileIconResource(filename: String?, contentType: String?): Int {
        when (contentType) {
            "application/msword" -> {
                val extension: String? = null
                if (extension == ".ppt") {
                    return R.drawable.ic_ppt
                } else if (extension == ".xls") {
                    return R.drawable.ic_excel
                }
                return R.drawable.ic_unknown
            }

            "image/png", "image/heic", "image/jpeg", "image/webp" -> return R.drawable.ic_image
            "application/pdf" -> return R.drawable.ic_pdf
            "application/zip" -> return R.drawable.ic_zip
            "audio/vnd.wave", "video/mp4" -> return R.drawable.ic_video
        }

        // A null or blank filename with an unmatched type gets the unknown icon.
        if (filename == null || filename.isBlank()) {
            return R.drawable.ic_unknown
        }
        if (filename.endsWith(".zip")) {
            return R.drawable.ic_zip
        } else if (filename.endsWith(".pdf")) {
            return R.drawable.ic_pdf
        } else if (filename.endsWith(".png") ||
            filename.endsWith(".jpg") ||
            filename.endsWith(".jpeg") ||
            filename.endsWith(".heic")
        ) {
            return R.drawable.ic_image
        } else if (filename.endsWith(".ppt")) {
            return R.drawable.ic_ppt
        } else if (filename.endsWith(".xls")) {
            return R.drawable.ic_excel
        } else if (filename.endsWith(".mp4") ||
            filename.endsWith(".wave") ||
            filename.endsWith(".avi")
        ) {
            return R.drawable.ic_video
        } else {
            return R.drawable.ic_unknown
        }
    }

    /**
     * The second fragment is always null, so setting bit 2 of the mask leaves buildStyledText with
     * no fragments, and it then bolds the whole string.
     */
    fun buildStyledTextWithDefaults(
        text: String?,
        boldText: String?,
        defaultsMask: Int
    ): SpannableStringBuilder {
        val italic = null

        val bold = if (defaultsMask and 2 != 0) null else boldText
        return buildStyledText(text, bold, italic)
    }

    /**
     * Walks down the ContextWrapper chain until an Activity is found, then prefers the focused
     * view's window token over the decor view's. With no Activity the token is null, and null is
     * passed to hideSoftInputFromWindow.
     */
    fun hideKeyboard(aContext: Context) {
        val inputMethodManager = aContext.getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        var context = aContext
        while (context !is Activity && context is ContextWrapper) context = context.baseContext
        val activity = context as? Activity
        val windowToken = activity?.currentFocus?.windowToken ?: activity?.window?.decorView?.windowToken
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * Uses mask 24, which sets neither bit 4 nor bit 32, so the OK text built here becomes the
     * action and no listener is attached. Nothing is shown when the view is null.
     */
    fun showAccessibleSnackbar(view: View?, messageRes: Int) {
        val s = view?.context?.getString(R.string.ok)
        if (view != null) {
            val context = view.context
            if (context != null) {
                val message = context.getString(messageRes)
                showSnackbar(view, message, s, null, 24)
            }
        }
    }

    /**
     * Relabels the view's click accessibility action with the message, so accessibility services
     * read that text for the action. Performing the action still clicks the view.
     */
    fun announceText(view: View, message: String?) {
        ViewCompat.replaceAccessibilityAction(
            view,
            AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK,
            message,
        ) { target, _ -> target.performClick() }
    }

    /** Keeps a loaded product logo as product_logo.png in the cache, where loadProductLogo looks first. */
    private fun saveProductLogo(logo: Drawable) {
        // Only bitmap-backed drawables can be written, so any other result is left uncached. Write
        // failures are ignored, and the next load fetches the logo again.
        val bitmap = (logo as? BitmapDrawable)?.bitmap ?: return
        try {
            File(context.cacheDir.absolutePath, "product_logo.png").outputStream().use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        } catch (e: Exception) {
        }
    }

    companion object {
        /** Java callers pass the helper first. */
        @JvmStatic
        fun announceText(helper: UiHelper, view: View, message: String?) {
            helper.announceText(view, message)
        }

        /** Java callers pass the helper first. */
        @JvmStatic
        fun showSnackbar(helper: UiHelper, view: View?, message: String, actionMessage: String?, listener: View.OnClickListener?, defaultsMask: Int) {
            helper.showSnackbar(view, message, actionMessage, listener, defaultsMask)
        }

        /** The snackbar with a message resource and the OK action (as showAccessibleSnackbar). */
        @JvmStatic
        fun showSnackbar(helper: UiHelper, view: View?, messageRes: Int) {
            helper.showAccessibleSnackbar(view, messageRes)
        }

        @JvmStatic
        fun showAccessibleSnackbar(helper: UiHelper, view: View?, messageRes: Int) {
            helper.showAccessibleSnackbar(view, messageRes)
        }

        @JvmStatic
        fun fileIconResource(helper: UiHelper, filename: String?, contentType: String?): Int =
            helper.fileIconResource(filename, contentType)

        /**
         * Every '#' is removed first. Eight hex digits are read as ARGB and six get an opaque FF
         * alpha, so "#336699" becomes 0xFF336699. Null or any other length gives black, and
         * non-hex characters make toLong throw NumberFormatException.
         */
        @JvmStatic
        fun parseColor(color: String?): Int {
            if (color == null) return Color.BLACK

            val trimmed = color.replace("#", "")
            return when (trimmed.length) {
                // Parsing as Long and then truncating lets values above 0x7FFFFFFF, such as those
                // with FF alpha, come through as negative Ints instead of failing.
                8 -> trimmed.toLong(16).toInt()
                6 -> ("FF$trimmed").toLong(16).toInt()
                else -> Color.BLACK
            }
        }

        /**
         * With neither fragment given, the whole text is bold; otherwise only the first occurrence
         * of each fragment is bolded. Passing the same fragment twice bolds two occurrences,
         * because the second call skips the span the first call set.
         */
        fun buildStyledText(text: String?, boldText: String?, extraBoldText: String?): SpannableStringBuilder {
            val builder = SpannableStringBuilder(text ?: "")
            if (boldText == null && extraBoldText == null) {
                builder.setSpan(StyleSpan(Typeface.BOLD), 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                return builder
            }

            if (boldText != null) {
                applyBoldSpan(builder, boldText)
            }

            if (extraBoldText != null) {
                applyBoldSpan(builder, extraBoldText)
            }

            return builder
        }

        fun applyBoldSpan(builder: SpannableStringBuilder, target: String?) {
            if (target == null) return

            // For "a b a" with the fragment "a" already bold at 0, the check below moves start to
            // 4. An absent fragment leaves start at -1, and the method returns before setting a
            // span.
            var start = builder.indexOf(target)
            val existingSpans = builder.getSpans(start, start + target.length, Any::class.java)
            // Only the first span overlapping the match is inspected.
            if (existingSpans.isNotEmpty() && start < builder.length) {
                val existingSpan = existingSpans[0]
                if (existingSpan is StyleSpan && existingSpan.style == Typeface.BOLD) {
                    // Already bold here: use the next occurrence
                    start = builder.indexOf(target, start + 1)
                }
            }

            if (start < 0) return
            builder.setSpan(StyleSpan(Typeface.BOLD), start, start + target.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * The cached logo is shown at once, and the network is used only when no cache file exists or
     * forceRefresh is set.
     */
    fun loadProductLogo(imageView: ImageView, forceRefresh: Boolean) {
        var logoBitmap: Bitmap? = null
        try {
            val fileName = "product_logo" + ".png"
            val file = File(context.cacheDir.absolutePath, fileName)
            if (file.exists()) {
                logoBitmap = BitmapFactory.decodeFile(file.absolutePath)
            }
        } catch (e: Exception) {
        }

        if (logoBitmap != null) {
            imageView.setImageBitmap(logoBitmap)
        }

        // The old cache file is deleted before fetching again, so a failed download leaves no logo
        // for the next call to find.
        if (logoBitmap == null || forceRefresh) {
            try {
                val srcDir = context.cacheDir
                val fileName = "product_logo" + ".png"
                val logoFile = File(srcDir.absolutePath, fileName)
                if (logoFile.exists()) {
                    logoFile.delete()
                }
            } catch (e: Exception) {
            }

            if (!product.getCustomProductLogo().isBlank()) {
                // The custom logo path is appended to the server URL as it is, with no separator
                // added.
                val fullUrl = (product.getServerUrl() + product.getCustomProductLogo())
                val imageLoader =
                    Coil.imageLoader(imageView.context)
                val request =
                    ImageRequest.Builder(imageView.context)
                        .data(fullUrl)
                        .target(
                            onStart = { placeholder -> imageView.setImageDrawable(placeholder) },
                            onError = { error -> imageView.setImageDrawable(error) },
                            onSuccess = { result -> imageView.setImageDrawable(result); saveProductLogo(result) },
                        )
                        .placeholder(R.drawable.ic_product_placeholder)
                // Coil loads asynchronously: the placeholder shows first, then the result or the
                // error drawable, and a success also rewrites the cache file.
                imageLoader.enqueue(request.build())
            } else {
                // With no custom logo set, the placeholder replaces any cached image shown above.
                imageView.setImageResource(R.drawable.ic_product_placeholder)
            }
        }
    }
}
