/*
 * Observes the camera's torch state, copies it into the fragment and sets the flash button's icon.
 * Each change also makes the button visible.
 */
package app.scanner

import android.view.View
import androidx.camera.core.TorchState
import androidx.lifecycle.Observer
import com.calvodex.sdp.R
import com.google.android.material.imageview.ShapeableImageView

/** Follows the torch: keeps [ScannerFragment.isTorchEnabled] and the flash button's icon in step. */
class ScannerFragmentListener(val fragment: ScannerFragment) : Observer<Int> {

    override fun onChanged(value: Int) {
        fragment.isTorchEnabled = value
        val flashButton = fragment.BindingWithScanResult.flashButton as ShapeableImageView
        // Any state other than TorchState.ON, OFF included, shows the off icon.
        flashButton.setImageResource(if (value == TorchState.ON) R.drawable.ic_flash_on else R.drawable.ic_flash_off)
        flashButton.visibility = View.VISIBLE
    }
}
