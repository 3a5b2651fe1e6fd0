// Stand-in for androidx.camera.core.SurfaceRequest (CameraX is not served; no camera device under Robolectric).
package androidx.camera.core;

import android.util.Size;
import android.view.Surface;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

/**
 * A camera's request for a surface to draw its frames on. Without a device nothing draws on the
 * surface; a provided surface is released back through its result listener when the request ends.
 */
public final class SurfaceRequest {
    private final Size resolution;
    private final boolean primary;
    private Surface surface;
    private Executor resultExecutor;
    private Consumer<Result> resultListener;
    private boolean done;

    public SurfaceRequest(Size resolution, boolean primary) {
        this.resolution = resolution;
        this.primary = primary;
    }

    public Size getResolution() {
        return resolution;
    }

    /** False for the second camera's stream of a dual-camera session. */
    public boolean isPrimary() {
        return primary;
    }

    /** Told how frames are transformed; a plain device never changes it. */
    public void setTransformationInfoListener(Executor executor, Runnable listener) {
        executor.execute(listener);
    }

    public synchronized boolean provideSurface(Surface surface, Executor executor, Consumer<Result> resultListener) {
        if (done) {
            executor.execute(() -> resultListener.accept(Result.of(Result.RESULT_REQUEST_CANCELLED, surface)));
            return false;
        }
        this.surface = surface;
        this.resultExecutor = executor;
        this.resultListener = resultListener;
        return true;
    }

    public synchronized boolean willNotProvideSurface() {
        boolean wasOpen = !done && surface == null;
        done = true;
        return wasOpen;
    }

    /** Ends the request: a provided surface is handed back as no longer used. */
    public synchronized void release() {
        done = true;
        if (surface != null && resultListener != null) {
            Surface used = surface;
            Consumer<Result> listener = resultListener;
            resultExecutor.execute(() -> listener.accept(Result.of(Result.RESULT_SURFACE_USED_SUCCESSFULLY, used)));
            surface = null;
        }
    }

    /** The request was cancelled before a surface was provided. */
    public static final class RequestCancelledException extends RuntimeException {
        public RequestCancelledException(String message) {
            super(message);
        }
    }

    /** What became of a provided surface. */
    public static final class Result {
        public static final int RESULT_SURFACE_USED_SUCCESSFULLY = 0;
        public static final int RESULT_REQUEST_CANCELLED = 1;

        private final int resultCode;
        private final Surface surface;

        private Result(int resultCode, Surface surface) {
            this.resultCode = resultCode;
            this.surface = surface;
        }

        public static Result of(int resultCode, Surface surface) {
            return new Result(resultCode, surface);
        }

        public int getResultCode() {
            return resultCode;
        }

        public Surface getSurface() {
            return surface;
        }
    }
}
