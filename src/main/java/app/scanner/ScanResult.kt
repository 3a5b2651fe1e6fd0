package app.scanner

/** One code read by the scanner: its text and the barcode format it was read in. */
data class ScanResult(
    @JvmField val value: String?,
    @JvmField val format: Int = 0,
)
