// Stand-in for androidx.camera.core.impl.CameraCaptureMetaData (CameraX is not served; no camera device under Robolectric).
package androidx.camera.core.impl;

/** States a captured frame reports for auto exposure, white balance and focus. */
public final class CameraCaptureMetaData {

    private CameraCaptureMetaData() {
    }

    public enum AeState { UNKNOWN, INACTIVE, SEARCHING, FLASH_REQUIRED, CONVERGED, LOCKED }

    public enum AwbState { UNKNOWN, INACTIVE, METERING, CONVERGED, LOCKED }

    public enum AfState { UNKNOWN, INACTIVE, SCANNING, PASSIVE_FOCUSED, PASSIVE_NOT_FOCUSED, LOCKED_FOCUSED, LOCKED_NOT_FOCUSED }
}
