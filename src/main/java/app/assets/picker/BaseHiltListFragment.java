/*
 * Sets up Hilt injection for a list fragment that must be a PickAssetListFragment. On attach it
 * builds a Hilt context wrapper, then fills preferences, the database helper, a new footer adapter
 * and uiUtils from the singleton component. It also routes default view model creation through
 * Hilt's fragment factory, and getContext and onGetLayoutInflater return wrapped contexts. The
 * injected flag keeps inject to one run per instance.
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
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;


public abstract class BaseHiltListFragment extends AbstractListFragment {
    public boolean hiltEnabled;
    public ContextWrapper hiltContext;
    /**
     * Set before the fields are filled, so a second attach keeps the first injection.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper hiltContext = this.hiltContext;
        // Throws IllegalStateException when a wrapper from an earlier attach belongs to another
        // activity.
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

    /** View models come from the Hilt factory (the asset picker's PickAssetListViewModel has no empty constructor). */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The fragment's own default factory is passed along as the delegate for Hilt's factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here see a context wrapper tied to this fragment rather than the raw host
        // context.
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
    }

    public final void ensureHiltContext() {
        // Built once per instance; hiltEnabled decides whether getContext() returns the wrapper after the
        // host context goes null.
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

        // If hiltEnabled is true and the host context is null, this is the wrapper built during an
        // earlier attach.
        return hiltContext;
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            Object injector = generatedComponent();
            // Any subclass other than PickAssetListFragment makes this cast throw
            // ClassCastException.
            PickAssetListFragment fragment = (PickAssetListFragment) this;
            AppComponent singletonComponent = ((ViewModelComponentImpl) injector).singletonComponent;

            fragment.preferences = (EncryptedAppPreferences) singletonComponent.sharedPreferences.get();
            fragment.databaseHelper = (SdpUtil) singletonComponent.sdpUtilProvider.get();
            fragment.footerAdapter = new FooterAdapter();
            fragment.uiUtils = (UiHelper) singletonComponent.parserProvider.get();
        }
    }
}
