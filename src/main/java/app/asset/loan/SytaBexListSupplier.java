package app.asset.loan;

import com.calvodex.sdp.assets.sytabex.SytaBexListActivity;

/**
 * Supplies one activity member chosen by variant: 0 returns r(), 1 returns D(), and any other
 * value returns s().
 */
public final class SytaBexListSupplier extends y6.j implements x6.a_2 {
    public final int variant;
    public final SytaBexListActivity activity;

    public SytaBexListSupplier(SytaBexListActivity sytaBexListActivity, int variant) {
        super(0);
        this.variant = variant;
        this.activity = sytaBexListActivity;
    }

    @Override
    public final Object c() {
        switch (this.variant) {
            case 0:
                return this.activity.r();
            case 1:
                return this.activity.D();
            default:
                return this.activity.s();
        }
    }
}
