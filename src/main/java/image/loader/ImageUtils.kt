package image.loader

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import android.widget.ImageView
import app.support.SizeDimension
import http.HeaderList
import image.size.PixelDimension
import image.target.ViewRequestTracker
import util.EnumOrdinals
import java.io.Closeable

/** Resolve [sizeResolver] to pixels, falling back to an extreme value chosen by [mode]. */
internal fun resolveDimension(sizeResolver: SizeDimension, mode: Int): Int {
    return when (sizeResolver) {
        is PixelDimension -> sizeResolver.px
        else -> when (EnumOrdinals.ordinal(mode)) {
            // Sizes that are not pixel values fall back to MIN_VALUE for ordinal 0 and MAX_VALUE
            // for ordinal 1; any other ordinal throws.
            0 -> Int.MIN_VALUE
            1 -> Int.MAX_VALUE
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

/** Get this [ImageView]'s [ViewRequestTracker]. If it doesn't exist, create it. */
internal fun ImageView.getOrCreateTracker(): ViewRequestTracker {
    val tracker = getTag(2131296551) as? ViewRequestTracker
    if (tracker != null) return tracker
    // The read without the lock serves the common case. The second read under the lock stops two
    // threads from each creating and attaching a tracker.
    return synchronized(this) {
        val current = getTag(2131296551) as? ViewRequestTracker
        if (current == null) {
            val created = ViewRequestTracker(this)
            addOnAttachStateChangeListener(created)
            setTag(2131296551, created)
            created
        } else {
            current
        }
    }
}

/** Return 'true' if this [Uri] points to an Android asset. */
internal fun Uri.isAssetUri(): Boolean {
    return scheme == "file" && pathSegments.firstOrNull() == "android_asset"
}

/** Close this [Closeable] and rethrow any [RuntimeException]s. */
internal fun Closeable.closeQuietly() {
    // Runtime exceptions still propagate; only checked exceptions such as IOException are
    // swallowed.
    try {
        close()
    } catch (e: RuntimeException) {
        throw e
    } catch (_: Exception) {}
}

/**
 * Get the mime type that corresponds to this [String] or null if [MimeTypeMap] doesn't know it.
 *
 * @see MimeTypeMap.getMimeTypeFromExtension.
 */
internal fun MimeTypeMap.getMimeType(string: String?): String? {
    if (string.isNullOrBlank()) return null
    // For example, "dir/photo.png?v=2#top" reduces to "png". A last segment with no dot yields "",
    // which is looked up like any other extension.
    return string
        .substringBefore('#')
        .substringBefore('?')
        .substringAfterLast('/')
        .substringAfterLast('.', "")
        .run(::getMimeTypeFromExtension)
}

internal val HARDWARE_CONFIG = Bitmap.Config.HARDWARE

internal val EMPTY_HEADERS = HeaderList(ArrayList<String>(20).toTypedArray())
