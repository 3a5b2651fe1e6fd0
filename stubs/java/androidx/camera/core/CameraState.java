// Stand-in for androidx.camera.core.CameraState (CameraX is not served; no camera device under Robolectric).
package androidx.camera.core;

/** Where a camera is in its open/close cycle. */
public final class CameraState {

    public enum Type { PENDING_OPEN, OPENING, OPEN, CLOSING, CLOSED }

    private final Type type;

    private CameraState(Type type) {
        this.type = type;
    }

    public static CameraState create(Type type) {
        return new CameraState(type);
    }

    public Type getType() {
        return type;
    }
}
