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
import app.hilt.HiltContextWrapper;
import app.hilt.HiltWrapperUtils;
import app.remote.InjectableFragment;
import app.runtime.NullChecks;
import app.support.ContextHelper;
import app.support.ContextHelper2;
import app.support.StateChecks;
import app.util.DateFormatter;

import com.calvodex.sdp.utils.AppDelegate;

/**
 * Base class that wraps the context for Hilt and injects exactly once. injectIfNeeded casts `this`
 * to AssetDetailsFragment, so any other subclass fails with ClassCastException.
 */
public abstract class HiltInjectedFragment extends InjectableFragment {
    public HiltContextWrapper hiltContext;
    
    public boolean contextReady;
    
    public boolean injected5 = false;
    
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final HiltContextWrapper hiltContext = this.hiltContext;
        // A second attach is allowed only to the activity already wrapped by hiltContext, because
        // the wrapper is created once and reused.
        StateChecks.checkState(hiltContext == null || HiltWrapperUtils.findActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextOnce();
        // Both onAttach overloads can run. The injected5 flag keeps injection to a single pass.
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
        // The inflater is cloned so views inflated by this fragment see the wrapped context.
        return onGetLayoutInflater.cloneInContext(new HiltContextWrapper(onGetLayoutInflater, this));
    }
    
    @Override
    public final void injectIfNeeded() {
        if (!this.injected5) {
            this.injected5 = true;
            final AssetDetailsFragmentInjector injector = (AssetDetailsFragmentInjector) this.generatedComponent();
            final AssetDetailsFragment fragment = (AssetDetailsFragment) this;
            final ViewModelComponentImpl viewModelComponentImpl = (ViewModelComponentImpl) injector;
            final AppComponent singletonComponent = viewModelComponentImpl.singletonComponent;
            fragment.sdpUtil = (SdpUtil) singletonComponent.sdpUtilProvider.get();
            fragment.settings = (UiHelper) singletonComponent.parserProvider.get();
            final Context context = singletonComponent.preferences.context;
            // The context is checked non-null before it is handed to the adapter.
            ContextHelper.checkNotNull(context);
            final AppDelegate appDelegate = (AppDelegate) singletonComponent.appDelegateProvider.get();
            final UiHelper uiUtils = (UiHelper) singletonComponent.parserProvider.get();
            final DateFormatter dateUtil = (DateFormatter) singletonComponent.dateUtilProvider.get();
            final SdpUtil sdpUtil = (SdpUtil) singletonComponent.sdpUtilProvider.get();
            final Activity activity = viewModelComponentImpl.activityComponent.activity;
            NullChecks.checkParameter(activity, "activity");
            // The hosting activity must implement AttachmentActionListener, otherwise this cast
            // fails.
            final AttachmentActionListener listener = (AttachmentActionListener) activity;
            NullChecks.checkParameter(appDelegate, "appDelegate");
            NullChecks.checkParameter(uiUtils, "uiUtils");
            NullChecks.checkParameter(dateUtil, "dateUtil");
            NullChecks.checkParameter(sdpUtil, "sdpUtil");
            // A new DetailsAdapter is built per fragment instance.
            fragment.assetAdapter = new DetailsAdapter(context, appDelegate, uiUtils, dateUtil, sdpUtil, listener);
        }
    }
    
    public final void initContextOnce() {
        // The wrapper is made once; later attaches reuse it.
        if (this.hiltContext == null) {
            this.hiltContext = new HiltContextWrapper(super.getContext(), this);
            this.contextReady = ContextHelper2.isEnabled(super.getContext());
        }
    }
    
    @Override
    public final Context getContext() {
        // Returns null before attach unless contextReady was set on an earlier attach.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        this.initContextOnce();
        return this.hiltContext;
    }
}
