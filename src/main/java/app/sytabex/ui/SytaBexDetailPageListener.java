/*
 * Keeps the floating action button and view flipper of a loan detail screen in step with the
 * selected pager page. Page 0 hides the button and resets the flipper if the flipper shows its
 * second child. Other pages show the button only when the hint preference is unset and the loan is
 * not closed, and hide it otherwise.
 */
package app.sytabex.ui;

import app.camera.TabbedBinding;

import com.calvodex.sdp.assets.sytabex.loandetail.SytaBexDetailActivity;
import com.calvodex.sdp.assets.sytabex.model.SytaBex;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SytaBexDetailPageListener implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    public final SytaBexDetailActivity activity;

    public SytaBexDetailPageListener(SytaBexDetailActivity sytaBexDetailActivity) {
        this.activity = sytaBexDetailActivity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int pixels) {
    }

    @Override
    public void onPageSelected(int i) {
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
                tabbedBinding2.fab.hide();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            if (!sytaBexDetailActivity.getAppPreferences().isSytaBexHintShown()) {
                SytaBex sytaBex = sytaBexDetailActivity.getViewModel().sytaBex;
                // The status check ignores case, so "closed" also hides the button, while a null
                // loan or null status counts as open.
                if (!StringsKt.equals(sytaBex != null ? sytaBex.getStatus() : null, "Closed", true)) {
                    TabbedBinding tabbedBinding4 = sytaBexDetailActivity.binding;
                    if (tabbedBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    tabbedBinding4.fab.show();
                    // Returning here skips the hide below.
                    return;
                }
            }
            TabbedBinding tabbedBinding3 = sytaBexDetailActivity.binding;
            if (tabbedBinding3 != null) {
                tabbedBinding3.fab.hide();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
