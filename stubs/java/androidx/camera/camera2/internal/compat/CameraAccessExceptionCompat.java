// Stand-in for androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat (CameraX is not served; no camera device under Robolectric).
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraAccessException;

/** A camera access failure, wrapped. */
public class CameraAccessExceptionCompat extends Exception {
    public CameraAccessExceptionCompat(CameraAccessException cause) {
        super(cause);
    }
}
