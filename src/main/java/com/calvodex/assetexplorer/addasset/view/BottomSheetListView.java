/*
 * ListView for use inside a bottom sheet that keeps scroll gestures for itself once it has
 * scrolled away from the top, by asking its parent not to intercept touch events.
 */
package com.calvodex.assetexplorer.addasset.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

public class BottomSheetListView extends ListView {
    public BottomSheetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // At the very top the parent may still intercept, so a downward drag can move the sheet
        // instead of the list.
        if (canScrollVertically(this)) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    // True when the list is not scrolled to its very top.
    public boolean canScrollVertically(AbsListView absListView) {
        if (absListView != null && absListView.getChildCount() > 0) {
            boolean notAtTop = absListView.getFirstVisiblePosition() != 0 || absListView.getChildAt(0).getTop() != 0;
            boolean atBottom = notAtTop && absListView.getLastVisiblePosition() == absListView.getChildCount();
            return notAtTop || atBottom;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true claims every touch for the list itself, so gestures reach onTouchEvent
        // rather than the child rows.
        return true;
    }
}
