package app.pin;

import com.calvodex.sdp.settings.applock.AppLockActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies one of three values of the app lock activity, chosen by {@code kind}.
 */
public final class AppLockStateSupplier extends Lambda implements Function0 {
    public final int kind;
    public final AppLockActivity activity;

    public AppLockStateSupplier(AppLockActivity appLockActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = appLockActivity;
    }

    /**
     * Kind 0 returns the factory and kind 1 the view-model store. Every other value, not only 2,
     * falls through to the creation extras.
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
