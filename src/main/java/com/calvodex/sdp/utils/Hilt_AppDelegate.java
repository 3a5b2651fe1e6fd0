/*
 * Builds the app's singleton dependency component and fills AppDelegate's injected fields during
 * startup. The component manager creates AppComponent from an ApplicationContextModule wrapping
 * this application; onCreate injects first and only then calls AppStateApplication.onCreate.
 */
package com.calvodex.sdp.utils;

import app.core.AppComponent;
import app.core.AppStateApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt's base of {@link AppDelegate}: owns the singleton component ({@link AppComponent}) and injects
 * the application before its own onCreate runs.
 */
public abstract class Hilt_AppDelegate extends AppStateApplication implements GeneratedComponentManagerHolder {

    /**
     * Guards against a second injection if hiltInternalInject is reached more than once.
     */
    private boolean injected = false;

    /**
     * The supplier runs only when the manager first needs the component, which is then reused.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new AppComponent(new ApplicationContextModule(Hilt_AppDelegate.this));
        }
    });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injecting before super.onCreate means the fields are already set when the parent's
        // startup code runs.
        hiltInternalInject();
        super.onCreate();
    }

    protected void hiltInternalInject() {
        if (!injected) {
            injected = true;
            ((AppComponent) generatedComponent()).injectAppDelegate((AppDelegate) this);
        }
    }
}
