package app.scanner

import com.google.mlkit.vision.barcode.common.Barcode

/**
 * Hands the codes ML Kit found to the host of the scanner's fragment: [kind] 2 for a picked image
 * file (finding no code is an error), 3 for a camera frame (frames without a code are skipped).
 */
class ScanResultCallback(val scanner: BarcodeScannerHelper, val kind: Int) : (List<Barcode>) -> Unit {

    override fun invoke(barcodes: List<Barcode>) {
        if (scanner.stopped) return
        val listener = scanner.fragment.scannerListener ?: return
        val barcode = barcodes.firstOrNull { !it.rawValue.isNullOrBlank() }
        if (barcode != null) {
            listener.onScanResult(ScanResult(barcode.rawValue, barcode.format))
        } else if (kind == 2) {
            listener.onError(Exception("No barcode or QR code found in the image"))
        }
    }
}
