// Stand-in for androidx.camera.core.impl.CameraCaptureResult (CameraX is not served; no camera device under Robolectric).
package androidx.camera.core.impl;

import android.hardware.camera2.CaptureResult;

/** The metadata of one captured frame. */
public interface CameraCaptureResult {

    TagBundle getTagBundle();

    long getTimestamp();

    CameraCaptureMetaData.AeState getAeState();

    CameraCaptureMetaData.AwbState getAwbState();

    CameraCaptureMetaData.AfState getAfState();

    CaptureResult getCaptureResult();
}
