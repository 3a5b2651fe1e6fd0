/*
 * Holds a fixed placeholder SocketMethods and a shared, mutable current one. requireFrame only
 * rejects a null frame.
 */
package app.coroutines.internal;

import app.net.tls.SocketMethods;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public abstract class CoroutineUtils {
    public static final SocketMethods placeholderTrace = new SocketMethods(null, null, null);
    public static SocketMethods currentTrace;

    public static final void requireFrame(Continuation frame) {
        Intrinsics.checkNotNullParameter(frame, "frame");
    }
}
