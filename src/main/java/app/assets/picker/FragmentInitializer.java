/*
 * Acts as a lazy factory for PickSDPItemWithSiteFragment, with mode choosing the result. Mode 0
 * builds the SiteItemAdapter. Mode 1 puts the footer into its retry state and returns the site
 * adapter and footer joined in a ConcatAdapter. Any other mode reloads items. In mode 1 the footer
 * receives a new mode-2 initializer as its retry action, so tapping retry calls fetchItems.
 */
package app.assets.picker;

import app.forms.FooterAdapter;
import app.forms.UiHelper;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class FragmentInitializer implements Function0 {
    public final int mode;
    public final PickSDPItemWithSiteFragment fragment;

    public FragmentInitializer(PickSDPItemWithSiteFragment pickSDPItemWithSiteFragment, int mode) {
        this.mode = mode;
        this.fragment = pickSDPItemWithSiteFragment;
    }

    @Override
    public final Object invoke() {
        PickSDPItemWithSiteFragment pickFragment = this.fragment;
        switch (this.mode) {
            case 0:
                UiHelper uiHelper = pickFragment.uiUtils;
                // uiUtils must be set before the adapter is first built, or
                // UninitializedPropertyAccessException is thrown.
                if (uiHelper != null) {
                    return new SiteItemAdapter(pickFragment, uiHelper);
                }
                Intrinsics.throwUninitializedPropertyAccessException("uiUtils");
                throw null;
            case 1:
                FooterAdapter footerAdapter = pickFragment.getFooterAdapter();
                FragmentInitializer retryInitializer = new FragmentInitializer(pickFragment, 2);
                // Clearing progress and setting retry together leaves the footer showing only the
                // retry control.
                footerAdapter.showProgress = false;
                footerAdapter.showRetry = true;
                footerAdapter.retryAction = retryInitializer;
                return new androidx.recyclerview.widget.ConcatAdapter(new androidx.recyclerview.widget.RecyclerView.Adapter[]{(SiteItemAdapter) pickFragment.selectionAdapter.getValue(), pickFragment.getFooterAdapter()});
            default:
                AbstractListFragment.fetchItems(pickFragment, true, null, 2);
                // Returns Unit because Function0 must return a value.
                return Unit.INSTANCE;
        }
    }
}
