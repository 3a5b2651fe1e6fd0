/*
 * Sets up Hilt injection for a list fragment that must be a PickUserListFragment. On attach,
 * injectIfNeeded wraps the host context in a Hilt context wrapper and records hiltEnabled. inject
 * then fills preferences, the database helper, a new footer adapter and uiUtils from the singleton
 * component. getContext and onGetLayoutInflater hand out Hilt-wrapped contexts. The injected flag
 * limits inject to one run per instance.
 */
package app.assets.picker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.core.SdpUtil;
import app.core.EncryptedAppPreferences;
import app.core.ViewModelComponentImpl;
import app.core.AppComponent;
import app.remote.BaseFragment;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;


public abstract class BaseHiltFragment extends AbstractListFragment {
    public boolean hiltEnabled;
    public ContextWrapper hiltContext;
    /**
     * Flipped before the fields are filled, so a second attach leaves the first injection in
     * place.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper hiltContext = this.hiltContext;
        // Throws IllegalStateException if an existing wrapper belongs to a different activity than
        // the one now attaching.
        Preconditions.checkState(
                hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        injectIfNeeded();

        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();

        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapper tied to this fragment, not the plain host context.
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
    }

    @Override
    public final Context getContext() {
        // Return null while there is no host context to wrap.
        if (super.getContext() == null && !hiltEnabled) {
            return null;
        }

        injectIfNeeded();

        // hiltEnabled can only be true after injectIfNeeded has run, so a null host context here
        // still yields the earlier wrapper.
        return hiltContext;
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            Object injector = generatedComponent();
            // Any other subclass makes this cast throw ClassCastException.
            PickUserListFragment fragment = (PickUserListFragment) this;
            AppComponent singletonComponent = ((ViewModelComponentImpl) injector).singletonComponent;

            fragment.preferences = (EncryptedAppPreferences) singletonComponent.sharedPreferences.get();
            fragment.databaseHelper = (SdpUtil) singletonComponent.sdpUtilProvider.get();
            fragment.footerAdapter = new app.forms.FooterAdapter();
            fragment.uiUtils = (app.forms.UiHelper) singletonComponent.parserProvider.get();
        }
    }

    /**
     * Despite its name, this only builds the context wrapper. It does nothing once hiltContext is
     * set, so the first context seen is the one kept.
     */
    public final void injectIfNeeded() {
        // Wrapped only once. hiltEnabled is set at the same moment, and when true, getContext() keeps
        // returning the wrapper even after the host context is gone.
        if (hiltContext == null) {
            Context parentContext = super.getContext();
            this.hiltContext = FragmentComponentManager.createContextWrapper(parentContext, this);
            hiltEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
