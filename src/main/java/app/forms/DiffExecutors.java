package app.forms;

import java.util.concurrent.ExecutorService;

/**
 * The background executor the list adapters share for diffing, created on first use under the
 * lock (the same pool AsyncDifferConfig.Builder would give each of them).
 */
public final class DiffExecutors {
    public static final Object lock = new Object();
    public static ExecutorService executor;

    private DiffExecutors() {
    }
}
