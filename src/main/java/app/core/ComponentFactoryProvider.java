package app.core;

/**
 * Each get() call returns a new d6.g_2; this class keeps no state.
 */
public final class ComponentFactoryProvider implements h6.c_2 {
    @Override
    public final Object get() {
        return new d6.g_2();
    }
}
