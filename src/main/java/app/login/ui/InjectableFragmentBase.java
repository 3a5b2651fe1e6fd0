/*
 * Hilt-style dependency setup for DomainBottomSheetFragment. On either onAttach overload,
 * ensureInjected first creates a component-backed context wrapper once, and inject then fills the
 * subclass's dependency fields once. getContext returns that wrapper, the layout inflater is
 * cloned into a fresh wrapper, and the default view-model factory is wrapped by Hilt's fragment
 * factory.
 */
package app.login.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.assets.picker.AbstractListFragment;
import app.assets.picker.PickStringItemAdapter;
import app.core.AppComponent;
import app.core.SdpUtil;
import app.core.EncryptedAppPreferences;
import app.core.StatusListener;
import app.core.ViewModelComponentImpl;
import app.forms.FooterAdapter;
import app.forms.UiHelper;

import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * inject casts this to DomainBottomSheetFragment, so any other subclass throws ClassCastException on
 * attach.
 */
public abstract class InjectableFragmentBase extends AbstractListFragment {
    /**
     * Guards inject, so repeated attach calls don't replace the adapter, footer or other fields
     * already set.
     */
    public boolean injected = false;
    /**
     * Read from FragmentGetContextFix. When true, getContext keeps returning the wrapper even
     * after the superclass context is null.
     */
    public boolean isInjectionContext;
    /**
     * Created on the first ensureInjected call and never rebuilt.
     */
    public ContextWrapper injectedContext;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper = this.injectedContext;
        // Passes when no context wrapper exists yet, or when the wrapper's activity is the
        // activity being attached. The message states the rule.
        Preconditions.checkState(hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is created before inject runs. The injected flag makes a second attach call skip
        // the field assignments.
        ensureInjected();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureInjected();
        // Does the same steps as the Activity overload, without the same-activity check.
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get a component-aware context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Returns null only when the superclass has no context and the flag is false. Otherwise it
        // returns the wrapper, creating it if needed.
        if (super.getContext() == null && !this.isInjectionContext) {
            return null;
        }
        ensureInjected();
        return this.injectedContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, so view models requested without an explicit factory go
        // through Hilt's.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            DomainBottomSheetFragment bottomSheet = (DomainBottomSheetFragment) this;
            ViewModelComponentImpl injector = (ViewModelComponentImpl) generatedComponent();
            AppComponent appComponent = injector.singletonComponent;
            bottomSheet.preferences = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
            bottomSheet.databaseHelper = (SdpUtil) appComponent.sdpUtilProvider.get();
            // Each injected fragment gets its own new FooterAdapter, which DomainSheetAction later
            // wires with retry.
            bottomSheet.footerAdapter = new FooterAdapter();
            Fragment fragment = injector.savedStateHandle;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "fragment");
            // The component's savedStateHandle field holds a Fragment. It is checked non-null and
            // cast to StatusListener to become the adapter's listener.
            StatusListener listener = (StatusListener) fragment;
            UiHelper uiHelper = (UiHelper) appComponent.parserProvider.get();
            bottomSheet.adapter = new PickStringItemAdapter(listener, uiHelper);
        }
    }

    public final void ensureInjected() {
        // The wrapper is built once and kept, even if super.getContext() later returns another context.
        if (this.injectedContext == null) {
            Context superContext = super.getContext();
            this.injectedContext = FragmentComponentManager.createContextWrapper(superContext, this);
            // The flag is read from the superclass context at the time the wrapper is built.
            this.isInjectionContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
