package app.zenderia;

import com.calvodex.sdp.assets.listing.AllAssetsActivity;

public final class AllAssetsValueProvider extends y6.j implements x6.a_2 {
    public final int kind;
    public final AllAssetsActivity activity;

    public AllAssetsValueProvider(AllAssetsActivity allAssetsActivity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = allAssetsActivity;
    }

    @Override
    public final Object c() {
        // kind picks the accessor. 0 reads r(), 1 reads D(), and any other value falls through to
        // s().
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
