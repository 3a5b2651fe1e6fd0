/*
 * Lists vendors as single-choice rows from a fixed list reference. The row at position
 * selectedVendorId gets an icon and the primary colour, and every other row is drawn in the
 * on-surface colour. The count and items come straight from filteredList.
 */
package com.calvodex.assetexplorer.editasset.adapter

import android.app.Activity
import android.content.res.TypedArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.databinding.ListItemSingleShoiceBinding
import com.calvodex.assetexplorer.editasset.model.Vendor

/**
 * filteredList has no setter, so changes to its contents appear only after the caller calls
 * notifyDataSetChanged.
 */
class VendorListAdapter(context: Activity, private val filteredList: ArrayList<Vendor>, private val selectedVendorId: Int) :
    ArrayAdapter<Vendor>(context, selectedVendorId) {
    val inflater: LayoutInflater = context.layoutInflater

    override fun getItem(position: Int): Vendor {
        return filteredList[position]
    }

    override fun getCount(): Int {
        return filteredList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup

    ): View {
        // Recycled rows are fully rebound, so the icon and colour are reset on every call.
        val rowView: View = convertView
            ?: inflater.inflate(R.layout.list_item_single_shoice, parent, false)
        val viewBinding = ListItemSingleShoiceBinding.bind(rowView)
        with(viewBinding) {
            val item = getItem(position)
            tvItem.text = item.name
            // Selection is by position: with selectedVendorId 2, the third row is marked whichever
            // vendor it holds, and a negative value marks no row.
            if (selectedVendorId == position) {
                ivIcon.visibility = View.VISIBLE
                tvItem.setTextColor(fetchPrimaryColor())
            } else {
                ivIcon.visibility = View.GONE
                tvItem.setTextColor(fetchSurfaceColor())
            }
        }
        return viewBinding.root
    }

    /**
     * Reads colorPrimary from the context's theme, defaulting to 0, and recycles the TypedArray
     * once the colour is read.
     */
    private fun fetchPrimaryColor(): Int {
        val typedValue = TypedValue()
        val a: TypedArray = context.obtainStyledAttributes(typedValue.data, intArrayOf(R.attr.colorPrimary))
        val color = a.getColor(0, 0)
        a.recycle()
        return color
    }

    /**
     * Works the same way for colorOnSurface, the colour used for rows that are not selected.
     */
    private fun fetchSurfaceColor(): Int {
        val typedValue = TypedValue()
        val a: TypedArray = context.obtainStyledAttributes(typedValue.data, intArrayOf(R.attr.colorOnSurface))
        val color = a.getColor(0, 0)
        a.recycle()
        return color
    }


}
