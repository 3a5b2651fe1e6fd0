/*
 * Fragment that runs a CameraX preview with live barcode analysis and can also scan images picked
 * from the gallery. onAttach resolves the ScannerListener that receives errors and mode changes,
 * and onViewCreated builds the view binding by hand, reads arguments and saved state, creates
 * cameraExecutor and asks for camera permission. Each onResume calls updateCameraUi, which with
 * permission granted starts observing the view model's camera provider and calls startCamera to
 * bind preview and analysis use cases. BindingWithScanResult, cameraExecutor and cameraSelector
 * are set in onViewCreated, and the resume, camera and teardown code relies on them being set
 * first.
 */
package app.scanner

import android.Manifest
import com.calvodex.sdp.R
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.util.Size
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.fensaza.scanner_library.graphicview.GraphicOverlay
import app.inject.DialogDismissListener
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Hosts the camera preview and barcode analysis. The host, either a parent fragment or the
 * activity, must implement ScannerListener.
 */
class ScannerFragment : Fragment(2131493197){

    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var BindingWithScanResult: ScannerLayoutBinding
    val viewModel by viewModels<CameraXViewModel>()
    /**
     * Helper for live camera frames: replaced on each startCamera and stopped in onPause and
     * onDestroyView.
     */
    var _ScannerHelper: BarcodeScannerHelper? = null
    /**
     * Helper for picked image files: stopped in onPause and before each new file scan.
     */
    var imageFileScanner: BarcodeScannerHelper? = null
    lateinit var cameraExecutor: ExecutorService
    var scannerListener: ScannerListener? = null
    /**
     * Holds a TorchState int; saved under "isTorchEnabled", and when it is ON, onResume turns the
     * torch back on.
     */
    var isTorchEnabled = TorchState.OFF
    var shadeOuterBoundaryOfQR = false
    var showFlash = false
    var enableZoom = false
    var scanImageFile = false
    var cameraProvider: ProcessCameraProvider? = null
    var previewBuilder: Preview? = null
    var imageAnalysis: ImageAnalysis? = null
    var cameraSelector: CameraSelector? = null
    var camera: Camera? = null
    /**
     * Saved under "CameraFacing"; used only when cameraSelector is first built in onViewCreated.
     */
    var cameraFacing = CameraSelector.LENS_FACING_BACK
    /**
     * Starts from the "qrCodeAsDefault" argument and is overridden by saved state; showQrOverlay
     * sets it true and showBarcodeOverlay sets it false.
     */
    var qrCodeAsDefault = false
    var barcodeGraphic: BarcodeGraphic? = null
    var qrGraphic: BarcodeGraphic? = null
    var latestPreviewRect: RectF? = null
    var scheduledExecutorService: RectF? = null
    val latestImageRect = Rect()
    val barcodeRect = Rect()
    /**
     * Launchers are registered as property initializers, during construction, which the Activity
     * Result API requires before the fragment is created.
     */
    val imageFilePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ScannerCallbacks(this, 0))

    val cameraAppPermissionListener = registerForActivityResult(ActivityResultContracts.RequestPermission(), ScannerCallbacks(this, 1))
    val singleStoragePermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), ScannerCallbacks(this, 2))
    val imageSelectResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ScannerCallbacks(this, 3))
    val singleImagePickerLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia(), ScannerCallbacks(this, 4))
    val cameraStateListener = ScannerObserver(this, 0)
    val getCameraStateOsserver = ScannerFragmentListener(this)

    /**
     * Prefers the parent fragment as listener; otherwise casts the context, and a failed cast is
     * rethrown with a message naming both candidates.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            val parent = parentFragment
            scannerListener = if (parent is ScannerListener) parent else context as ScannerListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context or $parentFragment must implement ScannerListener.")
        }
    }

    /**
     * Releases the portrait lock set in onResume, stops observing the camera provider and stops
     * live analysis before shutting down the executor its analyzer runs on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        viewModel.cameraProvider().removeObserver(cameraStateListener)
        _ScannerHelper?.stop()
        // Once shut down, the executor takes no more frames; a new one is created only in the next
        // onViewCreated.
        cameraExecutor.shutdown()
    }

    override fun onDetach() {
        super.onDetach()
        scannerListener = null
    }

    /**
     * Only the scanners are stopped here; the camera use cases are bound to this fragment's
     * lifecycle.
     */
    override fun onPause() {
        super.onPause()
        _ScannerHelper?.stop()
        imageFileScanner?.stop()

    }

    override fun onResume() {
        super.onResume()
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT // Port Oriented only
        // Permission is checked on every resume, so a grant made outside the app shows the camera
        // on return.
        updateCameraUi(hasCameraPermission())

        val torchState = camera?.cameraInfo?.torchState?.value
        // Returns unless the live torch state or the saved flag is ON; for example, with
        // isTorchEnabled ON after recreation but camera still null, the safe calls below do
        // nothing.
        if (torchState != TorchState.ON && isTorchEnabled != TorchState.ON) return
        camera?.cameraControl?.enableTorch(true)
    }

    /**
     * These keys are read back in onViewCreated after the arguments, so saved values win.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("CameraFacing", cameraFacing)
        outState.putBoolean("isQrCode", qrCodeAsDefault)
        outState.putInt("isTorchEnabled", isTorchEnabled)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A view missing from the layout makes requireChildView throw a NullPointerException
        // naming the resource.
        val contentHolder = requireChildView<View>(view, R.id.content_holder)
        val flashBtn = requireChildView<ShapeableImageView>(view, R.id.flashBtn)
        val selectImageFileBtn = requireChildView<ShapeableImageView>(view, R.id.selectImageFileBtn)
        val previewView = requireChildView<PreviewView>(view, R.id.preview_view)
        val graphicOverlay = requireChildView<GraphicOverlay>(view, R.id.graphic_overlay)
        val permissionView = requireChildView<View>(view, R.id.scanner_permission)
        requireChildView<ShapeableImageView>(permissionView, R.id.permission_icon)
        val grantPermissionButton = requireChildView<MaterialTextView>(permissionView, R.id.grantPermissionButton)
        val denied = requireChildView<MaterialTextView>(permissionView, R.id.denied)
        val dialogTitle = requireChildView<MaterialTextView>(permissionView, R.id.dialogTitle)
        val permissionBinding = ScannerPermissionBinding(
            permissionView as RelativeLayout,
            grantPermissionButton,
            denied,
            dialogTitle,
        )
        val outerBoundary = requireChildView<View>(view, R.id.camera_outer_boundary)
        requireChildView<Guideline>(view, R.id.guideline2)
        BindingWithScanResult = ScannerLayoutBinding(
            view as ConstraintLayout,
            contentHolder,
            flashBtn,
            selectImageFileBtn,
            previewView,
            graphicOverlay,
            permissionBinding,
            outerBoundary
        )
        run {
            val args = requireArguments()
            shadeOuterBoundaryOfQR = args.getBoolean("shadeOuterBoundaryOfQR", false)
            // The default is the current field, so once the key is removed below, a recreated view
            // keeps whatever mode the fragment last held.
            qrCodeAsDefault = args.getBoolean("qrCodeAsDefault", qrCodeAsDefault)
            showFlash = args.getBoolean("showFlash", false)
            scanImageFile = args.getBoolean("scanImageFile", false)
            enableZoom = args.getBoolean("enableZoom", false)
            args.getString("applicationName", getString(R.string.your_app_name)).let { appName ->
                ((BindingWithScanResult.permissionLayout as ScannerPermissionBinding).titleText as MaterialTextView)
                    .setText(requireContext().getString(R.string.request_permission, appName))
            }
            args.getString("permissionDeniedMsg", getString(R.string.permission_error)).let { permissionMsg ->
                ((BindingWithScanResult.permissionLayout as ScannerPermissionBinding).messageText as MaterialTextView)
                    .setText(permissionMsg)
            }
            // Removing the key means only the first onViewCreated takes the caller's QR
            // preference.
            args.remove("qrCodeAsDefault")
            requireActivity().window.statusBarColor = requireContext().getColor(R.color.black)
            cameraExecutor = Executors.newSingleThreadExecutor()
            // Restored qrCodeAsDefault falls back to false when the key is absent, not to the
            // argument value.
            savedInstanceState?.let {
                cameraFacing = it.getInt("CameraFacing", CameraSelector.LENS_FACING_BACK)
                qrCodeAsDefault =it.getBoolean("isQrCode", false)
                isTorchEnabled = it.getInt("isTorchEnabled", TorchState.OFF)
            }
            // Built once per fragment instance; changing cameraFacing later has no effect on this
            // selector.
            if (cameraSelector == null) {
                cameraSelector = CameraSelector.Builder().requireLensFacing(cameraFacing).build()
            }
            (BindingWithScanResult.flashButton as ShapeableImageView).setOnClickListener(ClickListenerHelper(this, 1))
            (BindingWithScanResult.imageFileButton as ShapeableImageView).setOnClickListener(ClickListenerHelper(this, 2))
            ((BindingWithScanResult.permissionLayout as ScannerPermissionBinding).grantButton as MaterialTextView)
                .setOnClickListener(ClickListenerHelper(this, 0))
            // The result is handled by the callback registered on cameraAppPermissionListener.
            if (!hasCameraPermission()) cameraAppPermissionListener.launch(Manifest.permission.CAMERA)
        }
    }

    // Finds a required child view and fails the same way generated view bindings do.
    private fun <T : View> requireChildView(parent: View, id: Int): T =
        ViewBindings.findChildViewById<T>(parent, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(parent.resources.getResourceName(id)))

    /**
     * Does nothing until cameraProvider is set. Unbinds everything, binds a new preview, then a
     * new analysis use case; the `!!` on cameraSelector relies on onViewCreated having built it.
     */
    fun startCamera() {
        cameraProvider?.let { provider ->
            provider.unbindAll()
            cameraProvider?.let { p ->
                previewBuilder?.let { p.unbind(it) }
                // Preview and analysis both request a 1080x1080 target resolution.
                previewBuilder = Preview.Builder().setTargetResolution(Size(1080, 1080)).build().apply {
                    setSurfaceProvider((BindingWithScanResult.previewView as PreviewView).surfaceProvider)
                }
                camera = cameraProvider?.bindToLifecycle(this, cameraSelector!!, previewBuilder)
                // The flash button is shown and torch state observed only when the showFlash
                // argument was true.
                if (showFlash) {
                    (BindingWithScanResult.flashButton as ShapeableImageView).visibility = View.VISIBLE
                    camera?.cameraInfo?.torchState?.observe(viewLifecycleOwner, getCameraStateOsserver)
                }
                if (scanImageFile) {
                    (BindingWithScanResult.imageFileButton as ShapeableImageView).visibility = View.VISIBLE
                }
            }
            cameraProvider?.let { p ->
                imageAnalysis?.let { p.unbind(it) }
                // The old live helper is stopped before a replacement is created, so only one
                // analyzes frames.
                _ScannerHelper?.stop()
                try {
                    _ScannerHelper = BarcodeScannerHelper(requireContext(), this)
                } catch (e: Exception) {
                    scannerListener?.onError(Exception(e.message))
                    return
                }
                imageAnalysis = ImageAnalysis.Builder().setTargetResolution(Size(1080, 1080)).build().apply {
                    // Frames are analyzed one at a time because cameraExecutor is single-threaded.
                    setAnalyzer(cameraExecutor, ScannerCallbacks<Unit>(this@ScannerFragment, 5))
                }
                cameraProvider?.let { p2 ->
                    p2.bindToLifecycle(this@ScannerFragment, cameraSelector!!, imageAnalysis)
                }
            }
        }
    }

    /**
     * With true, hides the permission layout, observes the camera provider, adds a layout listener
     * to the preview and starts the camera; with false, only shows the permission layout.
     */
    fun updateCameraUi(isShow: Boolean) {
        if (isShow) {
            ((BindingWithScanResult.permissionLayout as ScannerPermissionBinding).rootLayout as RelativeLayout).visibility = View.GONE
            viewModel.cameraProvider().observe(viewLifecycleOwner, cameraStateListener)
            (BindingWithScanResult.previewView as PreviewView).viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutCallback(this, 1))
            startCamera()
        } else {
            ((BindingWithScanResult.permissionLayout as ScannerPermissionBinding).rootLayout as RelativeLayout).visibility = View.VISIBLE
        }
    }

    fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * On API 33 and above the photo picker is launched without a storage permission check; below
     * that, READ_EXTERNAL_STORAGE must be granted first.
     */
    fun pickImageFromGallery() {
        val hasWriteStorage = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> true
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED -> true
            else -> false
        }

        if (hasWriteStorage) {
            val imageRequest = PickVisualMediaRequest.Builder().run {
                setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                build()
            }

            singleImagePickerLauncher.launch(imageRequest)
            return
        }

        // When the system asks for a rationale, a dialog explains it and OK requests the
        // permission; otherwise it is requested directly.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
                MaterialAlertDialogBuilder(requireContext()).run {
                    setTitle(getString(R.string.dialog_msg_permission_denied))
                    setMessage(getString(R.string.message_required_storage_permission))
                    setPositiveButton(getString(R.string.ok)) { _, _ -> 
                        singleStoragePermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                    }
                    setNeutralButton(getString(R.string.cancel), DialogDismissListener(3))
                    create().show()
                }
        } else {
            singleStoragePermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    /**
     * Needs camera permission and a built barcodeGraphic; otherwise reports an error and leaves
     * the overlay and mode unchanged.
     */
    fun showBarcodeOverlay() {
        if (hasCameraPermission() && barcodeGraphic != null) {
            val overlay = BindingWithScanResult.graphicOverlay as GraphicOverlay
            // The overlay's graphics list is changed only while holding its lock; postInvalidate
            // triggers a redraw that may run off the main thread.
            synchronized(overlay.lock) {
                overlay.graphics.clear()
            }
            overlay.postInvalidate()
            val graphic = barcodeGraphic!!
            val targetOverlay = BindingWithScanResult.graphicOverlay as GraphicOverlay
            synchronized(targetOverlay.lock) {
                targetOverlay.graphics.add(graphic)
            }
            qrCodeAsDefault = false
            // Mode 1 is reported for barcode, and showQrOverlay reports 2 for QR.
            scannerListener?.onScannerModeChanged(1)
        } else {
            scannerListener?.onError(Exception("Either camera permission denied or barcode graphic overlay not initiated"))
        }
    }

    /**
     * Mirrors showBarcodeOverlay with qrGraphic, setting qrCodeAsDefault true.
     */
    fun showQrOverlay() {
        if (hasCameraPermission() && qrGraphic != null) {
            val overlay = BindingWithScanResult.graphicOverlay as GraphicOverlay
            synchronized(overlay.lock) {
                overlay.graphics.clear()
            }
            overlay.postInvalidate()
            val graphic = qrGraphic!!
            val targetOverlay = BindingWithScanResult.graphicOverlay as GraphicOverlay
            synchronized(targetOverlay.lock) {
                targetOverlay.graphics.add(graphic)
            }
            qrCodeAsDefault = true
            scannerListener?.onScannerModeChanged(2)
        } else {
            scannerListener?.onError(Exception("Either camera permission denied or qrcode graphic overlay not initiated"))
        }
    }
}
