package app.asset.loan;

import com.calvodex.sdp.assets.sytabex.SytaBexListActivity;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Supplies one activity member chosen by variant: 0 returns the view model factory, 1 the view
 * model store, and any other value the creation extras.
 */
public final class SytaBexListSupplier extends Lambda implements Function0 {
    public final int variant;
    public final SytaBexListActivity activity;

    public SytaBexListSupplier(SytaBexListActivity sytaBexListActivity, int variant) {
        super(0);
        this.variant = variant;
        this.activity = sytaBexListActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
