/*
 * Backs a single-choice list of plain strings whose selection is fixed at construction as a row
 * index. The list passed in is read directly by getItem and getCount, and this class offers no way
 * to replace it. The row at selectedItemPosition gets the visible icon and the primary color,
 * while every other row hides the icon and uses the on-surface color.
 */
package com.calvodex.assetexplorer.editasset.adapter

import android.app.Activity
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.annotation.ColorInt
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.databinding.ListItemSingleShoiceBinding

class PickListAdapter(
    context: Activity,
    private val filteredList: ArrayList<String>,
    private val selectedItemPosition: Int
) : ArrayAdapter<String>(context, selectedItemPosition) {
    val inflater: LayoutInflater = context.layoutInflater
    override fun getItem(position: Int): String {
        return filteredList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return filteredList.size
    }

    override fun getView(position: Int, listItem: View?, parent: ViewGroup): View {
        var listItem = listItem
        // A recycled row is reused as is, so both branches below reset icon visibility and color
        // left over from its previous item.
        listItem = listItem ?: inflater.inflate(R.layout.list_item_single_shoice, parent, false)
        val viewBinding = ListItemSingleShoiceBinding.bind(listItem)
        val state = getItem(position)
        viewBinding.tvItem.text = state
        // Selection is by position: with selectedItemPosition 2 only the third row is marked, and
        // a value outside 0 to count minus 1 marks no row.
        if (selectedItemPosition == position) {
            viewBinding.ivIcon.visibility = View.VISIBLE
            viewBinding.tvItem.setTextColor(fetchPrimaryColor())
        } else {
            viewBinding.ivIcon.visibility = View.GONE
            viewBinding.tvItem.setTextColor(fetchSurfaceColor())
        }
        return viewBinding.root
    }

    /**
     * get primary color
     */
    @ColorInt
    private fun fetchPrimaryColor(): Int {
        val typedValue = TypedValue()
        val a =
            context.obtainStyledAttributes(typedValue.data, intArrayOf(R.attr.colorPrimary))
        // getColor returns 0 when the theme has no value for the attribute.
        val color = a.getColor(0, 0)
        a.recycle()
        return color
    }

    /**
     * get surface color
     */
    @ColorInt
    private fun fetchSurfaceColor(): Int {
        val typedValue = TypedValue()
        val a =
            context.obtainStyledAttributes(typedValue.data, intArrayOf(R.attr.colorOnSurface))
        val color = a.getColor(0, 0)
        a.recycle()
        return color
    }
}
