// Stand-in for androidx.camera.core.CameraUnavailableException (CameraX is not served; no camera device under Robolectric).
package androidx.camera.core;

/** A camera could not be opened or queried. */
public class CameraUnavailableException extends Exception {
    public CameraUnavailableException(String message) {
        super(message);
    }
}
