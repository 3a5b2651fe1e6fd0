package app.login.ui;

import app.assets.picker.AbstractListFragment;
import app.forms.FooterAdapter;

import e1.L_2;
import e1.h_2;

/**
 * Behaviour is picked by index: 0 shows the full domainList again, 1 builds the list adapter
 * joined with the footer, and any other value reloads the list with defaults.
 */
public final class DomainSheetAction implements x6.a_2 {
    public final int index;
    public final DomainBottomSheetFragment host;

    public DomainSheetAction(DomainBottomSheetFragment domainBottomSheetFragment, int i) {
        this.index = i;
        this.host = domainBottomSheetFragment;
    }

    @Override
    public final Object c() {
        j6.n_2 unit = j6.n_2.a;
        DomainBottomSheetFragment domainBottomSheetFragment = this.host;
        switch (this.index) {
            case 0:
                domainBottomSheetFragment.submitItems(domainBottomSheetFragment.getModel().domainList);
                return unit;
            case 1:
                FooterAdapter footerAdapter = domainBottomSheetFragment.getFooterAdapter();
                // The footer's retry action reuses this class with index 2, so it takes the
                // default branch and reloads the list.
                DomainSheetAction domainSheetAction = new DomainSheetAction(domainBottomSheetFragment, 2);
                footerAdapter.showProgress = false;
                footerAdapter.showRetry = true;
                footerAdapter.retryAction = domainSheetAction;
                return new h_2(new L_2[]{domainBottomSheetFragment.getAdapter(), domainBottomSheetFragment.getFooterAdapter()});
            default:
                AbstractListFragment.reloadListWithDefaults$default(domainBottomSheetFragment, true, null, 2);
                return unit;
        }
    }
}
