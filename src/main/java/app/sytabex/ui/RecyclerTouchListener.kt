package app.sytabex.ui

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.selection.SelectionDetails
import app.support.TouchItemLookup

class RecyclerTouchListener(val recyclerView: RecyclerView) : TouchItemLookup() {
    override fun resolveTouch(e: MotionEvent): SelectionDetails {
        val view: View? = recyclerView.findChildViewUnder(e.x, e.y)
        // Touches outside any child, or on a holder that is not a LoanedAssetViewHolder, resolve
        // to an empty selection instead of null.
        return if (view != null && recyclerView.J(view) is LoanedAssetViewHolder) {
            val viewHolder: LoanedAssetViewHolder = recyclerView.J(view) as LoanedAssetViewHolder
            AssetItemKeyProvider(viewHolder, viewHolder.adapter, 0)
        } else {
            EmptySelectionItem()

        }
    }
}
