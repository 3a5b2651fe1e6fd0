/*
 * A RunnableScheduledFuture whose future side is an AdapterFuture from CompleterFutures.create,
 * built around a MultiTask that receives this task, the Handler and the callable. cancel, get,
 * isDone and isCancelled all go to that AdapterFuture. run() computes the callable and hands its
 * result or exception to the ResultCompleter held in future. Delay and ordering come only from
 * delayMillis, and the task is never periodic.
 */
package concurrency;

import app.futures.AdapterFuture;
import app.futures.ResultCompleter;
import app.misc.CompleterFutures;
import app.tasks.MultiTask;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class DelayedTask implements RunnableScheduledFuture {
    public final AdapterFuture instance;
    public final AtomicReference future;
    public final long delayMillis;
    public final Callable callable;

    /**
     * ms works as a wall-clock deadline in milliseconds, not as a duration, because getDelay
     * subtracts the current time from it.
     */
    public DelayedTask(final Handler handler, final long ms, final Callable factory) {
        // The reference starts empty, and run() does nothing until a ResultCompleter has been
        // placed in it.
        this.future = new AtomicReference(null);
        this.delayMillis = ms;
        this.callable = factory;
        this.instance = CompleterFutures.create(new MultiTask(this, handler, factory, 6, false));
    }

    @Override
    public final boolean cancel(final boolean mayInterruptIfRunning) {
        return this.instance.cancel(mayInterruptIfRunning);
    }

    @Override
    public final int compareTo(final Object other) {
        final Delayed delayed = (Delayed)other;
        final TimeUnit milliseconds = TimeUnit.MILLISECONDS;
        // Tasks compare by the time they have left, so the one with the earlier deadline sorts
        // first.
        return Long.compare(this.getDelay(milliseconds), delayed.getDelay(milliseconds));
    }

    @Override
    public final Object get() {
        return this.instance.delegate.get();
    }

    @Override
    public final Object get(final long timeout, final TimeUnit unit) throws InterruptedException, TimeoutException {
        return this.instance.delegate.get(timeout, unit);
    }

    @Override
    public final long getDelay(final TimeUnit unit) {
        // A deadline 1500 ms ahead gives 1 when asked in seconds, because convert truncates; a
        // deadline in the past gives a negative value.
        return unit.convert(this.delayMillis - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    @Override
    public final boolean isCancelled() {
        return this.instance.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.instance.delegate.isDone();
    }

    @Override
    public final boolean isPeriodic() {
        return false;
    }

    @Override
    public final void run() {
        // Take the completer so the callable's result is delivered only once
        final ResultCompleter completer = (ResultCompleter) this.future.getAndSet(null);
        if (completer != null) {
            try {
                completer.complete(this.callable.call());
            } catch (Exception e) {
                // Any Exception from the callable fails the completer instead of escaping run(),
                // but an Error still propagates.
                completer.fail(e);
            }
        }
    }
}
