// Stand-in for androidx.camera.view.CameraController (CameraX is not served; no camera device under Robolectric).
package androidx.camera.view;

/** Sets up and controls a camera for a PreviewView. */
public abstract class CameraController {
}
