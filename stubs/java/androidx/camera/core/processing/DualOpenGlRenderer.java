// Stand-in for androidx.camera.core.processing.concurrent.DualOpenGlRenderer (CameraX is not served; no camera device under Robolectric).
package androidx.camera.core.processing;

/** The renderer of two cameras' textures. */
public class DualOpenGlRenderer extends OpenGlRenderer {
    public final int primaryTextureName = 1;
    public final int secondaryTextureName = 2;
}
