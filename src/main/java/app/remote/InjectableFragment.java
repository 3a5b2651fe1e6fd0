/*
 * A base fragment that injects its own dependencies. On either onAttach it wraps the host context
 * once in a FragmentComponentManager context wrapper. On the first attach only, it then takes
 * SdpUtil and UiHelper from the singleton component. getContext and onGetLayoutInflater hand out
 * wrapped contexts, and generatedComponent builds its manager once under a lock. The root view
 * drops touches while it is obscured.
 */
package app.remote;

import app.core.AppComponent;
import app.core.SdpUtil;
import app.core.ViewModelComponentImpl;
import app.forms.UiHelper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class InjectableFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * The wrapped context that getContext returns; it is built once and reused across attaches.
     */
    public ContextWrapper componentManager;

    /**
     * volatile so that the double-checked lock in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * When true, getContext returns the wrapper even while the host context is null.
     */
    public boolean hasHiltContext;
    /**
     * Guards injectIfNeeded, which both onAttach overloads call, so the lookups run once.
     */
    public boolean injected;
    public SdpUtil sdpUtil;

    public UiHelper settings;
    public final Object componentLock = new Object();
    public InjectableFragment() {
        this.injected = false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentManager = this.componentManager;
        boolean sameContext = true;
        // A repeat attach must be to the activity the wrapper was built for; otherwise checkState
        // fails with the message below.
        if (!(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity)) {
            sameContext = false;
        }
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        createComponentManager();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        createComponentManager();
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater receive the fragment's Hilt context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // Touches are dropped while another window covers the view.
        view.setFilterTouchesWhenObscured(true);
    }

    /**
     * Needs injectIfNeeded to have run first, which happens in onAttach.
     */
    public final SdpUtil getSdpUtil() {
        SdpUtil sdpUtil = this.sdpUtil;
        if (sdpUtil != null) {
            return sdpUtil;
        }
        // Null is returned only if throwUninitializedPropertyAccessException returns normally.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sdpUtil");
        return null;
    }

    public final void createComponentManager() {
        // Only the first call builds the wrapper and reads the flag; later calls keep both values.
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            // The generated component must be a ViewModelComponentImpl, or this cast throws
            // ClassCastException.
            AppComponent singletonComponent = ((ViewModelComponentImpl) generatedComponent()).singletonComponent;
            this.sdpUtil = (SdpUtil) singletonComponent.sdpUtilProvider.get();
            this.settings = (UiHelper) singletonComponent.parserProvider.get();
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no host context and hasHiltContext is false; otherwise
        // the wrapper is built if needed and returned.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        createComponentManager();
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the second null test inside the lock stops two threads from both
        // creating a manager.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed to Hilt's DefaultViewModelFactories, which returns the
        // factory used for this fragment's ViewModels.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
