// Stand-in for androidx.camera.core.processing.SurfaceProcessorNode (CameraX is not served; no camera device under Robolectric).
package androidx.camera.core.processing;

/** A processing step that hands camera frames to its surface processor. */
public class SurfaceProcessorNode {
    private final DefaultSurfaceProcessor surfaceProcessor;

    public SurfaceProcessorNode(DefaultSurfaceProcessor surfaceProcessor) {
        this.surfaceProcessor = surfaceProcessor;
    }

    public DefaultSurfaceProcessor getSurfaceProcessor() {
        return surfaceProcessor;
    }

    /** Where one output of the node goes. */
    public static class OutConfig {
        private final int targets;

        public OutConfig(int targets) {
            this.targets = targets;
        }

        public int getTargets() {
            return targets;
        }
    }
}
