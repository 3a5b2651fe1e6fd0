/*
 * Draws a pinned copy of the current section header over the top of a RecyclerView and pushes it
 * upward as the next header scrolls into it. For the first visible item, onDrawOver gets a header
 * view from the listener (inflated and bound once, then cached), measures it to the list width,
 * and then either draws it at the top or offsets it above the incoming header. The measured height
 * is shared with a touch listener that intercepts taps landing on the pinned header.
 */
package com.calvodex.assetexplorer

import android.graphics.Canvas
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class StickyHeaderItemDecoration(
    recyclerView: RecyclerView,
    private val mListener: StickyHeaderInterface
) : RecyclerView.ItemDecoration() {

    /**
     * Height of the last measured pinned header; Int.MIN_VALUE means no header is shown, so the y
     * test in the touch listener cannot match.
     */
    private var mStickyHeaderHeight = Int.MIN_VALUE
    /**
     * Header views keyed by the adapter position of the top item, not by header position, so each
     * item gets its own inflated header the first time it reaches the top.
     */
    private val headerViewHolder = SparseArray<View>()

    init {
        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
                // An ACTION_UP inside the header band is intercepted so a tap on the pinned header
                // does not reach the row drawn beneath it; ACTION_SCROLL is intercepted as well,
                // and this listener's onTouchEvent does nothing with either.
                return ((event.y <= mStickyHeaderHeight && event.action == MotionEvent.ACTION_UP)
                        || event.action == MotionEvent.ACTION_SCROLL)
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        // With no children, or a top child not yet bound to an adapter position, nothing is drawn
        // for this frame.
        val topChild = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        if (topChildPosition == RecyclerView.NO_POSITION) return

        val header: View = if (headerViewHolder.indexOfKey(topChildPosition) >= 0) {
            headerViewHolder.get(topChildPosition)
        } else {
            // When the listener hides the header at position 0, the height is reset so taps at the
            // top pass through again.
            getHeaderViewForItem(topChildPosition, parent) ?: run {
                mStickyHeaderHeight = Int.MIN_VALUE
                return
            }
        }

        // Measured again on every frame so the header follows the current list width and refreshes
        // mStickyHeaderHeight.
        fixLayoutSize(parent, header)

        // The header is laid out at y=0, so its bottom equals its height; the child straddling
        // that line decides how the header is drawn.
        var contactPoint = header.bottom
        val childInContact = getChildInContact(parent, contactPoint)

        when {
            childInContact == null -> {
                // Draw the header only if a child lies just below it
                contactPoint += 15
                if (getChildInContact(parent, contactPoint) != null) {
                    drawHeader(c, header)
                }
            }
            // If the straddling child is itself a header, the pinned header is moved up so that
            // its bottom meets that child's top.
            mListener.isHeader(parent.getChildAdapterPosition(childInContact)) -> {
                moveHeader(c, header, childInContact)
            }
            else -> {
                drawHeader(c, header)
            }
        }
    }

    private fun getHeaderViewForItem(itemPosition: Int, parent: RecyclerView): View? {
        val headerPosition = mListener.getHeaderPositionForItem(itemPosition)
        if (headerPosition == 0 && mListener.excludeTopHeader()) {
            return null
        }
        val layoutResId = mListener.getHeaderLayout(headerPosition)
        val header = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        mListener.bindHeaderData(header, headerPosition)
        headerViewHolder.put(itemPosition, header)
        return header
    }

    private fun fixLayoutSize(parent: ViewGroup, view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        // Combines the parent spec, the padding and the header's own layout params; for example, a
        // match_parent header in a 1080px list with 16px side padding is measured 1048px wide.
        val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams.width)
        val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams.height)

        view.measure(childWidthSpec, childHeightSpec)
        mStickyHeaderHeight = view.measuredHeight
        // Laid out at the origin because it is only drawn onto the canvas and is never attached to
        // the RecyclerView.
        view.layout(0, 0, view.measuredWidth, mStickyHeaderHeight)
    }

    private fun getChildInContact(parent: RecyclerView, contactPoint: Int): View? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Top is inclusive and bottom exclusive, so a point on the boundary between two rows
            // belongs to the lower row.
            if (child.bottom > contactPoint && child.top <= contactPoint) {
                return child
            }
        }
        return null
    }

    private fun drawHeader(c: Canvas, header: View) {
        c.save()
        c.translate(0f, 0f)
        header.draw(c)
        c.restore()
    }

    private fun moveHeader(c: Canvas, currentHeader: View, nextHeader: View) {
        c.save()
        // Example: a header 80px tall and a next header whose top is at 50 give a translation of
        // -30, so only the lower 50px of the pinned header stay visible.
        c.translate(0f, (nextHeader.top - currentHeader.height).toFloat())
        currentHeader.draw(c)
        c.restore()
    }

    /**
     * Implemented by the adapter owner: it maps items to header positions, supplies and binds the
     * header layout, identifies header rows and says whether the top header is hidden.
     */
    interface StickyHeaderInterface {
        fun getHeaderPositionForItem(itemPosition: Int): Int
        fun getHeaderLayout(headerPosition: Int): Int
        fun bindHeaderData(header: View, headerPosition: Int)
        fun isHeader(itemPosition: Int): Boolean
        fun excludeTopHeader(): Boolean
    }
}
