/*
 * Supplies the rows of a single-choice filter list from the dialog_filter_type string array, so
 * ArrayAdapter's own item list, which starts empty, is never used. getCount and getItem read that
 * array. getView inflates or reuses a row and binds it. The row whose index equals selectedFilter
 * gets a visible icon and the theme's primary color, and every other row gets the on-surface
 * color. selectedFilter is fixed at construction, so showing another choice needs a new adapter.
 */
package com.calvodex.assetexplorer.searchasset.presenter

import android.app.Activity
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.annotation.ColorInt
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.databinding.ListItemSingleShoiceBinding

class FilterAdapterKotlin(context: Activity, private val selectedFilter: Int) : ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, android.R.id.text1){

    /**
     * Rebound on every getView call, so it only refers to the most recently bound row.
     */
    private lateinit var viewBinding: ListItemSingleShoiceBinding
    private val inflater: LayoutInflater = context.layoutInflater
    private val filterList: Array<String> = context.resources.getStringArray(R.array.dialog_filter_type)


    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return filterList.size
    }

    override fun getItem(position: Int): String?{
        return filterList[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        if(view == null)
            view = inflater.inflate(R.layout.list_item_single_shoice, parent, false)
        // A recycled view keeps its previous row's state, so visibility and text color are set in
        // every branch below.
        viewBinding = ListItemSingleShoiceBinding.bind(view!!)

        val item = getItem(position)
        val tvItem = viewBinding.tvItem
        val ivIcon = viewBinding.ivIcon
        tvItem.text = item

        // No filter selected: no item is highlighted
        if(selectedFilter == -1){
            ivIcon.visibility = View.GONE
            tvItem.setTextColor(fetchSurfaceColor())
        }else if(position == selectedFilter) {
            ivIcon.visibility = View.VISIBLE
            tvItem.setTextColor(fetchPrimaryColor())
        }else {
            ivIcon.visibility = View.GONE
            tvItem.setTextColor(fetchSurfaceColor())
        }
        return view
    }

    @ColorInt
    private fun fetchPrimaryColor(): Int {
        val typedValue = TypedValue()
        // getColor returns 0 when the attribute cannot be resolved; recycle hands the pooled
        // TypedArray back and must come after the read.
        val typedArray = context.obtainStyledAttributes(typedValue.data, intArrayOf(R.attr.colorPrimary))
        val color = typedArray.getColor(0, 0)
        typedArray.recycle()
        return color
    }

    @ColorInt
    private fun fetchSurfaceColor(): Int {
        val typedValue = TypedValue()
        val typedArray = context.obtainStyledAttributes(typedValue.data, intArrayOf(R.attr.colorOnSurface))
        val color = typedArray.getColor(0, 0)
        typedArray.recycle()
        return color
    }

}
