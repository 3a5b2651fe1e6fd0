/*
 * Asks a list fragment for its next page when a NestedScrollView nears its bottom, but only if the
 * fragment allows more loading and is not already loading.
 */
package app.assets.picker;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollEndListener implements View.OnScrollChangeListener {
    public final AbstractListFragment owner;

    public ScrollEndListener(AbstractListFragment abstractListFragment) {
        this.owner = abstractListFragment;
    }

    @Override
    public final void onScrollChange(View v, int i, int i2, int i3, int i4) {
        Intrinsics.checkNotNullParameter(v, "v");
        // The cast requires v to be a NestedScrollView, and only its first child's measured height
        // counts as the content height.
        View child = ((NestedScrollView) v).getChildAt(0);
        // Load the next page once the scroll position is within 200px of the end
        if (child != null && ((NestedScrollView) v).getHeight() + i2 >= child.getMeasuredHeight() - 200) {
            AbstractListFragment abstractListFragment = this.owner;
            // For example, a 800px view scrolled to offset 1000 over a 2000px child gives 1800 >=
            // 1800, so it loads. In PickAssetListFragment these checks read searchEnabled and
            // footerVisible.
            if (abstractListFragment.canLoadMore() && !abstractListFragment.hasMoreItems()) {
                abstractListFragment.reloadList(null, true);
            }
        }
    }
}
