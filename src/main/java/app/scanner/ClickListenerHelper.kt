package app.scanner

import android.Manifest
import android.view.View
import androidx.camera.core.TorchState

/** Buttons of [ScannerFragment], by [kind]: 0 grant camera permission, 1 flash, 2 pick an image file. */
class ClickListenerHelper(val fragment: ScannerFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.cameraAppPermissionListener.launch(Manifest.permission.CAMERA)
            1 -> fragment.camera?.cameraControl?.enableTorch(fragment.isTorchEnabled != TorchState.ON)
            else -> fragment.pickImageFromGallery()
        }
    }
}
