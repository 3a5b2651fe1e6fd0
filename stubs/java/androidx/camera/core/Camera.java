// Stand-in for androidx.camera.core.Camera (CameraX is not served; no camera device under Robolectric).
package androidx.camera.core;

/** A camera bound to a lifecycle: its state and its controls. */
public interface Camera {

    CameraInfo getCameraInfo();

    CameraControl getCameraControl();
}
