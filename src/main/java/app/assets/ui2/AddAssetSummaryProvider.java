package app.assets.ui2;

import com.calvodex.sdp.assets.addassets.AddAssetSummaryActivity;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class AddAssetSummaryProvider extends Lambda implements Function0 {
    public final int kind;
    public final AddAssetSummaryActivity activity;

    public AddAssetSummaryProvider(AddAssetSummaryActivity addAssetSummaryActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = addAssetSummaryActivity;
    }

    // Returns the activity value selected by kind
    @Override
    public final Object invoke() {
        // Kind 0 maps to the view model factory and kind 1 to the store. Any other value, including negatives, returns the extras
        // rather than failing.
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
