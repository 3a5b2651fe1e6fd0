/*
 * A no-argument callback that runs one of three actions on its host, chosen by index. Index 0
 * resubmits the model's full domainList. Index 1 builds the ConcatAdapter of item adapter and
 * footer. Any other value calls reloadList(null, true).
 */
package app.login.ui;

import app.assets.picker.AbstractListFragment;
import app.forms.FooterAdapter;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

public final class DomainSheetAction implements kotlin.jvm.functions.Function0<Object> {
    public final int index;
    public final DomainBottomSheetFragment host;

    public DomainSheetAction(DomainBottomSheetFragment domainBottomSheetFragment, int i) {
        this.index = i;
        this.host = domainBottomSheetFragment;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        DomainBottomSheetFragment domainBottomSheetFragment = this.host;
        switch (this.index) {
            case 0:
                domainBottomSheetFragment.submitItems(domainBottomSheetFragment.getModel().domainList);
                return unit;
            case 1:
                FooterAdapter footerAdapter = domainBottomSheetFragment.getFooterAdapter();
                DomainSheetAction domainSheetAction = new DomainSheetAction(domainBottomSheetFragment, 2);
                footerAdapter.showProgress = false;
                footerAdapter.showRetry = true;
                // The retry action is a new instance with index 2, so pressing retry reloads with
                // a null query.
                footerAdapter.retryAction = domainSheetAction;
                return new ConcatAdapter(new RecyclerView.Adapter[]{domainBottomSheetFragment.getAdapter(), domainBottomSheetFragment.getFooterAdapter()});
            default:
                domainBottomSheetFragment.reloadList(null, true);
                return unit;
        }
    }
}
