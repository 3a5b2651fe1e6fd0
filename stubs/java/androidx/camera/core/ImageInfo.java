// Stand-in for androidx.camera.core.ImageInfo (CameraX is not served; no camera device under Robolectric).
package androidx.camera.core;

/** Metadata of a frame. */
public interface ImageInfo {

    int getRotationDegrees();
}
