/*
 * Supplies rows for a single-choice product list, inflating list_item_single_shoice for each row
 * and marking the row whose name equals the preselected name with a visible icon and the theme's
 * primary color. Every read goes through filteredList, which the init block and setListItem both
 * point at the current products list. When selectedProductId is -1, no row is marked.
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
import com.calvodex.assetexplorer.addasset.model.ProductKotlin

import java.util.ArrayList

/*
ADAPTER CLASS WHERE THE LIST DATA IS SETUP AND AVAILABLE FOR THE CALLING WRAPPER ACTIVITY TO SHOW
*/
class ProductListAdapterKotlin(
    context: Activity,
    products: ArrayList<ProductKotlin>,
    private val selectedProductId: Int,
    private val selectedProductName: String
) :
    ArrayAdapter<ProductKotlin>(context, R.layout.list_item_single_shoice, R.id.tv_item) {
    private val inflater: LayoutInflater =
        context.layoutInflater
    private var products: ArrayList<ProductKotlin> = products as ArrayList<ProductKotlin>
    /**
     * getItem and getCount read this list rather than ArrayAdapter's own storage, which this super
     * constructor leaves empty.
     */
    private var filteredList: ArrayList<ProductKotlin>

    init {
        this.filteredList = this.products
    }
    override fun getItem(position: Int): ProductKotlin {
        return filteredList.get(position)
    }

    override fun getCount(): Int {
        return filteredList.size
    }
    /**
     * Ids are plain positions, so they change whenever the list is replaced.
     */
    override fun getItemId(i: Int): Long {
        return i.toLong()
    }
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        // Recycled rows are reused as they are; every branch below sets both icon visibility and
        // text color, so no state carries over from the row previously shown.
        if (convertView == null) convertView = inflater.inflate(
            R.layout.list_item_single_shoice,
            parent, false
        )

        val productKotlin = this.getItem(position)

        val text = convertView.findViewById<TextView>(R.id.tv_item)
        val imageView = convertView.findViewById<ImageView>(R.id.iv_icon)

        text.setText(productKotlin.name)

        // -1 means nothing is selected, so every row gets the surface color even when a name
        // equals selectedProductName.
        if (this.selectedProductId == -1) {
            imageView.setVisibility(View.GONE)
            text.setTextColor(fetchSurfaceColor())
        } else {
            // Matching is by name, not id: selectedProductId 7 with name "Laptop" marks every row
            // named "Laptop", whatever its id.
            if ((productKotlin.name == this.selectedProductName)) {
                imageView.setVisibility(View.VISIBLE)
                text.setTextColor(fetchPrimaryColor())
            } else {
                imageView.setVisibility(View.GONE)
                text.setTextColor(fetchSurfaceColor())
            }
        }
        return convertView
    }

    /**
     * Keeps the caller's list by reference, so later changes to it appear on the next refresh.
     */
    fun setListItem(products: ArrayList<ProductKotlin>) {
        this.products = products
        this.filteredList = this.products
        notifyDataSetChanged()
    }

    //UTILITY METHOD SECTION BEGINS
    /**
     * Function used to fetch the primary color from the activity's theme attributes
     *
     */
    private fun fetchPrimaryColor(): Int {
        val typedValue = TypedValue()
        // getColor falls back to 0, which is transparent, when the attribute does not resolve;
        // recycle hands the TypedArray back, so it must follow the read.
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
        // Same lookup as fetchPrimaryColor but for colorOnSurface, the color of unmarked rows.
        val a = context.obtainStyledAttributes(typedValue.data, intArrayOf(R.attr.colorOnSurface))
        @ColorInt val color: Int = a.getColor(0, 0)
        a.recycle()
        return color
    }
    //UTILITY METHOD SECTION ENDS
}
