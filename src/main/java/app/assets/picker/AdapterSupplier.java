/*
 * Serves two lazy callbacks for PickListFragment, chosen by mode: mode 0 builds the list's
 * adapter, and mode 1 is the footer's retry action that fetches again.
 */
package app.assets.picker;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.forms.FooterAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AdapterSupplier implements Function0 {
    public final int mode;
    public final PickListFragment fragment;

    public AdapterSupplier(PickListFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                PickListFragment pickListFragment = this.fragment;
                FooterAdapter footerAdapter = pickListFragment.getFooterAdapter();
                AdapterSupplier loadMoreListener = new AdapterSupplier(pickListFragment, 1);
                // The footer starts in its retry state with no progress shown; its retry action is
                // a mode 1 supplier on the same fragment, so tapping retry calls fetchItems.
                footerAdapter.showProgress = false;
                footerAdapter.showRetry = true;
                footerAdapter.retryAction = loadMoreListener;
                // The item adapter comes first, so the footer row always follows the items.
                return new ConcatAdapter(new RecyclerView.Adapter[]{pickListFragment.getAdapter(), pickListFragment.getFooterAdapter()});
            default:
                AbstractListFragment.fetchItems(this.fragment, true, null, 2);
                return Unit.INSTANCE;
        }
    }
}
