package app.assets.ui2;

import com.calvodex.sdp.assets.addassets.EditAssetActivity;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class EditAssetProvider extends Lambda implements Function0 {
    public final int kind;
    public final EditAssetActivity activity;

    public EditAssetProvider(EditAssetActivity editAssetActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = editAssetActivity;
    }

    // Returns the activity value selected by kind
    @Override
    public final Object invoke() {
        // Kind 0 selects the view model factory and kind 1 the store. Every other value, including
        // out-of-range ones, falls through to the creation extras.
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
