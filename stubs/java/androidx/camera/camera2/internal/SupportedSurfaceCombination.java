// Stand-in for androidx.camera.camera2.internal.SupportedSurfaceCombination (CameraX is not served; no camera device under Robolectric).
package androidx.camera.camera2.internal;

import android.content.Context;

import androidx.camera.camera2.internal.compat.CameraManagerCompat;
import androidx.camera.core.CameraUnavailableException;

/** The stream combinations one camera supports. */
public final class SupportedSurfaceCombination {
    private final String cameraId;

    public SupportedSurfaceCombination(Context context, String cameraId, CameraManagerCompat cameraManager, Camera2CamcorderProfileHelper profileHelper) throws CameraUnavailableException {
        this.cameraId = cameraId;
    }

    public String getCameraId() {
        return cameraId;
    }
}
