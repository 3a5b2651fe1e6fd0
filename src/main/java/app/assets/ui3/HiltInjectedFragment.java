/*
 * Adds Hilt context handling and one-time field injection for AssetDetailsFragment. Either
 * onAttach overload first creates the wrapped context, then injects. Injection casts this to
 * AssetDetailsFragment and fills its utilities and a DetailsAdapter from the singleton component.
 * getContext hands out the wrapped context, and onGetLayoutInflater wraps the inflater the same
 * way so inflated views get a Hilt wrapper context.
 */
package app.assets.ui3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.assets.form.DetailsAdapter;
import app.attachments.AttachmentActionListener;
import app.core.AppComponent;
import app.core.SdpUtil;
import app.core.ViewModelComponentImpl;
import app.forms.UiHelper;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import app.remote.InjectableFragment;
import kotlin.jvm.internal.Intrinsics;
import app.util.DateFormatter;

import com.calvodex.sdp.utils.AppDelegate;

public abstract class HiltInjectedFragment extends InjectableFragment {
    public ContextWrapper hiltContext;
    
    public boolean contextReady;
    
    /**
     * Set before the fields are filled, so a second onAttach skips injection.
     */
    public boolean injected5 = false;
    
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper hiltContext = this.hiltContext;
        // A retained fragment re-attached to another activity fails here, since its stored context
        // still points at the first one.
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
        // The clone uses a fresh wrapper around the inflater's own context, separate from
        // hiltContext.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
    
    @Override
    public final void injectIfNeeded() {
        if (!this.injected5) {
            this.injected5 = true;
            final Object injector = this.generatedComponent();
            // Any subclass that is not AssetDetailsFragment throws ClassCastException on attach.
            final AssetDetailsFragment fragment = (AssetDetailsFragment) this;
            final ViewModelComponentImpl viewModelComponentImpl = (ViewModelComponentImpl) injector;
            final AppComponent singletonComponent = viewModelComponentImpl.singletonComponent;
            fragment.sdpUtil = (SdpUtil) singletonComponent.sdpUtilProvider.get();
            fragment.settings = (UiHelper) singletonComponent.parserProvider.get();
            final Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.preferences);
            Intrinsics.checkNotNull(context);
            final AppDelegate appDelegate = (AppDelegate) singletonComponent.appDelegateProvider.get();
            final UiHelper uiUtils = (UiHelper) singletonComponent.parserProvider.get();
            final DateFormatter dateUtil = (DateFormatter) singletonComponent.dateUtilProvider.get();
            final SdpUtil sdpUtil = (SdpUtil) singletonComponent.sdpUtilProvider.get();
            final Activity activity = viewModelComponentImpl.activityComponent.activity;
            Intrinsics.checkNotNullParameter(activity, "activity");
            // The host activity must implement AttachmentActionListener, otherwise this cast
            // throws.
            final AttachmentActionListener listener = (AttachmentActionListener) activity;
            Intrinsics.checkNotNullParameter(appDelegate, "appDelegate");
            Intrinsics.checkNotNullParameter(uiUtils, "uiUtils");
            Intrinsics.checkNotNullParameter(dateUtil, "dateUtil");
            Intrinsics.checkNotNullParameter(sdpUtil, "sdpUtil");
            // Built once per fragment instance, with the host activity passed as its attachment
            // listener.
            fragment.assetAdapter = new DetailsAdapter(context, appDelegate, uiUtils, dateUtil, sdpUtil, listener);
        }
    }
    
    public final void initContextOnce() {
        if (this.hiltContext == null) {
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // contextReady is true only when Hilt's get-context fix is disabled; getContext then
            // keeps returning the wrapper after detach.
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public final Context getContext() {
        // With the fix enabled, a detached fragment returns null like a plain fragment instead of
        // a stale wrapper.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        this.initContextOnce();
        return this.hiltContext;
    }
}
