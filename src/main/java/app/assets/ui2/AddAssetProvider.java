package app.assets.ui2;

import com.calvodex.sdp.assets.addassets.AddAssetActivity;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class AddAssetProvider extends Lambda implements Function0 {
    public final int kind;
    public final AddAssetActivity activity;

    public AddAssetProvider(AddAssetActivity addAssetActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = addAssetActivity;
    }

    // Returns the activity value selected by kind
    @Override
    public final Object invoke() {
        // Kinds 0 and 3 both return the view model factory, and kinds 1 and 4 both the view model
        // store. Kind 2 and every other value fall through to the creation extras.
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            case 2:
                return this.activity.getDefaultViewModelCreationExtras();
            case 3:
                return this.activity.getDefaultViewModelProviderFactory();
            case 4:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
