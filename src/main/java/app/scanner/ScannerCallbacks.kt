/*
 * Turns the scanner fragment's launcher results and camera frames into scans, with kind choosing
 * which result is expected. A picked image's URI, from an activity result or the photo picker, is
 * scanned by the fragment's scanImageFile in a coroutine. Permission answers update the camera UI
 * or open the gallery. As an analyzer, it passes each frame to the fragment's scanner helper.
 */
package app.scanner

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Results [ScannerFragment] waits for, by [kind]: 0 and 3 a picked image file, 1 the camera
 * permission, 2 the storage permission, 4 the photo picker's image; 5 analyses camera frames.
 */
class ScannerCallbacks<O>(val fragment: ScannerFragment, val kind: Int) : ActivityResultCallback<O>, ImageAnalysis.Analyzer {

    override fun onActivityResult(result: O) {
        when (kind) {
            0, 3 -> {
                val activityResult = result as ActivityResult
                val uri = activityResult.data?.data
                // A cancelled pick, or one without a URI, is dropped without any error reaching
                // the host.
                if (activityResult.resultCode == Activity.RESULT_OK && uri != null) {
                    scan(uri)
                }
            }
            1 -> fragment.updateCameraUi(result as Boolean)
            2 -> if (result as Boolean) fragment.pickImageFromGallery()
            else -> (result as Uri?)?.let { scan(it) }
        }
    }

    override fun analyze(image: ImageProxy) {
        val helper = fragment._ScannerHelper
        // A frame must be closed even when nothing reads it, or CameraX stops delivering new
        // frames.
        if (helper == null) {
            image.close()
        } else {
            helper.processImageProxy(image)
        }
    }

    private fun scan(uri: Uri) {
        // The view's lifecycle scope cancels the scan if the view is destroyed first.
        fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.scanImageFile(uri) }
    }
}
