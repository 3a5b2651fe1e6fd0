package app.scanner

import android.content.Context
import androidx.camera.core.ImageProxy
import androidx.core.content.ContextCompat
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.Executor

/**
 * Reads barcodes and QR codes with ML Kit for [fragment]: camera frames and picked image files.
 * Results and failures are handled on the main thread.
 */
class BarcodeScannerHelper(context: Context, val fragment: ScannerFragment) {

    private val scanner: BarcodeScanner = BarcodeScanning.getClient()
    val executor: Executor = ContextCompat.getMainExecutor(context)

    @Volatile
    var stopped = false

    fun process(image: InputImage): Task<List<Barcode>> = scanner.process(image)

    /** One camera frame; it is closed once its codes are handled, or at once after stop(). */
    fun processImageProxy(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        if (stopped || mediaImage == null) {
            imageProxy.close()
            return
        }
        val task = process(InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees))
        val onScanned = ScanResultCallback(this, 3)
        task.addOnSuccessListener(executor) { result -> onScanned(result) }
        task.addOnFailureListener(executor) { e -> onFailure(e) }
        task.addOnCompleteListener(executor) { imageProxy.close() }
    }

    fun onFailure(e: Exception) {
        if (!stopped) {
            fragment.scannerListener?.onError(e)
        }
    }

    fun stop() {
        stopped = true
        scanner.close()
    }
}
