package app.support

import android.util.Patterns
import java.util.Locale

/**
 * Text checks and formatting used by the forms and lists: e-mail addresses, case-insensitive
 * comparisons, fallbacks for blank labels, field display names and file sizes.
 */
object EmailValidator {

    @JvmStatic
    fun isValid(email: CharSequence?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

    @JvmStatic
    fun isValidEmail(email: CharSequence?): Boolean = isValid(email)

    /** True when both texts are equal, ignoring case; two nulls are equal. */
    @JvmStatic
    fun isEqual(first: String?, second: String?): Boolean = first.equals(second, ignoreCase = true)

    @JvmStatic
    fun matches(first: String?, second: String?): Boolean = isEqual(first, second)

    /** The text itself, or the fallback's text when it is null or blank. */
    @JvmStatic
    fun orElse(value: String?, fallback: () -> Any?): String =
        if (value.isNullOrBlank()) fallback()?.toString() ?: "" else value

    /** Splits a field name such as "purchase_cost" into words and joins them after transform. */
    @JvmStatic
    fun formatDisplayName(name: String?, transform: (String) -> CharSequence): String =
        name.orEmpty().split('_', ' ').filter { it.isNotEmpty() }.joinToString(" ", transform = transform)

    /** Formats a size in bytes with one decimal in the largest fitting unit, e.g. "1.5 MB". */
    @JvmStatic
    fun formatFileSize(bytes: String): String {
        val size = bytes.trim().toDoubleOrNull() ?: return bytes
        return formatSize(size)
    }

    @JvmStatic
    fun formatSize(bytes: Number?): String {
        var size = bytes?.toDouble() ?: 0.0
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        var unit = 0
        while (size >= 1024 && unit < units.size - 1) {
            size /= 1024
            unit++
        }
        return String.format(Locale.ENGLISH, "%.1f %s", size, units[unit])
    }
}
