package app.sytabex.ui;

import app.camera.TabbedBinding;

import com.calvodex.sdp.assets.sytabex.loandetail.SytaBexDetailActivity;
import com.calvodex.sdp.assets.sytabex.model.SytaBex;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SytaBexDetailPageListener implements B1.h_2 {
    public final SytaBexDetailActivity activity;

    public SytaBexDetailPageListener(SytaBexDetailActivity sytaBexDetailActivity) {
        this.activity = sytaBexDetailActivity;
    }

    @Override
    public void a(int i) {
    }

    @Override
    public void c(int i, float f) {
    }

    /**
     * On page 0, a flipper showing child 1 is reset and then fab.g runs. On other pages, fab.d
     * runs only while the hint flag is false and the status is not "Closed". A null loan or status
     * counts as not closed. A null binding throws in every branch.
     */
    @Override
    public void b(int i) {
        SytaBexDetailActivity sytaBexDetailActivity = this.activity;
        if (i == 0) {
            TabbedBinding tabbedBinding = sytaBexDetailActivity.binding;
            if (tabbedBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else if (tabbedBinding.flipper.getDisplayedChild() == 1) {
                sytaBexDetailActivity.resetFlipperView();
            }
            TabbedBinding tabbedBinding2 = sytaBexDetailActivity.binding;
            if (tabbedBinding2 != null) {
                tabbedBinding2.fab.g(true);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            if (!sytaBexDetailActivity.getAppPreferences().isSytaBexHintShown()) {
                SytaBex sytaBex = sytaBexDetailActivity.getViewModel().sytaBex;
                if (!StringsKt.equals(sytaBex != null ? sytaBex.getStatus() : null, "Closed", true)) {
                    TabbedBinding tabbedBinding4 = sytaBexDetailActivity.binding;
                    if (tabbedBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    tabbedBinding4.fab.d(null, true);
                    return;
                }
            }
            TabbedBinding tabbedBinding3 = sytaBexDetailActivity.binding;
            if (tabbedBinding3 != null) {
                tabbedBinding3.fab.g(true);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
