// Stand-in for androidx.camera.core.impl.utils.executor.CameraXExecutors (CameraX is not served; no camera device under Robolectric).
package androidx.camera.core.impl.utils.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** The executors CameraX posts its work to. */
public final class CameraXExecutors {

    private static Executor mainThread;

    private CameraXExecutors() {
    }

    public static synchronized Executor mainThreadExecutor() {
        if (mainThread == null) {
            Handler handler = new Handler(Looper.getMainLooper());
            mainThread = handler::post;
        }
        return mainThread;
    }
}
