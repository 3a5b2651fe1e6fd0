// Stand-in for androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat (CameraX is not served; no camera device under Robolectric).
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCharacteristics;

/** Reads a camera's characteristics. */
public final class CameraCharacteristicsCompat {
    private final CameraCharacteristics characteristics;

    public CameraCharacteristicsCompat(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public <T> T get(CameraCharacteristics.Key<T> key) {
        return characteristics == null ? null : characteristics.get(key);
    }
}
