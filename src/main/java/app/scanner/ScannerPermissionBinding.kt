package app.scanner

import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.textview.MaterialTextView

/** Views of the scanner's camera-permission layout: grant button, denied message and title. */
class ScannerPermissionBinding(
    @JvmField val rootLayout: RelativeLayout,
    @JvmField val grantButton: MaterialTextView,
    @JvmField val messageText: MaterialTextView,
    @JvmField val titleText: MaterialTextView,
) : ViewBinding {

    override fun getRoot(): RelativeLayout = rootLayout
}
