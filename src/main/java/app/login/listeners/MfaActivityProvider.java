package app.login.listeners;

import com.calvodex.sdp.login.MFAActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies the MFA activity's view-model parts for lazy lookup. 0 and 3 give the factory, 1 and 4
 * give the store, and any other value gives the creation extras.
 */
public final class MfaActivityProvider extends Lambda implements Function0 {
    public final int variant;
    public final MFAActivity activity;

    public MfaActivityProvider(MFAActivity mFAActivity, int i) {
        super(0);
        this.variant = i;
        this.activity = mFAActivity;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
            case 3:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
            case 4:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
