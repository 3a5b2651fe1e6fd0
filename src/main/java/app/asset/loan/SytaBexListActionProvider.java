/*
 * Deferred action for the loan list screen, chosen by variant. Variant 0 asks the activity's view
 * model to fetch loans from its current start index. Any other value wires a footer whose retry is
 * a variant-0 instance and returns a ConcatAdapter of the loan list followed by that footer.
 */
package app.asset.loan;


import app.forms.FooterAdapter;
import com.calvodex.sdp.assets.sytabex.SytaBexListActivity;
import com.calvodex.sdp.assets.sytabex.LoanListViewModel;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SytaBexListActionProvider implements Function0 {
    public final int variant;
    public final SytaBexListActivity activity;

    public SytaBexListActionProvider(SytaBexListActivity sytaBexListActivity, int variant) {
        this.variant = variant;
        this.activity = sytaBexListActivity;
    }

    @Override
    public final Object invoke() {
        SytaBexListActivity sytaBexListActivity = this.activity;
        switch (this.variant) {
            case 0: {
                // reading the static field triggers the activity's class initialization
                int initTrigger = SytaBexListActivity.CLASS_INIT;
                LoanListViewModel viewModel = sytaBexListActivity.getViewModel();
                // startIndex is read when invoke runs, not when the provider is built, so a retry
                // fetches from the view model's index at that moment.
                int startIndex = sytaBexListActivity.getViewModel().startIndex;
                viewModel.fetchLoans(startIndex);
                return Unit.INSTANCE;
            }
            default: {
                int initTrigger = SytaBexListActivity.CLASS_INIT;
                FooterAdapter footerAdapter = sytaBexListActivity.getFooterAdapter();
                SytaBexListActionProvider loadMore = new SytaBexListActionProvider(sytaBexListActivity, 0);
                footerAdapter.showRetry = true;
                footerAdapter.showProgress = true;
                // The retry action is a fresh variant-0 instance, so running it repeats the fetch.
                footerAdapter.retryAction = loadMore;
                // The list adapter comes first and the footer second, so the footer appears after
                // the items.
                RecyclerView.Adapter[] adapters = {sytaBexListActivity.getSytaBexAdapter(), sytaBexListActivity.getFooterAdapter()};
                return new ConcatAdapter(adapters);
            }
        }
    }
}
