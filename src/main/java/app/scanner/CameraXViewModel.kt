package app.scanner

import android.app.Application
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chain.TaskRunner

/** Hands the camera provider to [ScannerFragment] once CameraX has it ready. */
class CameraXViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField
    val liveData = MutableLiveData<ProcessCameraProvider>()

    /** Requests the provider; its value is posted on the main thread when the future completes. */
    fun cameraProvider(): LiveData<ProcessCameraProvider> {
        val future = ProcessCameraProvider.getInstance(getApplication())
        future.addListener(TaskRunner(16, this, future), ContextCompat.getMainExecutor(getApplication()))
        return liveData
    }
}
