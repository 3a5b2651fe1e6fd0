package app.history.adapter;

import androidx.recyclerview.widget.ConcatAdapter;

import com.calvodex.sdp.assets.sytabex.history.SytaBexHistoryActivity;

import kotlin.jvm.functions.Function0;

/**
 * Producers of the loan history screen, by kind: 0 the view-model factory, 1 the view-model store,
 * 2 the creation extras, 3 the list's adapter (history rows followed by the paging footer).
 */
public final class ActivityCallback implements Function0<Object> {
    public final SytaBexHistoryActivity activity;
    public final int kind;

    public ActivityCallback(SytaBexHistoryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            case 2:
                return this.activity.getDefaultViewModelCreationExtras();
            default:
                return new ConcatAdapter(this.activity.assetLoanedHistoryAdapter, this.activity.getFooterAdapter());
        }
    }
}
