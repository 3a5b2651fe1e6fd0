/*
 * A bottom sheet dialog fragment that injects its own dependencies. On either onAttach it wraps
 * the host context once in a FragmentComponentManager context wrapper. On the first attach only,
 * it then takes EncryptedAppPreferences and SdpUtil from the singleton component. getContext and
 * onGetLayoutInflater hand out wrapped contexts, and generatedComponent builds its manager once
 * under a lock.
 */
package app.remote;

import app.core.AppComponent;
import app.core.SdpUtil;
import app.core.EncryptedAppPreferences;
import app.core.ViewModelComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import android.content.ContextWrapper;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableSupportFragment extends BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * The wrapper that getContext returns; createComponentManager builds it once.
     */
    public ContextWrapper componentManager;

    /**
     * volatile for the double-checked lock in generatedComponent.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * Lets getContext return the wrapper while the host context is null.
     */
    public boolean hasHiltContext;

    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads call injectIfNeeded; this flag keeps the lookups to a single run.
     */
    public boolean injected;
    public EncryptedAppPreferences sharedPreference;
    public SdpUtil sdpUtil;

    public InjectableSupportFragment() {
        this.injected = false;

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentManager = this.componentManager;
        // A repeat attach must be to the activity the wrapper was built for, or checkState fails.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater see the fragment's wrapped context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void createComponentManager() {
        // Only the first call builds the wrapper and reads the flag.
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no host context and hasHiltContext is false.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        createComponentManager();
        return this.componentManager;
    }

    public void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            // The cast throws ClassCastException if the component is not a ViewModelComponentImpl.
            ViewModelComponentImpl componentHolder = (ViewModelComponentImpl) generatedComponent();
            InjectableSupportFragment host = this;
            AppComponent singletonComponent = componentHolder.singletonComponent;
            host.sharedPreference = (EncryptedAppPreferences) singletonComponent.sharedPreferences.get();
            host.sdpUtil = (SdpUtil) singletonComponent.sdpUtilProvider.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.generatedComponentManager == null) {
            // The second null test inside the lock stops two threads from creating two managers.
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
        // The default factory is passed to Hilt, which returns the factory used for this
        // fragment's ViewModels.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
