/*
 * Supplies rows for a single-choice site list, inflating list_item_single_shoice for each row and
 * marking the site whose id equals selectedSiteId with a visible icon and the theme's primary
 * color. Every read goes through filteredList, which the init block and setListItem both set to
 * the current sites list. Unlike the product adapters, it has no -1 sentinel and matches by id
 * rather than by name.
 */
package com.calvodex.assetexplorer.addasset.adapter

import android.app.Activity
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt

import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.addasset.model.SiteKotlin

import java.util.ArrayList

/*
ADAPTER CLASS WHERE THE LIST DATA IS SETUP AND AVAILABLE FOR THE CALLING WRAPPER ACTIVITY TO SHOW
*/
class SiteListAdapterKotlin(
    context: Activity,
    sites: ArrayList<SiteKotlin>,
    private val selectedSiteId: String
) :
    ArrayAdapter<SiteKotlin>(context, R.layout.list_item_single_shoice, R.id.tv_item) {
    /**
     * Reassigned only together with filteredList, so both always refer to the same list in the
     * shown code.
     */
    private var sites: ArrayList<SiteKotlin>
    private var filteredList: ArrayList<SiteKotlin>
    /**
     * Taken from the activity so inflated rows use the activity's theme.
     */
    private val inflater: LayoutInflater =
        context.layoutInflater

    init {
        this.sites = sites
        this.filteredList = this.sites
    }

    override fun getItem(position: Int): SiteKotlin {
        return filteredList.get(position)
    }
    override fun getCount(): Int {
        return filteredList.size
    }
    /**
     * Positions serve as ids, so an id follows the slot, not the site.
     */
    override fun getItemId(i: Int): Long {
        return i.toLong()
    }
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        // Recycled rows are reused; both branches below reset the icon and color, so a row never
        // keeps a previous site's mark.
        if (convertView == null) convertView = inflater.inflate(
            R.layout.list_item_single_shoice,
            parent, false
        )
        val siteKotlin = this.getItem(position)

        val text = convertView.findViewById<TextView>(R.id.tv_item)
        val imageView = convertView.findViewById<ImageView>(R.id.iv_icon)
        text.setText(siteKotlin.name)
        // Compared with ==, which is value equality in Kotlin: selectedSiteId "S1" marks every row
        // whose id equals "S1", while an id that matches no row leaves every row unmarked.
        if (this.selectedSiteId == siteKotlin.id) {
            imageView.setVisibility(View.VISIBLE)
            text.setTextColor(fetchPrimaryColor())
        } else {
            imageView.setVisibility(View.GONE)
            text.setTextColor(fetchSurfaceColor())
        }

        return convertView
    }
    /**
     * Replaces the list by reference and refreshes, so later changes to the caller's list show on
     * the next redraw.
     */
    fun setListItem(sites: ArrayList<SiteKotlin>) {
        this.sites = sites
        this.filteredList = this.sites
        notifyDataSetChanged()
    }

    //UTILITY METHOD SECTION BEGINS
    /**
     * Function used to fetch the primary color from the activity's theme attributes
     *
     */
    private fun fetchPrimaryColor(): Int {
        val typedValue = TypedValue()
        // Reads colorPrimary from the theme; when it does not resolve, getColor returns 0, which
        // is transparent, and the TypedArray is recycled after the read.
        val a = context.obtainStyledAttributes(typedValue.data, intArrayOf(R.attr.colorPrimary))
        @ColorInt val color: Int = a.getColor(0, 0)
        a.recycle()
        return color
    }
    /**
     * Function used to fetch the surface color from the activity's theme attributes
     *
     */
    private fun fetchSurfaceColor(): Int {
        val typedValue = TypedValue()
        // Same lookup for colorOnSurface, the color of every unmarked row.
        val a = context.obtainStyledAttributes(typedValue.data, intArrayOf(R.attr.colorOnSurface))
        @ColorInt val color: Int = a.getColor(0, 0)
        a.recycle()
        return color
    }
    //UTILITY METHOD SECTION ENDS
}
