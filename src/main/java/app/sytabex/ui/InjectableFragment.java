/*
 * Wraps a fragment's context for Hilt and fills SytaBexFragment's dependencies from the singleton
 * component. Each onAttach overload first creates the wrapper through initHiltContext and then
 * calls inject. getContext and onGetLayoutInflater hand out that wrapper, so inflated views and
 * callers see it. The wrapper and the injected flag last as long as the fragment instance, so a
 * later attach reuses them.
 */
package app.sytabex.ui;

import app.core.SdpUtil;
import app.core.EncryptedAppPreferences;
import app.core.ViewModelComponentImpl;
import app.core.AppComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.remote.BaseFragment;
import app.util.DateFormatter;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class InjectableFragment extends BaseFragment {

    /**
     * Set along with the wrapper; while false, getContext returns null whenever the fragment has
     * no host context.
     */
    public boolean disableGetContextFix;
    public boolean injected = false;
    /**
     * Null until the first initHiltContext call, then kept for the life of the fragment.
     */
    public ContextWrapper hiltContext;

    @Override
    public final void inject() {
        // Both onAttach overloads call this method, so the flag keeps injection to a single pass.
        // The cast means SytaBexFragment is the only subclass that can be injected; any other
        // throws ClassCastException.
        if (!injected) {
            injected = true;
            Object component = generatedComponent();
            SytaBexFragment instance = (SytaBexFragment) this;
            AppComponent singletonComponent = ((ViewModelComponentImpl) component).singletonComponent;
            instance.preferences = (EncryptedAppPreferences) singletonComponent.sharedPreferences.get();
            instance.databaseHelper = (SdpUtil) singletonComponent.sdpUtilProvider.get();
            instance.dateUtil = (DateFormatter) singletonComponent.dateUtilProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContext = this.hiltContext;
        // Re-attaching is allowed only to the activity the existing wrapper was built over; any
        // other activity fails this check.
        Preconditions.checkState(hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initHiltContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initHiltContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater uses a wrapper around the inflater, so views inflated through it see
        // the fragment's component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initHiltContext() {
        if (hiltContext == null) {
            Context base = super.getContext();
            hiltContext = FragmentComponentManager.createContextWrapper(base, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // When the fix is disabled, a detached fragment still gets the wrapper from its earlier
        // attach instead of null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }

        initHiltContext();
        return hiltContext;
    }

    /** View models come from the Hilt factory (SytaBexViewModel has no empty constructor), as a generated Hilt fragment base hands it out. */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
