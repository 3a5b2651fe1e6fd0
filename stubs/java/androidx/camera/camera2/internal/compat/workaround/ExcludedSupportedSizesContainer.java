// Stand-in for androidx.camera.camera2.internal.compat.workaround.ExcludedSupportedSizesContainer (CameraX is not served; no camera device under Robolectric).
package androidx.camera.camera2.internal.compat.workaround;

/** Output sizes a camera lists but can't deliver; none here. */
public class ExcludedSupportedSizesContainer {
    private final String cameraId;

    public ExcludedSupportedSizesContainer(String cameraId) {
        this.cameraId = cameraId;
    }

    public String getCameraId() {
        return cameraId;
    }
}
