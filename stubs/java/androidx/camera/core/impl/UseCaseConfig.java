// Stand-in for androidx.camera.core.impl.UseCaseConfig (CameraX is not served; no camera device under Robolectric).
package androidx.camera.core.impl;

/** Configuration of a use case. */
public interface UseCaseConfig<T> {
}
