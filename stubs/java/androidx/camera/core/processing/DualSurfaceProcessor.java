// Stand-in for androidx.camera.core.processing.concurrent.DualSurfaceProcessor (CameraX is not served; no camera device under Robolectric).
package androidx.camera.core.processing;

import android.graphics.SurfaceTexture;

/** The processor that draws two cameras' frames: the primary on the back texture, the secondary on the front. */
public class DualSurfaceProcessor extends DefaultSurfaceProcessor {
    public final DualOpenGlRenderer config = new DualOpenGlRenderer();
    /** Input surfaces provided and not yet released. */
    public int frameCount;
    public SurfaceTexture frontTexture;
    public SurfaceTexture backTexture;
}
