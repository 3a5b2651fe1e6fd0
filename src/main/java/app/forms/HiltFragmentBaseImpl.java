/*
 * A Hilt base for SdpDialogFragment subclasses. It lazily creates one FragmentComponentManager and
 * wraps the fragment's context and layout inflaters in Hilt context wrappers. It sends the default
 * ViewModel factory through Hilt. On attach, ensureHiltContext runs before inject. inject reaches
 * the singleton component through the ViewModelComponentImpl that generatedComponent returns, and
 * fills four LogoutDialogFragment fields once.
 */
package app.forms;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.core.SdpUtil;
import app.core.EncryptedAppPreferences;
import app.core.ViewModelComponentImpl;
import app.core.AppComponent;
import app.network.ConnectivityChecker;
import app.remote.SdpDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.calvodex.sdp.utils.AppDelegate;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltFragmentBaseImpl extends SdpDialogFragment implements GeneratedComponentManager {
    /**
     * Created on the first call to generatedComponent and reused for the rest of the fragment's
     * life.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * This is the lock for the double-checked creation in generatedComponent(). componentManager is volatile so a
     * thread that skips the lock sees the finished object.
     */
    public final Object componentLock   =   new Object();
    /**
     * Set from FragmentGetContextFix in ensureHiltContext. It lets getContext keep returning the
     * wrapper when the base context is null.
     */
    public boolean hiltAttached;
    public ContextWrapper hiltContext;
    /**
     * Set before any field is assigned. Fragment.onAttach(Context) also calls onAttach(Activity),
     * so both overloads run inject on one attach, and this flag keeps the body to a single run.
     */
    public boolean injected            =   false;

    @Override
    public void onAttach( Activity activity ) {
        // Marks the lifecycle callback as handled in place of the super call.
        super.onAttach(activity);
        ContextWrapper currentContext = this.hiltContext;
        // A fragment that already has a wrapper may only reattach to the same activity; otherwise
        // checkState throws IllegalStateException.
        Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureHiltContext();
        this.inject();
    }

    @Override
    public void onAttach( Context context ) {
        super.onAttach( context );
        this.ensureHiltContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater ( Bundle bundle ) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater ( bundle );
        // Each inflater is cloned around a wrapper for this fragment, so views it inflates get the
        // Hilt context.
        return layoutInflater.cloneInContext ( FragmentComponentManager.createContextWrapper ( layoutInflater ,   this ) );
    }

    @Override
    public Context getContext() {
        // Before attach, and with the saved flag false, this returns null like a plain fragment.
        if (super.getContext() == null && !this.hiltAttached) {
            return null;
        }
        this.ensureHiltContext();
        return this.hiltContext;
    }

    public final void ensureHiltContext() {
        if (this.hiltContext == null) {
            Context context = super.getContext();
            ContextWrapper currentContext = FragmentComponentManager.createContextWrapper ( context ,   this );
            this.hiltContext = currentContext;
            // Read once with the wrapper and then kept for the fragment's life.
            this.hiltAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled ( super.getContext() );
        }
    }

    @Override
    public final Object generatedComponent() {
        // The first check avoids the lock on the common path. The second check, under the lock,
        // makes sure only one FragmentComponentManager is ever created.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized(lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Returns the component of the single manager, which inject then casts to
        // ViewModelComponentImpl.
        return this.componentManager.generatedComponent();
    }

    public void inject() {
        if ( !this.injected ) {
            this.injected  = true;
            Object injector = generatedComponent();
            // The runtime object must be a LogoutDialogFragment, and each provider's value must
            // match its field type, or a ClassCastException follows.
            LogoutDialogFragment fragment = (LogoutDialogFragment) this;
            AppComponent singletonComponent = ((ViewModelComponentImpl) injector).singletonComponent;
            fragment.sharedPreference = (EncryptedAppPreferences) singletonComponent.encryptedAppPreferencesProvider.get();
            fragment.appDelegate = (AppDelegate) singletonComponent.appDelegateProvider.get();
            fragment.networkHelper = (ConnectivityChecker) singletonComponent.connectivityCheckerProvider.get();
            fragment.sdpUtil = (SdpUtil) singletonComponent.databaseHelperProvider.get();
        }

    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory so Hilt can build its view models for this
        // fragment, and falls back to that default for the rest.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
