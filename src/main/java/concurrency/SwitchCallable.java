/*
 * A Callable that picks its work by kind. Kinds 2, 3 and the default wrap a stored value with
 * ResultFactory, kind 0 runs a Runnable, and kind 1 runs a BackgroundTask's loader. For kind 1 it
 * sets taskInvoked, may set cancelled, and posts a result to the task on every path, null
 * included.
 */
package concurrency;

import app.cache.ValueEntry;
import app.cancel.CanceledOperationException;
import app.data.ValueHolder;
import app.loader.BackgroundTask;
import app.misc.ValueRecord;
import app.results.ResultFactory;

import android.os.Binder;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SwitchCallable implements Callable {
    public final int kind;
    public final Object task;

    public SwitchCallable(final Object task, final int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 3: {
                final ValueRecord record = (ValueRecord)this.task;
                // getClass() acts as a null check here: a null record throws NullPointerException
                // before its value is read.
                record.getClass();
                return ResultFactory.INSTANCE.create(record.value);
            }
            case 2: {
                final ValueHolder holder = (ValueHolder)this.task;
                holder.getClass();
                return ResultFactory.INSTANCE.create(holder.value);
            }
            case 1: {
                final BackgroundTask backgroundTask = (BackgroundTask)this.task;
                final AtomicBoolean taskInvoked = backgroundTask.taskInvoked;
                final AtomicBoolean cancelled = backgroundTask.cancelled;
                // taskInvoked is set before any work starts, so it is true even if the load fails.
                taskInvoked.set(true);
                List result = null;
                try {
                    android.os.Process.setThreadPriority(10);
                    try {
                        result = backgroundTask.loader.loadInBackground();
                    }
                    catch (CanceledOperationException e) {
                        // A cancellation is only expected once the task was cancelled
                        if (!cancelled.get()) {
                            throw e;
                        }
                    }
                    // This is reached after a successful load or after a cancellation that was
                    // swallowed, in which case result is still null.
                    Binder.flushPendingCommands();
                }
                catch (Throwable t) {
                    try {
                        // Any failure marks the task cancelled, and the finally block posts the
                        // current result, null if the load did not finish, before the throwable
                        // propagates.
                        cancelled.set(true);
                        throw t;
                    }
                    finally {
                        backgroundTask.postResult(result);
                    }
                }
                backgroundTask.postResult(result);
                return result;
            }
            case 0: {
                ((Runnable)this.task).run();
                // A Runnable has no result, so null is returned.
                return null;
            }
            default: {
                final ValueEntry entry = (ValueEntry)this.task;
                entry.getClass();
                return ResultFactory.INSTANCE.create(entry.value);
            }
        }
    }
}
