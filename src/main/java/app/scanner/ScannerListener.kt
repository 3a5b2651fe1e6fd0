package app.scanner

/**
 * What a screen hosting [ScannerFragment] hears from it: the camera is ready, a code was read, the
 * scan mode switched (1 barcode, 2 QR code) or scanning failed.
 */
interface ScannerListener {

    fun onScannerReady()

    fun onScanResult(scanResult: ScanResult)

    fun onScannerModeChanged(mode: Int)

    fun onError(exception: Exception)
}
