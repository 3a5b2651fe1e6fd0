/*
 * Groups the scanner screen's views, built by the caller, as fields the fragment reads directly.
 * It neither inflates nor looks up any view itself. The permission views are held in their own
 * nested binding.
 */
package app.scanner

import android.view.View
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.fensaza.scanner_library.graphicview.GraphicOverlay
import com.google.android.material.imageview.ShapeableImageView

/** Views of [ScannerFragment]'s layout: the preview, its overlay, the buttons and the permission part. */
class ScannerLayoutBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val contentHolder: View,
    @JvmField val flashButton: ShapeableImageView,
    @JvmField val imageFileButton: ShapeableImageView,
    @JvmField val previewView: PreviewView,
    @JvmField val graphicOverlay: GraphicOverlay,
    @JvmField val permissionLayout: ScannerPermissionBinding,
    @JvmField val outerBoundary: View,
) : ViewBinding {

    /**
     * Narrows ViewBinding's View return type to the constraint layout, so callers need no cast.
     */
    override fun getRoot(): ConstraintLayout = rootLayout
}
