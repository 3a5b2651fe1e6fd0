// Stand-in for androidx.camera.core.processing.DefaultSurfaceProcessor (CameraX is not served; no camera device under Robolectric).
package androidx.camera.core.processing;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import androidx.camera.core.SurfaceOutput;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/** Draws camera frames on output surfaces; without a device its work runs at once on the caller. */
public class DefaultSurfaceProcessor implements SurfaceTexture.OnFrameAvailableListener {
    public final AtomicBoolean isReleased = new AtomicBoolean(false);
    /** Where the processor's work runs. */
    public final Executor executor = Runnable::run;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final OpenGlRenderer surfaceHolder = new OpenGlRenderer();
    /** The output surfaces, by the output they were taken from. */
    public final Map<SurfaceOutput, Surface> surfaces = new LinkedHashMap<>();
    /** Input surfaces provided and not yet released. */
    public int openCount;

    /** Runs the task unless released; a released processor runs onFailure instead. */
    public void executeSafely(Runnable task, Runnable onFailure) {
        if (isReleased.get()) {
            onFailure.run();
        } else {
            executor.execute(task);
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        if (isReleased.get()) {
            return;
        }
        surfaceTexture.updateTexImage();
    }

    public void release() {
        isReleased.set(true);
    }
}
