// Stand-in for androidx.camera.camera2.internal.Camera2CamcorderProfileHelper (CameraX is not served; no camera device under Robolectric).
package androidx.camera.camera2.internal;

/** Answers which recording profiles a camera has; none here. */
public final class Camera2CamcorderProfileHelper {

    public boolean hasProfile(int cameraId, int quality) {
        return false;
    }
}
