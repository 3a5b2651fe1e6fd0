/*
 * Scans a picked image file for barcodes. It stops any earlier file scanner, decodes the image off
 * the main thread, then feeds the bitmap to a new BarcodeScannerHelper whose success and failure
 * listeners run on that helper's executor. Exceptions raised during setup reach scannerListener as
 * a new Exception carrying only the message.
 */
package app.scanner

import android.net.Uri
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.mlkit.vision.common.InputImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ScannerFragment.scanImageFile(imageUri: Uri) {
    try {
        imageFileScanner?.stop()
        // Decoding runs on Dispatchers.IO; a null bitmap skips processing, but the new helper is
        // still stored in imageFileScanner.
        val loaded = withContext(Dispatchers.IO) { loadImageBitmap(imageUri) }
        val bitmap = loaded
        val scanner = BarcodeScannerHelper(requireContext(), this)
        imageFileScanner = scanner
        bitmap?.let {
            val task = scanner.process(InputImage.fromBitmap(it, 0))
            val onScanned = ScanResultCallback(scanner, 2)
            task.addOnSuccessListener(scanner.executor) { result -> onScanned(result) }
            task.addOnFailureListener(scanner.executor) { e -> scanner.onFailure(e) }
        }
    } catch (e: Exception) {
        scannerListener?.onError(Exception(e.message))
    }
}

/** Decodes the picked image; null when it can't be opened or decoded. */
internal fun ScannerFragment.loadImageBitmap(imageUri: Uri): Bitmap? =
    requireContext().contentResolver.openInputStream(imageUri)?.use { BitmapFactory.decodeStream(it) }
