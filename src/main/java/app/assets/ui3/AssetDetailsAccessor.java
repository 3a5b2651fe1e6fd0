/*
 * Supplies one of three values from an AssetDetailsActivity as a no-argument Kotlin function. The
 * index, fixed at construction, picks which value each call to invoke returns.
 */
package app.assets.ui3;

import com.calvodex.sdp.assets.assetdetails.AssetDetailsActivity;

public final class AssetDetailsAccessor extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final AssetDetailsActivity activity;

    public AssetDetailsAccessor(AssetDetailsActivity activity, int index) {
        // Arity 0 matches Function0, because invoke takes no arguments.
        super(0);
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            // Any index other than 0 or 1 lands here, so both 2 and 7 return the default creation
            // extras.
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
