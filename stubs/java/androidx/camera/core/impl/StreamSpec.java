// Stand-in for androidx.camera.core.impl.StreamSpec (CameraX is not served; no camera device under Robolectric).
package androidx.camera.core.impl;

/** The stream a use case gets from the camera. */
public abstract class StreamSpec {
}
