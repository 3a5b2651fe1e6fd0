// Stand-in for androidx.camera.camera2.internal.compat.CameraDeviceCompat (CameraX is not served; no camera device under Robolectric).
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraDevice;

import java.util.concurrent.Executor;

/** Only the state-callback wrapper is used. */
public final class CameraDeviceCompat {

    private CameraDeviceCompat() {
    }

    /** Runs a camera device's state callbacks on an executor. */
    public static final class StateCallbackExecutorWrapper extends CameraDevice.StateCallback {
        private final Executor executor;
        private final CameraDevice.StateCallback wrapped;

        public StateCallbackExecutorWrapper(Executor executor, CameraDevice.StateCallback wrapped) {
            this.executor = executor;
            this.wrapped = wrapped;
        }

        @Override
        public void onOpened(CameraDevice camera) {
            executor.execute(() -> wrapped.onOpened(camera));
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            executor.execute(() -> wrapped.onDisconnected(camera));
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            executor.execute(() -> wrapped.onError(camera, error));
        }

        @Override
        public void onClosed(CameraDevice camera) {
            executor.execute(() -> wrapped.onClosed(camera));
        }
    }
}
