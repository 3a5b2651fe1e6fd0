/*
 * Gives AssetListFragment a Hilt component context and injects its dependencies on attach. Both
 * onAttach overloads create the context wrapper once and then inject once. onGetLayoutInflater and
 * getContext hand out that wrapper, so inflated views and context users resolve through the
 * fragment's component.
 */
package assets.ui;

import app.core.AppComponent;
import app.core.SdpUtil;
import app.core.PermissionHelper;
import app.core.ViewModelComponentImpl;
import app.forms.UiHelper;
import app.remote.InjectableFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBaseFragment extends InjectableFragment {
    /**
     * Set to true before the fields are filled, so a second attach never injects again.
     */
    public boolean injected8 = false;
    public ContextWrapper componentManager2;
    public boolean hasComponentContext;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentManager2;
        // A repeated attach passes only if the wrapper was not yet made or it resolves to the same
        // activity. A fragment kept across a new activity fails here.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with the component wrapper makes views inflated for this fragment see the Hilt
        // context instead of the bare activity.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Injects the fragment's dependencies from its component only once.
    @Override
    public final void injectIfNeeded() {
        if (!injected8) {
            injected8 = true;
            Object injector = generatedComponent();
            // The cast means only AssetListFragment can extend this base; the three fields come
            // from providers of the singleton component.
            AssetListFragment asset = (AssetListFragment) this;
            AppComponent appComponent = ((ViewModelComponentImpl) injector).singletonComponent;
            asset.sdpUtil = (SdpUtil) appComponent.databaseHelperProvider.get();
            asset.settings = (UiHelper) appComponent.uiHelperProvider.get();
            asset.permission = (PermissionHelper) appComponent.permissionProvider.get();
        }
    }

    public final void initComponentManager() {
        if (componentManager2 == null) {
            Context context = super.getContext();
            componentManager2 = FragmentComponentManager.createContextWrapper(context, this);
            // The flag decides whether getContext still returns the wrapper after the host context
            // is gone.
            hasComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no host context and the flag unset, null is returned, as the plain Fragment would.
        if (super.getContext() == null && !hasComponentContext) {
            return null;
        }
        initComponentManager();
        return componentManager2;
    }
}
