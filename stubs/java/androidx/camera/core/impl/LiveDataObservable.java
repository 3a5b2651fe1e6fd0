// Stand-in for androidx.camera.core.impl.LiveDataObservable (CameraX is not served; no camera device under Robolectric).
package androidx.camera.core.impl;

import androidx.lifecycle.Observer;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/** Only the adapter that forwards values to an observer is used. */
public final class LiveDataObservable {

    private LiveDataObservable() {
    }

    /** Forwards values to the observer on its executor while active. */
    public static final class LiveDataObserverAdapter<T> implements Observer<T> {
        public final AtomicBoolean active = new AtomicBoolean(true);
        final Executor executor;
        public final Observable.Observer<? super T> observer;

        public LiveDataObserverAdapter(Executor executor, Observable.Observer<? super T> observer) {
            this.executor = executor;
            this.observer = observer;
        }

        @Override
        public void onChanged(T value) {
            executor.execute(() -> {
                if (active.get()) {
                    observer.onNewData(value);
                }
            });
        }
    }
}
