// Stand-in for androidx.camera.camera2.internal.compat.quirk.DeviceQuirks (CameraX is not served; no camera device under Robolectric).
package androidx.camera.camera2.internal.compat.quirk;

/** Workarounds a device needs; this device needs none. */
public final class DeviceQuirks {

    private DeviceQuirks() {
    }

    public static <T> T get(Class<T> quirkClass) {
        return null;
    }
}
