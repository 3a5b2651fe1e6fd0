package app.assets.picker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.core.AssetItemListener;
import app.core.SdpUtil;
import app.core.EncryptedAppPreferences;
import app.core.FragmentComponentImpl;
import app.core.ItemSourceListener;
import app.core.SingletonComponentImpl;
import app.forms.FooterAdapter;
import app.forms.UiHelper;

import kotlin.jvm.internal.Intrinsics;
import android.content.ContextWrapper;
import androidx.fragment.app.Fragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Wrap-and-inject base for AssetListFragment. Injection also builds an ItemSource and an
 * AssetItemAdapter from the host fragment.
 */
public abstract class BaseHiltAssetFragment extends AbstractListFragment {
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
            // The component must be an AssetListFragmentInjector and this an AssetListFragment, or
            // the casts throw.
            AssetListFragmentInjector injector = (AssetListFragmentInjector) k();
            AssetListFragment fragment = (AssetListFragment) this;
            FragmentComponentImpl fragmentComponent = (FragmentComponentImpl) injector;
            SingletonComponentImpl singletonComponent = fragmentComponent.singletonComponent;

            fragment.prefs = (EncryptedAppPreferences) singletonComponent.sharedPreferences.get();
            fragment.databaseHelper = (SdpUtil) singletonComponent.repositoryProvider.get();
            fragment.footerAdapter = new FooterAdapter();
            Fragment hostFragment = fragmentComponent.fragment;
            Intrinsics.checkNotNullParameter(hostFragment, "fragment");
            // The host fragment must implement both ItemSourceListener and AssetItemListener, or a
            // cast throws.
            ItemSourceListener sourceListener = (ItemSourceListener) hostFragment;
            SingletonComponentImpl singletonComponent1 = fragmentComponent.singletonComponent;
            UiHelper uiHelper = (UiHelper) singletonComponent1.parserProvider.get();
            fragment.itemRepository = new ItemSource(sourceListener, uiHelper);
            Intrinsics.checkNotNullParameter(hostFragment, "fragment");
            AssetItemListener itemListener = (AssetItemListener) hostFragment;
            // parserProvider is queried once per consumer; whether both get the same UiHelper
            // depends on that provider.
            UiHelper uiHelper1 = (UiHelper) singletonComponent1.parserProvider.get();
            fragment.selectionAdapter = new AssetItemAdapter(itemListener, uiHelper1);
        }
    }
}
