/*
 * Hilt wiring layered over LogoutDialogFragment. It wraps the fragment's context in a Hilt
 * ContextWrapper and serves that wrapper from getContext and from its layout inflaters. Both
 * onAttach overloads call ensureHiltContext2 before inject. inject fills the fragment's
 * sharedPreference, appDelegate, networkHelper and sdpUtil fields once, from the singleton
 * component reached through generatedComponent. Those fields are therefore usable only after
 * attach.
 */
package app.forms;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.core.SdpUtil;
import app.core.EncryptedAppPreferences;
import app.core.ViewModelComponentImpl;
import app.core.AppComponent;
import app.network.ConnectivityChecker;
import app.remote.SdpDialogFragment;

import com.calvodex.sdp.utils.AppDelegate;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltFragmentBase extends LogoutDialogFragment {
    public ContextWrapper hiltContext2;
    public boolean hiltAttached2;
    /**
     * Guards inject, so a later attach does not replace the injected objects.
     */
    public boolean injected2  =   false ;

    @Override
    final public void onAttach( Activity activity ) {
        super.onAttach(activity);
        ContextWrapper hiltContext = this.hiltContext2;
        // A fragment that already has a wrapper may only reattach to the same activity; otherwise
        // checkState throws IllegalStateException with this message.
        Preconditions.checkState(hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureHiltContext2();
        this.inject();
    }

    @Override
    final public void onAttach( Context context ) {
        super.onAttach( context );
        this.ensureHiltContext2();
        this.inject();
    }

    @Override
    final public LayoutInflater onGetLayoutInflater ( Bundle bundle ) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater ( bundle );
        // Inflaters handed out by this fragment are clones of the parent's, built around an ContextWrapper
        // for this fragment.
        return layoutInflater.cloneInContext ( FragmentComponentManager.createContextWrapper ( layoutInflater ,   this ) );
    }

    @Override
    public final Context getContext() {
        // Returns null only when the base fragment has no context and the flag saved by
        // ensureHiltContext2 is false. Otherwise it returns the cached wrapper.
        if (super.getContext() == null && !this.hiltAttached2) {
            return null;
        }
        this.ensureHiltContext2();
        return this.hiltContext2;
    }

    @Override
    final public void inject() {
        if ( !this.injected2 ) {
            this.injected2  = true;
            // generatedComponent() must return the right component, or the casts below throw
            // ClassCastException.
            Object injector = generatedComponent();
            // The runtime object must be an ExtendedLogoutDialogFragment for this cast to pass;
            // the fields are then set through the LogoutDialogFragment type.
            LogoutDialogFragment fragment = (ExtendedLogoutDialogFragment) this;
            AppComponent singletonComponent = ((ViewModelComponentImpl) injector).singletonComponent;
            fragment.sharedPreference = (EncryptedAppPreferences) singletonComponent.encryptedAppPreferencesProvider.get();
            fragment.appDelegate = (AppDelegate) singletonComponent.appDelegateProvider.get();
            fragment.networkHelper = (ConnectivityChecker) singletonComponent.connectivityCheckerProvider.get();
            fragment.sdpUtil = (SdpUtil) singletonComponent.databaseHelperProvider.get();
        }

    }

    public final void ensureHiltContext2() {
        if (this.hiltContext2 == null) {
            Context context = super.getContext();
            ContextWrapper hiltContext = FragmentComponentManager.createContextWrapper ( context ,   this );
            this.hiltContext2 = hiltContext;
            // The flag is read from the base context at wrapper creation and decides whether
            // getContext keeps returning the wrapper after the base context is gone.
            this.hiltAttached2 = FragmentGetContextFix.isFragmentGetContextFixDisabled ( super.getContext() );
        }
    }
}
