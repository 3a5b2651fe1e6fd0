/*
 * A ListView meant to sit inside a scrolling parent such as a bottom sheet. It takes every touch
 * for itself, and while the list is not at its top it asks the parent not to intercept. This lets
 * the list scroll instead of the parent moving.
 */
package com.calvodex.assetexplorer.addasset.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.AbsListView
import android.widget.ListView

class BottomSheetListViewKotlin(context: Context?, attrs: AttributeSet?) :
    ListView(context, attrs) {

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Example: with the first row at position 0 and its top at 0, nothing is requested, so the
        // parent may take the drag.
        if (canScrollVertically(this)) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.onTouchEvent(ev)
    }

    // True unless the list is scrolled to its very top
    private fun canScrollVertically(absListView: AbsListView?): Boolean {
        // An empty list returns false, so the parent keeps control.
        if (absListView != null && absListView.childCount > 0) {
            val canScrollUp =
                !(absListView.firstVisiblePosition == 0 && absListView.getChildAt(0).top == 0)
            val canScrollDown =
                canScrollUp && absListView.lastVisiblePosition == absListView.childCount
            if (canScrollUp || canScrollDown) {
                return true
            }
        }
        return false
    }

    /**
     * Returning true sends every gesture to this view's own onTouchEvent rather than to its rows.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return true
    }
}
