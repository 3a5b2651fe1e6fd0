package app.guard;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A cancel flag for a queued runnable: app.chain.TaskRunner task 13 runs the runnable only while
 * the flag is still unset. Set it to drop a runnable that has not started yet.
 */
public final class CancellationGuard {
    public final AtomicBoolean isCancelled = new AtomicBoolean(false);

    public void cancel() {
        isCancelled.set(true);
    }
}
