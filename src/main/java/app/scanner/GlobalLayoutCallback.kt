package app.scanner

import android.graphics.RectF
import android.view.ViewTreeObserver

/**
 * Once the preview is laid out, builds the aiming frames from the outer boundary view (a wide,
 * low one for barcodes, a square one for QR codes) and shows the one of the current mode.
 */
class GlobalLayoutCallback(val fragment: ScannerFragment, val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val binding = fragment.BindingWithScanResult
        binding.previewView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val boundary = binding.outerBoundary
        val left = boundary.left.toFloat()
        val top = boundary.top.toFloat()
        val right = boundary.right.toFloat()
        val bottom = boundary.bottom.toFloat()
        fragment.latestPreviewRect = RectF(0f, 0f, binding.previewView.width.toFloat(), binding.previewView.height.toFloat())
        val qrFrame = RectF(left, top, right, bottom)
        // The barcode frame keeps the boundary's width and a third of its height, centred.
        val barcodeHeight = (bottom - top) / 3
        val barcodeFrame = RectF(left, qrFrame.centerY() - barcodeHeight / 2, right, qrFrame.centerY() + barcodeHeight / 2)
        fragment.qrGraphic = BarcodeGraphic(binding.graphicOverlay, qrFrame, fragment.shadeOuterBoundaryOfQR)
        fragment.barcodeGraphic = BarcodeGraphic(binding.graphicOverlay, barcodeFrame, fragment.shadeOuterBoundaryOfQR)
        if (fragment.qrCodeAsDefault) fragment.showQrOverlay() else fragment.showBarcodeOverlay()
    }
}
