/*
 * Supplies the login activity's view-model parts on demand as a no-argument function: variant 0
 * returns the default factory, 1 the default creation extras, and any other value the view-model
 * store.
 */
package app.login.listeners;

import com.calvodex.sdp.login.LoginActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class LoginActivityProvider extends Lambda implements Function0 {
    public final int variant;
    public final LoginActivity activity;

    public LoginActivityProvider(LoginActivity loginActivity, int i) {
        super(0);
        this.variant = i;
        this.activity = loginActivity;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getDefaultViewModelCreationExtras();
            default:
                return this.activity.getViewModelStore();
        }
    }
}
