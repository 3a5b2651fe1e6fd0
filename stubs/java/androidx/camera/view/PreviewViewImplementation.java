// Stand-in for androidx.camera.view.PreviewViewImplementation (CameraX is not served; no camera device under Robolectric).
package androidx.camera.view;

/** What a preview implementation tells its owner when the surface it drew on is no longer used. */
public abstract class PreviewViewImplementation {

    public interface OnSurfaceNotInUseListener {
        void onSurfaceNotInUse();
    }
}
