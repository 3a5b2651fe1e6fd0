// Stand-in for androidx.camera.core.CameraInfo (CameraX is not served; no camera device under Robolectric).
package androidx.camera.core;

import androidx.lifecycle.LiveData;

/** Read-only state of a camera. */
public interface CameraInfo {

    /** {@link TorchState#ON} or {@link TorchState#OFF}. */
    LiveData<Integer> getTorchState();
}
