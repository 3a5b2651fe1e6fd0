/*
 * Zero-argument function that supplies view model sources read from a SytaBexDetailActivity
 * itself, with kinds ordered differently from FragmentSourceAccessor.
 */
package app.sytabex.ui;

import com.calvodex.sdp.assets.sytabex.loandetail.SytaBexDetailActivity;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class SytaBexDetailAccessor extends Lambda implements Function0 {
    public final int kind;
    public final SytaBexDetailActivity activity;

    public SytaBexDetailAccessor(SytaBexDetailActivity sytaBexDetailActivity, int i) {
        // Arity 0 matches Function0. The kind is fixed at construction, so each instance always
        // returns the same kind of value.
        super(0);
        this.kind = i;
        this.activity = sytaBexDetailActivity;
    }

    /**
     * Kind 0 gives the view model factory and 1 the view model store. Any other kind gives the
     * creation extras.
     */
    @Override
    public final Object invoke() {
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
