// Stand-in for androidx.camera.core.ImageProxy (CameraX is not served; no camera device under Robolectric).
package androidx.camera.core;

import android.media.Image;

/** One camera frame handed to an {@link ImageAnalysis.Analyzer}; it must be closed when done. */
public interface ImageProxy extends AutoCloseable {

    @Override
    void close();

    int getWidth();

    int getHeight();

    Image getImage();

    ImageInfo getImageInfo();
}
