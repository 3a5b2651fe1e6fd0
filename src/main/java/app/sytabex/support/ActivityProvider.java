package app.sytabex.support;

import com.calvodex.sdp.assets.sytabex.addloan.SytaBexAddAndReturnActivity;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument supplier bound to one activity. Nothing is cached, so each invoke() call calls the
 * activity again.
 */
public final class ActivityProvider extends Lambda implements Function0 {
    public final int kind;
    public final SytaBexAddAndReturnActivity activity;

    public ActivityProvider(SytaBexAddAndReturnActivity sytaBexAddAndReturnActivity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = sytaBexAddAndReturnActivity;
    }

    @Override // Function0
    public final Object invoke() {
        int kind = this.kind;
        SytaBexAddAndReturnActivity sytaBexAddAndReturnActivity = this.activity;
        // Kind 0 gets the view model factory, kind 1 the view model store, and every other value
        // the creation extras.
        switch (kind) {
            case 0:
                return sytaBexAddAndReturnActivity.getDefaultViewModelProviderFactory();
            case 1:
                return sytaBexAddAndReturnActivity.getViewModelStore();
            default:
                return sytaBexAddAndReturnActivity.getDefaultViewModelCreationExtras();
        }
    }
}
