/*
 * Three no-argument functions in one class, chosen by $value, each read one view-model dependency
 * from the manage-assets activity. Case 0 reads the provider factory, case 1 the store, and any
 * other value the creation extras.
 */
package assets.ui;

import com.calvodex.sdp.assets.manageassets.ManageAssetsActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityProviderLambda extends Lambda implements Function0 {
    public final int $value;
    public final ManageAssetsActivity activity;

    public ActivityProviderLambda(ManageAssetsActivity activity, int value) {
        super(0);
        this.$value = value;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Object invoke;
        // Any value other than 0 or 1 falls through to the creation extras, so a value of 2 or 7
        // gives the same result.
        switch ($value) {
            case 0:
                invoke = activity.getDefaultViewModelProviderFactory();
                break;
            case 1:
                invoke = activity.getViewModelStore();
                break;
            default:
                invoke = activity.getDefaultViewModelCreationExtras();
                break;
        }
        return invoke;
    }
}
