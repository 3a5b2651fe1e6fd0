/*
 * Backs a single-choice list of assets, drawing each row from the list_item_single_shoice layout
 * with the asset name. Rows whose name equals selectedAsset get a visible icon and the theme's
 * primary color. getItem and getCount read the list held here rather than the base ArrayAdapter's
 * storage, so new data reaches the rows only through setListItem, which swaps the list and asks
 * the view to redraw.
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
import com.calvodex.assetexplorer.addasset.model.AssetDataKotlin
import com.calvodex.assetexplorer.databinding.ListItemSingleShoiceBinding

class AssetsListAdapter(
    context: Activity,
    private var assetList: ArrayList<AssetDataKotlin>,
    private val selectedAsset: String
) :
    ArrayAdapter<AssetDataKotlin>(context, -1) {
    val inflater: LayoutInflater = context.layoutInflater
    override fun getItem(position: Int): AssetDataKotlin {
        return assetList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return assetList.size
    }

    fun setListItem(assetList: ArrayList<AssetDataKotlin>) {
        this.assetList = assetList
        notifyDataSetChanged()
    }

    override fun getView(position: Int, listItem: View?, parent: ViewGroup): View {
        var listItem = listItem
        // Reuses the recycled row when one is passed in; both branches below set icon visibility
        // and text color because a recycled row keeps whatever state its previous item left.
        listItem = listItem ?: inflater.inflate(R.layout.list_item_single_shoice, parent, false)
        val viewBinding = ListItemSingleShoiceBinding.bind(listItem)
        val assetData = getItem(position)
        viewBinding.tvItem.text = assetData.name
        // Matching is by name, so several assets sharing the selected name are all marked.
        if (assetData.name == selectedAsset) {
            viewBinding.ivIcon.visibility = View.VISIBLE
            viewBinding.tvItem.setTextColor(fetchPrimaryColor())
        } else {
            viewBinding.tvItem.setTextColor(fetchSurfaceColor())
            viewBinding.ivIcon.visibility = View.GONE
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
        // getColor returns 0 when the theme gives no value for the attribute.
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
