package app.util

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shows the server's epoch-millisecond dates in the device's time zone and reads typed dates back:
 * dates as "dd MMM yyyy", dates with time as "dd MMM yyyy, hh:mm a".
 */
class DateFormatter(val context: Context) {

    fun formatDate(millis: Long): String = SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(Date(millis))

    fun formatDateTime(millis: Long): String = SimpleDateFormat(DATE_TIME_PATTERN, Locale.getDefault()).format(Date(millis))

    /** A date with its time, the form the loan screens show. */
    fun format(millis: Long): String = formatDateTime(millis)

    /**
     * The time [text] stands for in [pattern]; 0 when it doesn't parse. A text this formatter wrote
     * that [pattern] does not fit (program A's date_format shares that resource name) is read by its day.
     */
    fun parse(text: String, pattern: String): Long = toMillis(text, pattern).takeIf { it != 0L } ?: toMillis(text, DATE_PATTERN)

    companion object {
        const val DATE_PATTERN = "dd MMM yyyy"
        const val DATE_TIME_PATTERN = "dd MMM yyyy, hh:mm a"

        @JvmStatic
        fun toMillis(text: String?, pattern: String): Long =
            runCatching { SimpleDateFormat(pattern, Locale.getDefault()).parse(text.orEmpty())?.time ?: 0L }.getOrDefault(0L)
    }
}
