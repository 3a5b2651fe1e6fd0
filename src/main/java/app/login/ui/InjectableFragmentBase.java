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

import app.support.U6_2;
import app.support.m6_2;

import S0.z_2;

/**
 * j0 casts this to DomainBottomSheetFragment, so any other subclass throws ClassCastException on
 * attach.
 */
public abstract class InjectableFragmentBase extends AbstractListFragment {
    public boolean injected = false;
    public boolean isInjectionContext;
    public e6.h_2 injectedContext;

    @Override
    public final void B(Activity activity) {
        super.B(activity);
        e6.h_2 hiltContextWrapper = this.injectedContext;
        // Passes when no context wrapper exists yet, or when e6.f_2.c of the wrapper is the
        // activity being attached. The message states the rule.
        U6_2.a(hiltContextWrapper == null || e6.f_2.c(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is created before j0 runs. The injected flag makes a second attach call skip
        // the field assignments.
        ensureInjected();
        j0();
    }

    @Override
    public final void C(Context context) {
        super.C(context);
        ensureInjected();
        j0();
    }

    @Override
    public final LayoutInflater L(Bundle bundle) {
        LayoutInflater L = super.L(bundle);
        // The inflater is cloned with a wrapper, so views inflated for this fragment see the
        // wrapped context.
        return L.cloneInContext(new e6.h_2(L, this));
    }

    @Override
    public final Context j() {
        // Returns null only when there is no base context and isInjectionContext is false.
        if (super.j() == null && !this.isInjectionContext) {
            return null;
        }
        ensureInjected();
        return this.injectedContext;
    }

    @Override
    public final void j0() {
        if (!this.injected) {
            // The flag is set first, so any later call returns at once.
            this.injected = true;
            DomainBottomSheetFragment bottomSheet = (DomainBottomSheetFragment) this;
            ViewModelComponentImpl injector = (ViewModelComponentImpl) ((DomainBottomSheetInjector) k());
            AppComponent appComponent = injector.singletonComponent;
            bottomSheet.preferences = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
            bottomSheet.databaseHelper = (SdpUtil) appComponent.sdpUtilProvider.get();
            bottomSheet.footerAdapter = new FooterAdapter();
            z_2 fragment = injector.savedStateHandle;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "fragment");
            StatusListener listener = (StatusListener) fragment;
            UiHelper uiHelper = (UiHelper) appComponent.parserProvider.get();
            bottomSheet.adapter = new PickStringItemAdapter(listener, uiHelper);
        }
    }

    public final void ensureInjected() {
        // The wrapper is built once and kept, even if super.j() later returns another context.
        if (this.injectedContext == null) {
            Context superContext = super.j();
            this.injectedContext = new e6.h_2(superContext, this);
            this.isInjectionContext = m6_2.a(super.j());
        }
    }
}
