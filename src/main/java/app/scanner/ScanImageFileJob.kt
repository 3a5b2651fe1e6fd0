package app.scanner

import android.net.Uri
import app.work.BarcodeScannerHelper
import app.work.ScanResultCallback
import com.google.mlkit.vision.common.InputImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Callers run this on the main thread. Only the bitmap decode is moved to the IO dispatcher.
 */
internal suspend fun ScannerFragment.scanImageFile(imageUri: Uri) {
    try {
        imageFileScanner?.stop()
        val loaded = withContext(Dispatchers.IO) { loadImageBitmap(imageUri) }
        val bitmap = loaded
        val scanner = BarcodeScannerHelper(requireContext(), this)
        imageFileScanner = scanner
        // If the bitmap is null, nothing is scanned and no error is reported.
        bitmap?.let {
            val task = scanner.process(InputImage.a(it))
            val onScanned = ScanResultCallback(scanner, 2)
            task.addOnSuccessListener(scanner.executor) { result -> onScanned(result) }
            task.addOnFailureListener(scanner.executor) { e -> scanner.onFailure(e) }
        }
    } catch (e: Exception) {
        scannerListener?.onError(Exception(e.message))
    }
}
