/*
 * Sets up Hilt injection for a list fragment that must be a PickSDPItemWithSiteFragment. On
 * attach, ensureHiltContext builds a Hilt context wrapper and the hiltEnabled flag. inject then
 * fills preferences, the database helper, a new footer adapter and uiUtils from the singleton
 * component. getContext and onGetLayoutInflater return wrapped contexts. The injected flag limits
 * inject to one run per instance.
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
import app.forms.FooterAdapter;
import app.forms.UiHelper;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;


public abstract class BaseHiltPickerFragment extends AbstractListFragment {
    public boolean hiltEnabled;
    public ContextWrapper hiltContext;
    /**
     * Set before assignment, so a repeated attach cannot replace injected objects.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper hiltContext = this.hiltContext;
        // Throws IllegalStateException if an earlier wrapper belongs to a different activity.
        Preconditions.checkState(
                hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        ensureHiltContext();

        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureHiltContext();

        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a Hilt context wrapper rather than the plain host context.
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
    }

    public final void ensureHiltContext() {
        // Built once; hiltEnabled decides whether getContext() returns the wrapper after the host context
        // goes null.
        if (hiltContext == null) {
            Context parentContext = super.getContext();
            this.hiltContext = FragmentComponentManager.createContextWrapper(parentContext, this);
            hiltEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Return null while there is no host context to wrap.
        if (super.getContext() == null && !hiltEnabled) {
            return null;
        }

        ensureHiltContext();

        // A null host context still returns the earlier wrapper when hiltEnabled is true.
        return hiltContext;
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            Object injector = generatedComponent();
            // Any other subclass makes this cast throw ClassCastException.
            PickSDPItemWithSiteFragment fragment = (PickSDPItemWithSiteFragment) this;
            AppComponent singletonComponent = ((ViewModelComponentImpl) injector).singletonComponent;

            fragment.preferences = (EncryptedAppPreferences) singletonComponent.sharedPreferences.get();
            fragment.databaseHelper = (SdpUtil) singletonComponent.sdpUtilProvider.get();
            fragment.footerAdapter = new FooterAdapter();
            fragment.uiUtils = (UiHelper) singletonComponent.parserProvider.get();
        }
    }
}
