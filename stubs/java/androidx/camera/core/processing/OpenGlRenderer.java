// Stand-in for androidx.camera.core.processing.OpenGlRenderer (CameraX is not served; no camera device under Robolectric).
package androidx.camera.core.processing;

import android.view.Surface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** Renders the input texture on the registered output surfaces; here it only keeps the surfaces. */
public class OpenGlRenderer {
    public final AtomicBoolean initialized = new AtomicBoolean(true);
    /** The thread the renderer works on: the one that created it. */
    public final Thread glThread = Thread.currentThread();
    public final int textureName = 1;
    private final List<Surface> outputs = new ArrayList<>();

    public void registerOutputSurface(Surface surface) {
        outputs.add(surface);
    }

    public void unregisterOutputSurface(Surface surface) {
        outputs.remove(surface);
    }
}
