// Stand-in for androidx.camera.core.CameraControl (CameraX is not served; no camera device under Robolectric).
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

/** Controls of a camera. */
public interface CameraControl {

    ListenableFuture<Void> enableTorch(boolean torch);

    /** Fails a camera operation that a newer one replaced, or that the closed camera can't finish. */
    final class OperationCanceledException extends Exception {
        public OperationCanceledException(String message) {
            super(message);
        }
    }
}
