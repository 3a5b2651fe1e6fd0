// Stand-in for androidx.camera.camera2.internal.compat.CameraCaptureSessionCompat (CameraX is not served; no camera device under Robolectric).
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Handler;

import java.util.concurrent.Executor;

/** Capture-session helpers: the handler its calls use, and the executor wrapper of its callbacks. */
public final class CameraCaptureSessionCompat {

    private CameraCaptureSessionCompat() {
    }

    /** The handler a session's capture calls post their callbacks to. */
    public static final class CompatParams {
        public final Handler handler;

        public CompatParams(Handler handler) {
            this.handler = handler;
        }
    }

    /** Runs capture callbacks on an executor. */
    public static final class CaptureCallbackExecutorWrapper extends CameraCaptureSession.CaptureCallback {
        private final Executor executor;
        private final CameraCaptureSession.CaptureCallback wrapped;

        public CaptureCallbackExecutorWrapper(Executor executor, CameraCaptureSession.CaptureCallback wrapped) {
            this.executor = executor;
            this.wrapped = wrapped;
        }

        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
            executor.execute(() -> wrapped.onCaptureCompleted(session, request, result));
        }

        @Override
        public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
            executor.execute(() -> wrapped.onCaptureFailed(session, request, failure));
        }
    }
}
