/*
 * An Executor that sends work either to a LooperHandler or to a single background thread. Kind 1
 * wraps a given handler, kind 2 builds one on the main looper, and the int constructor gives every
 * other kind a single-thread executor. execute() posts to the handler for every kind except 0,
 * which goes to the executor.
 */
package concurrency;

import app.os.LooperHandler;

import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HandlerExecutor implements Executor {
    public static volatile HandlerExecutor instance;
    public final int kind;
    public final Object handler;

    public HandlerExecutor(final LooperHandler handler) {
        this.kind = 1;
        this.handler = handler;
    }

    public HandlerExecutor(final int kind) {
        this.kind = kind;
        switch (kind) {
            case 2: {
                final LooperHandler mainHandler = new LooperHandler(Looper.getMainLooper(), 5, false);
                Looper.getMainLooper();
                this.handler = mainHandler;
                return;
            }
            default: {
                // The single thread comes from SingleThreadFactory and runs commands one at a time
                // in the order they were submitted.
                this.handler = Executors.newSingleThreadExecutor(new SingleThreadFactory(0));
                return;
            }
        }
    }

    @Override
    public final void execute(final Runnable command) {
        switch (this.kind) {
            default: {
                ((LooperHandler)this.handler).post(command);
                return;
            }
            case 0: {
                ((ExecutorService)this.handler).execute(command);
                return;
            }
            case 1: {
                ((LooperHandler)this.handler).post(command);
                return;
            }
        }
    }
}
