// Stand-in for androidx.camera.core.TorchState (CameraX is not served; no camera device under Robolectric).
package androidx.camera.core;

/** Torch states reported by {@link CameraInfo#getTorchState()}. */
public final class TorchState {
    public static final int OFF = 0;
    public static final int ON = 1;

    private TorchState() {
    }
}
