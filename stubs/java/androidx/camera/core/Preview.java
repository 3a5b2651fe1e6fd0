// Stand-in for androidx.camera.core.Preview (CameraX is not served; no camera device under Robolectric).
package androidx.camera.core;

import android.util.Size;

/** The preview use case; frames go to the surface provider set on it. */
public final class Preview extends UseCase {

    /** Receives the preview frames, e.g. a PreviewView. */
    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    private SurfaceProvider surfaceProvider;

    Preview(Size targetResolution) {
        super(targetResolution);
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    public static final class Builder {
        private Size targetResolution;

        public Builder setTargetResolution(Size resolution) {
            this.targetResolution = resolution;
            return this;
        }

        public Preview build() {
            return new Preview(targetResolution);
        }
    }
}
