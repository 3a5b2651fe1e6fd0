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
 * Same wrap-and-inject base as BaseHiltFragment, for PickAssetListFragment. It also supplies the
 * uiUtils that PickAssetHandler needs before it can show a snackbar.
 */
public abstract class BaseHiltListFragment extends AbstractListFragment {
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
        // Built once per instance; hiltEnabled decides whether j() returns the wrapper after the
        // host context goes null.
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
            // Casts require this to be a PickAssetListFragment with a
            // PickAssetListFragmentInjector component. footerAdapter is created new, not taken
            // from the component.
            PickAssetListFragmentInjector injector = (PickAssetListFragmentInjector) k();
            PickAssetListFragment fragment = (PickAssetListFragment) this;
            SingletonComponentImpl singletonComponent = ((FragmentComponentImpl) injector).singletonComponent;

            fragment.prefs = (EncryptedAppPreferences) singletonComponent.sharedPreferences.get();
            fragment.databaseHelper = (SdpUtil) singletonComponent.repositoryProvider.get();
            fragment.footerAdapter = new FooterAdapter();
            fragment.uiUtils = (UiHelper) singletonComponent.parserProvider.get();
        }
    }
}
