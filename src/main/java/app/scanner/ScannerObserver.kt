package app.scanner

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.Observer

/** Starts the camera of [fragment] when the camera provider arrives, and tells the host. */
class ScannerObserver(val fragment: ScannerFragment, val kind: Int) : Observer<ProcessCameraProvider> {

    override fun onChanged(value: ProcessCameraProvider) {
        fragment.cameraProvider = value
        fragment.startCamera()
        fragment.scannerListener?.onScannerReady()
    }
}
