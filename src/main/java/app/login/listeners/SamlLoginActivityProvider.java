package app.login.listeners;

import com.calvodex.sdp.login.SamlLoginActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies the SAML login activity's view-model parts for lazy lookup. 0 gives the factory, 1
 * gives the store, and any other value gives the creation extras.
 */
public final class SamlLoginActivityProvider extends Lambda implements Function0 {
    public final int variant;
    public final SamlLoginActivity samlActivity;

    public SamlLoginActivityProvider(SamlLoginActivity samlLoginActivity, int i) {
        super(0);
        this.variant = i;
        this.samlActivity = samlLoginActivity;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return this.samlActivity.getDefaultViewModelProviderFactory();
            case 1:
                return this.samlActivity.getViewModelStore();
            default:
                return this.samlActivity.getDefaultViewModelCreationExtras();
        }
    }
}
