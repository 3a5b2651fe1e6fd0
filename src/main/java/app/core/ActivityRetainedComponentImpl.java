package app.core;

public final class ActivityRetainedComponentImpl implements e6.a_2, e6.e_2, g6.a_2 {

    public final ActivityRetainedComponentImpl self = this;

    public final AppComponent singletonComponent;

    public final h6.c_2 lifecycleFactoryProvider;

    public ActivityRetainedComponentImpl(AppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
        // The provider is created once per instance, from a new ComponentFactoryProvider.
        lifecycleFactoryProvider = h6.a_2.a(new ComponentFactoryProvider());
    }
}
