package app.image

import android.view.View
import app.attachments.AttachmentImageFragment
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * Ends the loading state of the attachment preview once Coil has the image, or has failed: the
 * overlay is hidden, and on failure the share button too (there is nothing to share).
 */
class ImageLoadListener(private val fragment: AttachmentImageFragment) : ImageRequest.Listener {

    override fun onSuccess(request: ImageRequest, result: SuccessResult) = hideLoading()

    override fun onError(request: ImageRequest, result: ErrorResult) {
        hideLoading()
        fragment.binding?.shareButton?.visibility = View.GONE
    }

    private fun hideLoading() {
        (fragment.binding?.loadingOverlay?.first as? View)?.visibility = View.GONE
    }
}
