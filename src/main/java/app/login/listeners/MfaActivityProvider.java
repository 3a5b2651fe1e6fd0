package app.login.listeners;

import com.calvodex.sdp.login.MFAActivity;

import functions.Function0;

import internal.Lambda;

/**
 * Supplies the MFA activity's view-model parts for lazy lookup. 0 and 3 give the factory, 1 and 4
 * give the creation extras, and any other value gives the store.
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
                return this.activity.getDefaultViewModelCreationExtras();
            default:
                return this.activity.getViewModelStore();
        }
    }
}
