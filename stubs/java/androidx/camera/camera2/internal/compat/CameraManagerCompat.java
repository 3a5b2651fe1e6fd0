// Stand-in for androidx.camera.camera2.internal.compat.CameraManagerCompat (CameraX is not served; no camera device under Robolectric).
package androidx.camera.camera2.internal.compat;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Handler;

import java.util.concurrent.Executor;

/** The platform camera manager and the handler its callbacks run on. */
public final class CameraManagerCompat {
    private final CameraManager cameraManager;
    private final Handler handler;

    private CameraManagerCompat(CameraManager cameraManager, Handler handler) {
        this.cameraManager = cameraManager;
        this.handler = handler;
    }

    public static CameraManagerCompat from(Context context, Handler handler) {
        return new CameraManagerCompat((CameraManager) context.getSystemService(Context.CAMERA_SERVICE), handler);
    }

    public CameraManager unwrap() {
        return cameraManager;
    }

    /** Runs an availability callback on an executor until it is disabled. */
    public static final class AvailabilityCallbackExecutorWrapper extends CameraManager.AvailabilityCallback {
        public final Object lock = new Object();
        public boolean disabled;
        private final Executor executor;
        private final CameraManager.AvailabilityCallback wrapped;

        public AvailabilityCallbackExecutorWrapper(Executor executor, CameraManager.AvailabilityCallback wrapped) {
            this.executor = executor;
            this.wrapped = wrapped;
        }

        /**
         * Only camera availability and unavailability are forwarded in this stub, whereas the
         * library's wrapper also passes camera access-priority changes on to the wrapped callback.
         */
        @Override
        public void onCameraAvailable(String cameraId) {
            synchronized (lock) {
                if (!disabled) {
                    executor.execute(() -> wrapped.onCameraAvailable(cameraId));
                }
            }
        }

        @Override
        public void onCameraUnavailable(String cameraId) {
            synchronized (lock) {
                if (!disabled) {
                    executor.execute(() -> wrapped.onCameraUnavailable(cameraId));
                }
            }
        }
    }
}
