/*
 * Places tasks in a queue and submits one shared runnable, sequence, to the given executor. The
 * int state and the seq counter are both guarded by the queue's lock. Together they decide whether
 * a new task also submits sequence or only joins the queue.
 */
package concurrency;

import app.workers.SwitchRunnable;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class SerialExecutor implements Executor {
    public final Executor executor;
    public final ArrayDeque tasks;
    public final SwitchRunnable sequence;
    public int state;
    public long seq;

    public SerialExecutor(final Executor executor) {
        this.tasks = new ArrayDeque();
        this.sequence = new SwitchRunnable(this, 5);
        // State starts at 1, so the first task submits sequence.
        this.state = 1;
        this.seq = 0L;
        if (executor == null) {
            throw new NullPointerException();
        }
        this.executor = executor;
    }

    @Override
    public final void execute(final Runnable task) {
        if (task == null) {
            throw new NullPointerException();
        }
        final long seq;
        final WrappedRunnable wrapped;
        synchronized (this.tasks) {
            final int state = this.state;
            // In states 3 and 4 the task is only queued, unwrapped, and nothing new is submitted.
            if (state == 4 || state == 3) {
                this.tasks.add(task);
                return;
            }
            // seq is captured under the lock so the check after submission can tell whether it has
            // changed since.
            seq = this.seq;
            wrapped = new WrappedRunnable(task, 0);
            this.tasks.add(wrapped);
            this.state = 2;
        }
        try {
            this.executor.execute(this.sequence);
        }
        catch (RuntimeException | Error error) {
            synchronized (this.tasks) {
                final int state = this.state;
                // A rejected task is dropped quietly only if it could still be taken back from the queue
                final boolean removed = (state == 1 || state == 2) && this.tasks.removeLastOccurrence(wrapped);
                // The error is rethrown unless it is a RejectedExecutionException and the wrapped
                // task is no longer in the queue; in that case execute returns quietly.
                if (!(error instanceof RejectedExecutionException) || removed) {
                    throw error;
                }
            }
            return;
        }
        // This read happens outside the lock, and the locked check below tests it again before
        // changing state.
        if (this.state != 2) {
            return;
        }
        synchronized (this.tasks) {
            // State moves from 2 to 3 only if seq is unchanged and no other state has been set
            // since the submission.
            if (this.seq == seq && this.state == 2) {
                this.state = 3;
            }
        }
    }
}
