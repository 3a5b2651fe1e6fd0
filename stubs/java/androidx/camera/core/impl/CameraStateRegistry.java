// Stand-in for androidx.camera.core.impl.CameraStateRegistry (CameraX is not served; no camera device under Robolectric).
package androidx.camera.core.impl;

/** Keeps track of how many cameras may be open at once. */
public final class CameraStateRegistry {
    private final int maxAllowedOpenedCameras;

    public CameraStateRegistry(int maxAllowedOpenedCameras) {
        this.maxAllowedOpenedCameras = maxAllowedOpenedCameras;
    }

    public int getMaxAllowedOpenedCameras() {
        return maxAllowedOpenedCameras;
    }
}
