// Stand-in for androidx.camera.core.impl.SessionConfig (CameraX is not served; no camera device under Robolectric).
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.List;

/** The configuration a use case needs from a capture session. */
public final class SessionConfig {

    /** Collects the configs of several use cases into one. */
    public static final class ValidatingBuilder {
        private final List<SessionConfig> configs = new ArrayList<>();

        public void add(SessionConfig sessionConfig) {
            configs.add(sessionConfig);
        }
    }
}
