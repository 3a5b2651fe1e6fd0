// Stand-in for androidx.camera.core.SurfaceOutput (CameraX is not served; no camera device under Robolectric).
package androidx.camera.core;

import android.view.Surface;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

/** An output surface a processor draws on; closed when no longer used. */
public interface SurfaceOutput {

    /** The surface to draw on; the listener hears when the consumer asks for it to be closed. */
    Surface getSurface(Executor executor, Consumer<Event> listener);

    void close();

    /** Sent when the surface's consumer wants it back. */
    final class Event {
        public static final int EVENT_REQUEST_CLOSE = 0;

        private final int eventCode;
        private final SurfaceOutput surfaceOutput;

        public Event(int eventCode, SurfaceOutput surfaceOutput) {
            this.eventCode = eventCode;
            this.surfaceOutput = surfaceOutput;
        }

        public int getEventCode() {
            return eventCode;
        }

        public SurfaceOutput getSurfaceOutput() {
            return surfaceOutput;
        }
    }
}
