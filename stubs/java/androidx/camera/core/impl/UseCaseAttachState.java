// Stand-in for androidx.camera.core.impl.UseCaseAttachState.UseCaseAttachInfo (CameraX is not served; no camera device under Robolectric).
package androidx.camera.core.impl;

import java.util.List;

/** Only the per-use-case entry is used. */
public final class UseCaseAttachState {

    private UseCaseAttachState() {
    }

    /** One use case's session and config, and whether it is attached and active. */
    public static final class UseCaseAttachInfo {
        public final SessionConfig sessionConfig;
        public final UseCaseConfig<?> useCaseConfig;
        public final StreamSpec streamSpec;
        public final List<?> captureTypes;
        public boolean attached;
        public boolean active;

        public UseCaseAttachInfo(SessionConfig sessionConfig, UseCaseConfig<?> useCaseConfig, StreamSpec streamSpec, List<?> captureTypes) {
            this.sessionConfig = sessionConfig;
            this.useCaseConfig = useCaseConfig;
            this.streamSpec = streamSpec;
            this.captureTypes = captureTypes;
        }
    }
}
