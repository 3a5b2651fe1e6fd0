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

import app.support.U6_2;
import app.support.m6_2;

/**
 * j0 casts this to LoginFragment, so any other subclass throws ClassCastException on attach.
 */
public abstract class LoginFragmentBase extends BaseFragment {
    public boolean injected = false;
    public boolean isInjectionContext;
    public e6.h_2 injectedContext;

    @Override
    public final void B(Activity activity) {
        super.B(activity);
        e6.h_2 hiltContextWrapper = this.injectedContext;
        // Passes when no wrapper exists yet, or when e6.f_2.c of it is the activity being
        // attached.
        U6_2.a(hiltContextWrapper == null || e6.f_2.c(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper must exist before j0, and j0 assigns the fields only on its first call.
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
        // Views inflated for this fragment get the wrapped context.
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
            this.injected = true;
            LoginFragment login = (LoginFragment) this;
            AppComponent appComponent = ((ViewModelComponentImpl) ((LoginFragmentInjector) k())).singletonComponent;
            login.preferences = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
            login.databaseHelper = (SdpUtil) appComponent.sdpUtilProvider.get();
            login.uiUtils = (UiHelper) appComponent.parserProvider.get();
        }
    }

    public final void ensureInjected() {
        // The wrapper is created once and then kept.
        if (this.injectedContext == null) {
            Context superContext = super.j();
            this.injectedContext = new e6.h_2(superContext, this);
            this.isInjectionContext = m6_2.a(super.j());
        }
    }
}
