// Stand-in for androidx.camera.core.impl.DeferrableSurface (CameraX is not served; no camera device under Robolectric).
package androidx.camera.core.impl;

import android.util.Log;

import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.atomic.AtomicInteger;

/** A surface that is handed out later and counted while in use; its future completes once it is closed and unused. */
public class DeferrableSurface {
    public static final AtomicInteger activeCount = new AtomicInteger(0);
    public static final AtomicInteger totalCount = new AtomicInteger(0);

    public final Object lock = new Object();
    public boolean closed;
    public int useCount;
    private final ResolvableFuture<Void> terminationFuture = ResolvableFuture.create();

    public DeferrableSurface() {
        logStatus("Surface created", activeCount.incrementAndGet(), totalCount.incrementAndGet());
    }

    public ListenableFuture<Void> getTerminationFuture() {
        return terminationFuture;
    }

    public void close() {
        synchronized (lock) {
            closed = true;
            if (useCount == 0) {
                terminationFuture.set(null);
            }
        }
    }

    public void logStatus(String message, int active, int total) {
        Log.d("DeferrableSurface", message + "[total_surfaces=" + total + ", used_surfaces=" + active + "](" + this + "}");
    }
}
