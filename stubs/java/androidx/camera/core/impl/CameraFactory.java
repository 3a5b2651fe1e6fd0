// Stand-in for androidx.camera.core.impl.CameraFactory (CameraX is not served; no camera device under Robolectric).
package androidx.camera.core.impl;

import androidx.camera.core.CameraUnavailableException;

import java.util.Set;

/** Lists the device's cameras and opens them by id. */
public interface CameraFactory {

    Set<String> getAvailableCameraIds();

    Object getCamera(String cameraId) throws CameraUnavailableException;
}
