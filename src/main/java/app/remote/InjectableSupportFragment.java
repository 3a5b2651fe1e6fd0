package app.remote;

import app.core.AppComponent;
import app.core.SdpUtil;
import app.core.SharedPreference;
import app.core.SingletonComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.i0_2;

import app.support.F6_2;
import app.support.U6_2;
import app.support.m6_2;

/**
 * Same lazy component manager and once-only injection as InjectableFragment, but it fills
 * sharedPreference and sdpUtil on the host.
 */
public abstract class InjectableSupportFragment extends p3.f_2 implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public e6.h_2 componentManager;

    public volatile e6.f_2 generatedComponentManager;
    public boolean hasHiltContext;

    public final Object componentLock = new Object();
    public boolean injected;

    public InjectableSupportFragment() {
        this.injected = false;

    }

    @Override
    public void B(Activity activity) {
        s0 = true;
        e6.h_2 componentManager = this.componentManager;
        // The check fails only when a component manager already exists for a different activity.
        U6_2.a(componentManager == null || e6.f_2.c(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        createComponentManager();
        injectIfNeeded();
    }

    @Override
    public void C(Context context) {
        super.C(context);
        createComponentManager();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater L(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.L(savedInstanceState);
        return onGetLayoutInflater.cloneInContext(new e6.h_2(onGetLayoutInflater, this));
    }

    public final void createComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new e6.h_2(super.j(), this);
            this.hasHiltContext = m6_2.a(super.j());
        }
    }

    @Override
    public Context j() {
        // Returns null only with no host context and hasHiltContext false. Otherwise it returns
        // the wrapped context.
        if (super.j() == null && !this.hasHiltContext) {
            return null;
        }
        createComponentManager();
        return this.componentManager;
    }

    public void injectIfNeeded() {
        // The flag is set before injecting, so calls from both attach callbacks inject only once.
        if (!this.injected) {
            this.injected = true;
            ActivityComponentHolder componentHolder = (ActivityComponentHolder) generatedComponent();
            // Only subclasses that are also a SupportFragmentHost can be injected. Any other
            // subclass throws ClassCastException here.
            SupportFragmentHost host = (SupportFragmentHost) this;
            SingletonComponent singletonComponent = ((AppComponent) componentHolder).singletonComponent;
            host.sharedPreference = (SharedPreference) singletonComponent.sharedPreferenceProvider.get();
            host.sdpUtil = (SdpUtil) singletonComponent.sdpUtilProvider.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on componentLock. The volatile field publishes the built manager
        // to other threads.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new e6.f_2(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final i0_2 r() {
        return F6_2.b(this, super.r());
    }
}
