/*
 * Maps a touch point to selection details for the recycler view's selection support, so that only
 * rows backed by a LoanedAssetViewHolder can be selected.
 */
package app.sytabex.ui

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.selection.ItemDetailsLookup

class RecyclerTouchListener(val recyclerView: RecyclerView) : ItemDetailsLookup<String>() {
    override fun getItemDetails(e: MotionEvent): ItemDetails<String> {
        val view: View? = recyclerView.findChildViewUnder(e.x, e.y)
        // A touch outside any child, or on a child with another holder type, gets an
        // EmptySelectionItem rather than null.
        return if (view != null && recyclerView.getChildViewHolder(view) is LoanedAssetViewHolder) {
            val viewHolder: LoanedAssetViewHolder = recyclerView.getChildViewHolder(view) as LoanedAssetViewHolder
            AssetItemKeyProvider(viewHolder, viewHolder.adapter, 0)
        } else {
            EmptySelectionItem()

        }
    }
}
