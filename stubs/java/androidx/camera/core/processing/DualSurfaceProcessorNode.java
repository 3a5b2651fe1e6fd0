// Stand-in for androidx.camera.core.processing.concurrent.DualSurfaceProcessorNode (CameraX is not served; no camera device under Robolectric).
package androidx.camera.core.processing;

/** The node of two cameras' frames. */
public class DualSurfaceProcessorNode extends SurfaceProcessorNode {
    public DualSurfaceProcessorNode(DualSurfaceProcessor surfaceProcessor) {
        super(surfaceProcessor);
    }
}
