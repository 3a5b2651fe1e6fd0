/*
 * Fragment base that connects to Dagger Hilt: it wraps the host context in a component context,
 * builds its fragment component manager lazily, and on first attach reads the portal data source
 * from the singleton component. initializeComponentContext makes the wrapped context once, and
 * getContext and the layout inflater then serve it, so views inflated here see the component
 * context. The injected flag makes the injection step run only once, whichever onAttach overload
 * reaches it first.
 */
package app.attachments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.core.ViewModelComponentImpl;

import app.network.PortalDataSource;

import app.remote.BindingDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltFragment extends BindingDialogFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * Marked volatile so the double-checked lock in generatedComponent hands a fully built manager
     * to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public BaseHiltFragment() {
        super();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // A fragment reattached to a different activity fails here; a first attach, or a reattach
        // to the same activity, passes.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            Object injector = generatedComponent();
            BaseHiltFragment fragment = this;
            // The provided value is looked up but not kept
            PortalDataSource dataSource = (PortalDataSource) ((ViewModelComponentImpl) injector).singletonComponent.portalDataSourceProvider.get();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            Object injector = generatedComponent();
            BaseHiltFragment fragment = this;
            // The provided value is looked up but not kept
            PortalDataSource dataSource = (PortalDataSource) ((ViewModelComponentImpl) injector).singletonComponent.portalDataSourceProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // With the fix on, a detached fragment reports no context; with the fix disabled, the
        // cached wrapper is still returned after detach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        // The body runs only once: the wrapper and the fix flag are cached for the fragment's life
        // and are not rebuilt here.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked read skips the lock once the manager exists, and
        // the second check inside the lock stops two threads from each creating a manager.
        if (componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models obtained through this fragment can be built by
        // Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
