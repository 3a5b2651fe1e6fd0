/*
 * Feeds Android Service callbacks into a lifecycle. The service owns a CombinedFlow that receives
 * ON_CREATE on create, ON_START on bind or start, and ON_STOP then ON_DESTROY on destroy. H
 * exposes that dispatcher's registry as the service's Lifecycle.
 */
package androidx.lifecycle;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.lifecycle.Lifecycle;

import runtime.Intrinsics;

import service.CombinedFlow;

/**
 * {@link Service} that is also an {@link A_2}.
 */
public abstract class D_2 extends Service implements A_2 {

    public final CombinedFlow O = new CombinedFlow(this);

    @Override
    public final Lifecycle H() {
        // The registry is cast to C_2, so O.registry must hold a C_2 instance.
        return (C_2) O.registry;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        CombinedFlow dispatcher = O;
        dispatcher.getClass();
        dispatcher.handleLifecycleEvent(p_2.ON_START);
        // Returning null gives clients no binder; binding only moves the lifecycle to started.
        return null;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onStart(Intent intent, int startId) {
        CombinedFlow dispatcher = O;
        dispatcher.getClass();
        dispatcher.handleLifecycleEvent(p_2.ON_START);
        super.onStart(intent, startId);
    }

    @Override
    public void onCreate() {
        CombinedFlow dispatcher = O;
        dispatcher.getClass();
        dispatcher.handleLifecycleEvent(p_2.ON_CREATE);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        CombinedFlow dispatcher = O;
        dispatcher.getClass();
        dispatcher.handleLifecycleEvent(p_2.ON_STOP);
        // ON_STOP is sent before ON_DESTROY so observers of a started service see the stop before
        // the destroy.
        dispatcher.handleLifecycleEvent(p_2.ON_DESTROY);
        super.onDestroy();
    }
}
