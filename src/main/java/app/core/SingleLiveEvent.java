/*
 * LiveData that delivers each set value once, by raising a shared pending flag and wrapping every
 * observer in a SingleEventObserver that clears it; with several observers, only the first
 * notified per value receives it.
 */
package app.core;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveEvent extends androidx.lifecycle.MutableLiveData {

    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, Observer observer) {
        if (hasObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }

        super.observe(owner, new SingleEventObserver(this, observer));

    }

    // Marks the new value as not yet delivered.
    @Override
    public void setValue(Object value) {
        // The flag must be raised before super.setValue dispatches, or the wrapper would find it
        // false and drop the value.
        this.pending.set(true);
        super.setValue(value);
    }
}
