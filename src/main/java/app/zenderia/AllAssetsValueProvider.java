package app.zenderia;

import com.calvodex.sdp.assets.listing.AllAssetsActivity;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class AllAssetsValueProvider extends Lambda implements Function0 {
    public final int kind;
    public final AllAssetsActivity activity;

    public AllAssetsValueProvider(AllAssetsActivity allAssetsActivity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = allAssetsActivity;
    }

    @Override
    public final Object invoke() {
        // kind picks the accessor. 0 reads the default factory, 1 the view model store, and any
        // other value falls through to the default creation extras.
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
