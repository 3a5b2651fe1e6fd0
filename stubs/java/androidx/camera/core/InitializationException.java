// Stand-in for androidx.camera.core.InitializationException (CameraX is not served; no camera device under Robolectric).
package androidx.camera.core;

/** CameraX could not be set up. */
public class InitializationException extends Exception {
    public InitializationException(Throwable cause) {
        super(cause);
    }
}
