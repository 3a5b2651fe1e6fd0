/*
 * An Executor with three kinds of target. Kind 0 is a fixed pool of two threads that it creates
 * itself, kind 1 is a supplied ExecutorService that gets each command wrapped, and any other kind
 * is a MultiTask whose handler receives the command.
 */
package concurrency;

import app.tasks.MultiTask;
import app.threads.PoolThreadFactory;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PooledExecutor implements Executor {
    public static volatile PooledExecutor instance;
    public final int kind;
    public final Object pool;

    public PooledExecutor() {
        this.kind = 0;
        // At most two commands run at once, and any further ones wait in the pool's queue.
        this.pool = Executors.newFixedThreadPool(2, new PoolThreadFactory(1));
    }

    public PooledExecutor(final Object pool, final int kind) {
        this.kind = kind;
        this.pool = pool;
    }

    @Override
    public final void execute(final Runnable command) {
        switch (this.kind) {
            default: {
                ((Handler)((MultiTask)this.pool).handler).post(command);
                return;
            }
            case 1: {
                ((ExecutorService)this.pool).execute(new WrappedRunnable(command, 1));
                return;
            }
            case 0: {
                ((ExecutorService)this.pool).execute(command);
                return;
            }
        }
    }
}
