// Stand-in for androidx.camera.core.impl.Observable (CameraX is not served; no camera device under Robolectric).
package androidx.camera.core.impl;

import java.util.concurrent.Executor;

/** A source of values that observers watch on their own executors. */
public interface Observable<T> {

    void addObserver(Executor executor, Observer<? super T> observer);

    void removeObserver(Observer<? super T> observer);

    interface Observer<T> {
        void onNewData(T value);

        void onError(Throwable t);
    }
}
