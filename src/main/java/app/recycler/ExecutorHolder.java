package app.recycler;

import java.util.concurrent.ExecutorService;

/** The background pool that the list adapters share for diffing, created once on first use. */
public final class ExecutorHolder {
    public static final Object LOCK = new Object();
    public static ExecutorService executor;

    private ExecutorHolder() {
    }
}
