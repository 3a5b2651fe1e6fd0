package app.pin;

import com.calvodex.sdp.settings.applock.AppLockActivity;

import x6.a_2;
import y6.j;

/**
 * Supplies one of three values of the app lock activity, chosen by {@code kind}.
 */
public final class AppLockStateSupplier extends j implements a_2 {
    public final int kind;
    public final AppLockActivity activity;

    public AppLockStateSupplier(AppLockActivity appLockActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = appLockActivity;
    }

    /**
     * Kind 0 returns r() and kind 1 returns D(). Every other value, not only 2, falls through to
     * s().
     */
    @Override
    public final Object c() {
        switch (this.kind) {
            case 0:
                return this.activity.r();
            case 1:
                return this.activity.D();
            default:
                return this.activity.s();
        }
    }
}
