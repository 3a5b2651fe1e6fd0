// Stand-in for androidx.camera.core.UseCase (CameraX is not served; no camera device under Robolectric).
package androidx.camera.core;

import android.util.Size;

/** Something a camera is bound for: a preview or an image analysis. */
public abstract class UseCase {
    private final Size targetResolution;

    protected UseCase(Size targetResolution) {
        this.targetResolution = targetResolution;
    }

    public Size getTargetResolution() {
        return targetResolution;
    }
}
