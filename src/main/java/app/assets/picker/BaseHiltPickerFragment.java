package app.assets.picker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.core.SdpUtil;
import app.core.EncryptedAppPreferences;
import app.core.FragmentComponentImpl;
import app.core.SingletonComponentImpl;
import app.forms.FooterAdapter;
import app.forms.UiHelper;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;


/**
 * Wrap-and-inject base for PickSdpFragment. It supplies prefs, databaseHelper, a new footerAdapter
 * and uiUtils.
 */
public abstract class BaseHiltPickerFragment extends AbstractListFragment {
    public boolean hiltEnabled;
    public ContextWrapper hiltContext;
    public boolean injected = false;

    @Override
    public final void B(Activity activity) {
        super.B(activity);

        ContextWrapper hiltContext = this.hiltContext;
        // Holds only on first attach or when the activity matches the one wrapped earlier;
        // reattaching a retained fragment elsewhere fails.
        Preconditions.checkState(
                hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        ensureHiltContext();

        inject();
    }

    @Override
    public final void C(Context context) {
        super.C(context);
        ensureHiltContext();

        inject();
    }

    @Override
    public final LayoutInflater L(Bundle savedInstanceState) {
        LayoutInflater original = super.L(savedInstanceState);
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
    }

    public final void ensureHiltContext() {
        // Built once; hiltEnabled decides whether j() returns the wrapper after the host context
        // goes null.
        if (hiltContext == null) {
            Context parentContext = super.j();
            this.hiltContext = FragmentComponentManager.createContextWrapper(parentContext, this);
            hiltEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.j());
        }
    }

    @Override
    public final Context j() {
        // Return null while there is no host context to wrap.
        if (super.j() == null && !hiltEnabled) {
            return null;
        }

        ensureHiltContext();

        return hiltContext;
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            // The component must be a PickSdpFragmentInjector and this a PickSdpFragment, or the
            // casts throw.
            PickSdpFragmentInjector injector = (PickSdpFragmentInjector) k();
            PickSdpFragment fragment = (PickSdpFragment) this;
            SingletonComponentImpl singletonComponent = ((FragmentComponentImpl) injector).singletonComponent;

            fragment.prefs = (EncryptedAppPreferences) singletonComponent.sharedPreferences.get();
            fragment.databaseHelper = (SdpUtil) singletonComponent.repositoryProvider.get();
            fragment.footerAdapter = new FooterAdapter();
            fragment.uiUtils = (UiHelper) singletonComponent.parserProvider.get();
        }
    }
}
