/*
 * Wraps an observer so each value reaches it once: delivery atomically clears the owning
 * SingleLiveEvent's shared pending flag, and calls that find it already false are dropped.
 */
package app.core;

import androidx.lifecycle.Observer;

public final class SingleEventObserver implements Observer {

    public final SingleLiveEvent liveEvent;
    public final Observer observer;

    public SingleEventObserver(SingleLiveEvent liveEvent, Observer observer) {
        this.liveEvent = liveEvent;
        this.observer = observer;

    }

    // Forwards only a value that has not been delivered yet.
    @Override
    public void onChanged(Object t) {
        if (liveEvent.pending.compareAndSet(true, false)) {
            observer.onChanged(t);
        }
    }
}
