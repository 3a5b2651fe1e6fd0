// Stand-in for androidx.camera.core.processing.util.GLUtils (CameraX is not served; no camera device under Robolectric).
package androidx.camera.core.processing.util;

import java.util.concurrent.atomic.AtomicBoolean;

/** Checks that guard the renderer's calls. */
public final class GLUtils {

    private GLUtils() {
    }

    public static void checkInitializedOrThrow(AtomicBoolean initialized, boolean shouldBeInitialized) {
        if (initialized.get() != shouldBeInitialized) {
            throw new IllegalStateException(shouldBeInitialized ? "OpenGlRenderer is not initialized" : "OpenGlRenderer is already initialized");
        }
    }

    public static void checkGlThreadOrThrow(Thread glThread) {
        if (glThread != Thread.currentThread()) {
            throw new IllegalStateException("Method call must be called on the GL thread.");
        }
    }
}
