package app.core;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import javax.inject.Provider;

/**
 * Each get() call returns a new RetainedLifecycleImpl; this class keeps no state.
 */
public final class ComponentFactoryProvider implements Provider {
    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
