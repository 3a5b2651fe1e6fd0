// Stand-in for androidx.camera.view.TextureViewImplementation (CameraX is not served; no camera device under Robolectric).
package androidx.camera.view;

import androidx.camera.core.SurfaceRequest;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * The TextureView-backed preview: the surface request it serves, the future of that surface's
 * release, and the listener told once the surface is no longer in use. A cancelled request clears
 * the first two (app.chain.TaskRunner task 15).
 */
public class TextureViewImplementation extends PreviewViewImplementation {
    public SurfaceRequest surfaceRequest;
    public ListenableFuture<SurfaceRequest.Result> surfaceRef;
    public OnSurfaceNotInUseListener pendingCancel;
}
