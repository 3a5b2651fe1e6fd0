// Stand-in for androidx.camera.core.impl.utils.futures.FutureCallback (CameraX is not served; no camera device under Robolectric).
package androidx.camera.core.impl.utils.futures;

/** Told when a future completes: its value, or the failure. */
public interface FutureCallback<V> {

    void onSuccess(V result);

    void onFailure(Throwable t);
}
