/*
 * Supplies the lazily built values and the retry callback for PickAssetListFragment, choosing the
 * branch by the index fixed at construction. Index 0 builds the item adapter from the fragment's
 * preferences and uiUtils, index 1 refetches items, and any other index puts the footer into retry
 * mode and joins the asset and footer adapters into one ConcatAdapter. The footer's retry action
 * is a new instance with index 1, so invoking it reruns the fetch.
 */
package app.assets.picker;

import app.core.EncryptedAppPreferences;
import app.forms.FooterAdapter;
import app.forms.UiHelper;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import app.sytabex.support.SytaBexAdapter;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

public final class PickAssetListInitializer implements Function0 {
    public final int index;
    public final PickAssetListFragment owner;

    public PickAssetListInitializer(PickAssetListFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        PickAssetListFragment fragment = owner;
        switch (index) {
            case 0:
                {
                    EncryptedAppPreferences sharedPreference = fragment.getPreferences();
                    UiHelper uiUtils = fragment.uiUtils;
                    // uiUtils must be assigned before this lazy value is first read; otherwise an
                    // uninitialized-property exception naming the field is thrown.
                    if (uiUtils == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("uiUtils");
                        throw null;
                    }
                    return new SytaBexAdapter(sharedPreference, uiUtils);
                }
            case 1:
                // Calls fetchItems on the fragment with the fixed arguments true, null and 2, then
                // returns Unit because this callback yields no value.
                AbstractListFragment.fetchItems(fragment, true, null, 2);
                return Unit.INSTANCE;
            default:
                {
                    FooterAdapter footerAdapter = fragment.getFooterAdapter();
                    PickAssetListInitializer retryAction = new PickAssetListInitializer(fragment, 1);
                    // The footer has progress hidden and retry shown before it is joined in;
                    // ConcatAdapter shows its adapters in array order, so the footer rows follow
                    // the last asset row.
                    footerAdapter.showProgress = false;
                    footerAdapter.showRetry = true;
                    footerAdapter.retryAction = retryAction;
                    RecyclerView.Adapter[] adapters = {fragment.getAssetAdapter(), fragment.getFooterAdapter()};
                    return new ConcatAdapter(adapters);
                }
        }
    }
}
