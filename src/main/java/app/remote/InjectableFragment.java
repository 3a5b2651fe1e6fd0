package app.remote;

import app.core.AppComponent;
import app.core.SdpUtil;
import app.core.SingletonComponent;
import app.forms.UiHelper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.i0_2;

import app.support.F6_2;
import app.support.U6_2;
import app.support.m6_2;

/**
 * Builds its component manager lazily and injects sdpUtil and settings exactly once, on whichever
 * attach callback runs first.
 */
public abstract class InjectableFragment extends S0.z_2 implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public e6.h_2 componentManager;

    public volatile e6.f_2 generatedComponentManager;
    public boolean hasHiltContext;
    public boolean injected;
    public SdpUtil sdpUtil;

    public UiHelper settings;
    public final Object componentLock = new Object();
    public InjectableFragment() {
        this.injected = false;
    }

    @Override
    public void B(Activity activity) {
        s0 = true;
        e6.h_2 componentManager = this.componentManager;
        boolean sameContext = true;
        // sameContext is false only when a component manager already exists for a different
        // activity, which is what happens when a retained fragment is reattached.
        if (!(componentManager == null || e6.f_2.c(componentManager) == activity)) {
            sameContext = false;
        }
        U6_2.a(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // In both attach callbacks the component manager is created before injection.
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
    public void I() {
        s0 = true;
    }

    @Override
    public final void K() {
        s0 = true;
    }

    @Override
    public LayoutInflater L(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.L(savedInstanceState);
        // Views inflated through this inflater receive the e6.h_2 context.
        return onGetLayoutInflater.cloneInContext(new e6.h_2(onGetLayoutInflater, this));
    }

    @Override
    public void R(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        view.setFilterTouchesWhenObscured(true);
    }

    public final SdpUtil getSdpUtil() {
        SdpUtil sdpUtil = this.sdpUtil;
        if (sdpUtil != null) {
            return sdpUtil;
        }
        // Null is returned only if y6.i.i returns normally.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sdpUtil");
        return null;
    }

    public final void createComponentManager() {
        // The manager is created once. Later calls keep the first manager and the hasHiltContext
        // value recorded at that moment.
        if (this.componentManager == null) {
            this.componentManager = new e6.h_2(super.j(), this);
            this.hasHiltContext = m6_2.a(super.j());
        }
    }

    public void injectIfNeeded() {
        // The flag is set first, so a second attach callback does not fetch from the providers
        // again.
        if (!this.injected) {
            this.injected = true;
            SingletonComponent singletonComponent = ((AppComponent) (BaseComponent) generatedComponent()).singletonComponent;
            this.sdpUtil = (SdpUtil) singletonComponent.sdpUtilProvider.get();
            this.settings = (UiHelper) singletonComponent.uiHelperProvider.get();
        }
    }

    @Override
    public Context j() {
        // Returns null only while there is no host context and hasHiltContext is false. Otherwise
        // it returns the wrapped context, built on demand.
        if (super.j() == null && !this.hasHiltContext) {
            return null;
        }
        createComponentManager();
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets other threads see a fully built manager,
        // and the lock ensures only one is built.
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
