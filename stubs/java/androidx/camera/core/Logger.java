// Stand-in for androidx.camera.core.Logger (CameraX is not served; no camera device under Robolectric).
package androidx.camera.core;

import android.util.Log;

/** CameraX's log wrapper: writes to the platform log. */
public final class Logger {

    private Logger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
