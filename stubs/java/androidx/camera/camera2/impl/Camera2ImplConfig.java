// Stand-in for androidx.camera.camera2.impl.Camera2ImplConfig (CameraX is not served; no camera device under Robolectric).
package androidx.camera.camera2.impl;

import android.hardware.camera2.CaptureRequest;

import java.util.LinkedHashMap;
import java.util.Map;

/** Capture-request options a Camera2 camera applies to its repeating request. */
public final class Camera2ImplConfig {

    private Camera2ImplConfig() {
    }

    public static final class Builder {

        private final Map<CaptureRequest.Key<?>, Object> options = new LinkedHashMap<>();

        public <T> Builder setCaptureRequestOption(CaptureRequest.Key<T> key, T value) {
            this.options.put(key, value);
            return this;
        }
    }
}
