// Stand-in for androidx.camera.camera2.internal.ZoomControl (CameraX is not served; no camera device under Robolectric).
package androidx.camera.camera2.internal;

import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.camera2.impl.Camera2ImplConfig;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/** Zoom of a Camera2 camera; the strategy that turns a zoom ratio into capture-request options. */
public final class ZoomControl {

    private ZoomControl() {
    }

    public interface ZoomImpl {

        float getMinZoom();

        float getMaxZoom();

        void addRequestOption(Camera2ImplConfig.Builder builder);

        void resetZoom();

        void setZoomRatio(float zoomRatio, CallbackToFutureAdapter.Completer<Void> completer);

        void onCaptureResult(TotalCaptureResult result);
    }
}
