// Stand-in for androidx.camera.core.SafeCloseImageReaderProxy (CameraX is not served; no camera device under Robolectric).
package androidx.camera.core;

/** An image reader that closes itself once its last outstanding image is closed. */
public class SafeCloseImageReaderProxy {
    private final Object lock = new Object();
    private int outstandingImages;
    private boolean closed;

    /** Closes now if no image is outstanding, otherwise when the last one is closed. */
    public void safeClose() {
        synchronized (lock) {
            if (outstandingImages == 0) {
                close();
            }
        }
    }

    public void close() {
        synchronized (lock) {
            closed = true;
        }
    }

    public boolean isClosed() {
        synchronized (lock) {
            return closed;
        }
    }
}
