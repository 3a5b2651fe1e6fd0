/*
 * Backs a single-choice list of asset states and marks the row whose state name equals
 * selectedState. The row text is the state name. The marked row shows the icon in the primary
 * color, and other rows hide it and use the on-surface color. getItem and getCount read the list
 * held here; setListItem replaces that list and triggers a redraw, so later data must go through
 * it.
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
import com.calvodex.assetexplorer.searchasset.model.AssetStateDataKotlin

class StateListAdapter(
    context: Activity,
    private var stateList: ArrayList<AssetStateDataKotlin>,
    private val selectedState: String
) :
    ArrayAdapter<AssetStateDataKotlin>(context, -1) {
    val inflater: LayoutInflater = context.layoutInflater
    override fun getItem(position: Int): AssetStateDataKotlin {
        return stateList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return stateList.size
    }

    override fun getView(position: Int, listItem: View?, parent: ViewGroup): View {
        var listItem = listItem
        // Recycled rows carry the previous item's icon and color, so both branches below set both.
        listItem = listItem ?: inflater.inflate(R.layout.list_item_single_shoice, parent, false)
        val viewBinding = ListItemSingleShoiceBinding.bind(listItem)
        val state = getItem(position)
        viewBinding.tvItem.text = state.name
        // Matching is by name, so two states with the same name would both be marked.
        if (selectedState == state.name) {
            viewBinding.ivIcon.visibility = View.VISIBLE
            viewBinding.tvItem.setTextColor(fetchPrimaryColor())
        } else {
            viewBinding.ivIcon.visibility = View.GONE
            viewBinding.tvItem.setTextColor(fetchSurfaceColor())
        }
        return viewBinding.root
    }

    /**
     * set list item
     */
    fun setListItem(stateList: ArrayList<AssetStateDataKotlin>) {
        // The adapter keeps a reference to the given list rather than copying it.
        this.stateList = stateList
        notifyDataSetChanged()
    }


    /**
     * get primary color
     */
    @ColorInt
    private fun fetchPrimaryColor(): Int {
        val typedValue = TypedValue()
        val a =
            context.obtainStyledAttributes(typedValue.data, intArrayOf(R.attr.colorPrimary))
        // getColor returns 0 if the theme supplies no value for the attribute.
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
