/*
 * Gives AssetSoftwareDetailsFragment the same Hilt attach, context and inflater handling. Its
 * injection supplies that fragment's utilities, its software adapter and a new footer adapter.
 * Both adapters must be set before the fragment's ConcatAdapter is first read in onViewCreated.
 */
package app.assets.ui3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.core.AppComponent;
import app.core.SdpUtil;
import app.core.ViewModelComponentImpl;
import app.forms.FooterAdapter;
import app.forms.UiHelper;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import app.remote.InjectableFragment;

public abstract class HiltInjectedScreenFragment extends InjectableFragment {
    public ContextWrapper hiltContext;
    
    public boolean contextReady;
    
    /**
     * Flipped before injecting so repeated onAttach calls keep the first adapters.
     */
    public boolean injected6 = false;
    
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper hiltContext = this.hiltContext;
        // Stops a retained fragment from being attached to a different activity while holding the
        // old context.
        Preconditions.checkState(hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextOnce();
        this.injectIfNeeded();
    }
    
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.initContextOnce();
        this.injectIfNeeded();
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
    
    @Override
    public final void injectIfNeeded() {
        if (!this.injected6) {
            this.injected6 = true;
            final Object injector = this.generatedComponent();
            // A subclass other than AssetSoftwareDetailsFragment throws ClassCastException on
            // attach.
            final AssetSoftwareDetailsFragment e = (AssetSoftwareDetailsFragment) this;
            final ViewModelComponentImpl viewModelComponentImpl = (ViewModelComponentImpl) injector;
            final AppComponent singletonComponent = viewModelComponentImpl.singletonComponent;
            e.sdpUtil = (SdpUtil) singletonComponent.sdpUtilProvider.get();
            e.settings = (UiHelper) singletonComponent.parserProvider.get();
            // The software adapter comes from the view-model component's provider; the footer is
            // constructed directly.
            e.softwaresAdapter = (SoftwareAdapter) viewModelComponentImpl.interactorProvider.get();
            // A new footer is made on each injection; since injection runs once, the fragment
            // keeps one footer for its life.
            e.footerAdapter = new FooterAdapter();
        }
    }
    
    public final void initContextOnce() {
        if (this.hiltContext == null) {
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // When Hilt's get-context fix is disabled this sets contextReady, letting getContext
            // return the wrapper even after detach.
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public final Context getContext() {
        // Returns null once detached, unless contextReady is set.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        this.initContextOnce();
        return this.hiltContext;
    }
}
