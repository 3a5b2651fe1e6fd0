// Stand-in for androidx.camera.camera2.internal.compat.quirk.ExtraSupportedOutputSizeQuirk (CameraX is not served; no camera device under Robolectric).
package androidx.camera.camera2.internal.compat.quirk;

/** Output sizes a device supports without listing them. */
public class ExtraSupportedOutputSizeQuirk {
}
