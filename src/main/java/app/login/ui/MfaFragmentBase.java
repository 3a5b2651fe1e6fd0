/*
 * Hilt-style dependency setup for MfaFragment. Either onAttach overload creates the
 * component-backed context wrapper once via ensureInjected, then inject sets preferences,
 * databaseHelper and uiUtils from the singleton component once. getContext and onGetLayoutInflater
 * return wrapped contexts so the dialog and its views resolve through that component.
 */
package app.login.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.core.AppComponent;
import app.core.SdpUtil;
import app.core.EncryptedAppPreferences;
import app.core.ViewModelComponentImpl;
import app.forms.UiHelper;
import app.remote.BaseFragment;

import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * inject casts this to MfaFragment, so any other subclass throws ClassCastException on attach.
 */
public abstract class MfaFragmentBase extends BaseFragment {
    /**
     * Makes inject run its assignments only once per instance, so a second attach doesn't replace
     * uiUtils.
     */
    public boolean injected = false;
    /**
     * When true, getContext returns the wrapper even after the superclass context is null.
     */
    public boolean isInjectionContext;
    public ContextWrapper injectedContext;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper = this.injectedContext;
        // Passes when no wrapper exists yet, or when findActivity of it is the activity being
        // attached.
        Preconditions.checkState(hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper must exist before inject, and inject assigns the fields only on its first call.
        ensureInjected();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureInjected();
        // Same order as the Activity overload, without the same-activity check.
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the inflater in a fresh context wrapper tied to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Returns null only when the superclass has no context and the flag is false.
        if (super.getContext() == null && !this.isInjectionContext) {
            return null;
        }
        ensureInjected();
        return this.injectedContext;
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            MfaFragment mfa = (MfaFragment) this;
            AppComponent appComponent = ((ViewModelComponentImpl) generatedComponent()).singletonComponent;
            mfa.preferences = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
            mfa.databaseHelper = (SdpUtil) appComponent.sdpUtilProvider.get();
            // MfaClickListener reads this field, so clicks before injection fail.
            mfa.uiUtils = (UiHelper) appComponent.parserProvider.get();
        }
    }

    public final void ensureInjected() {
        // Built once. A later superclass context does not replace the stored wrapper.
        if (this.injectedContext == null) {
            Context superContext = super.getContext();
            this.injectedContext = FragmentComponentManager.createContextWrapper(superContext, this);
            this.isInjectionContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
