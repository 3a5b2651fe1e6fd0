/*
 * Supplies rows for a single-choice product type list from list_item_single_shoice, showing each
 * type's name and marking the preselected type with a visible icon and the theme's primary color.
 * getItem, getCount and getView all read filteredList, which setListItem replaces before
 * refreshing the view. A row is marked only when selectedProductType is not -1 and the row's name
 * equals selectedProductTypeName.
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
import com.calvodex.assetexplorer.addasset.model.ProductTypeKotlin

import java.util.ArrayList

class ProductTypeAdapterKotlin(
    context: Activity,
    productType: ArrayList<ProductTypeKotlin>,
    private val selectedProductType: Int,
    private val selectedProductTypeName: String
) :
    ArrayAdapter<ProductTypeKotlin>(context, R.layout.list_item_single_shoice, R.id.tv_item) {
    private val inflater: LayoutInflater =
        context.layoutInflater
    /**
     * Holds the caller's list by reference; ArrayAdapter's own storage stays empty, so getCount
     * must read from here.
     */
    private var filteredList: ArrayList<ProductTypeKotlin>

    init {
        this.filteredList = productType
    }

    override fun getItem(position: Int): ProductTypeKotlin {
        return filteredList.get(position)
    }

    override fun getCount(): Int {
        return filteredList.size
    }

    /**
     * Positions serve as ids, so an id belongs to a slot in the list, not to a product type.
     */
    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        // A recycled row keeps its old icon and color until the branches below overwrite both of
        // them.
        if (convertView == null) convertView = inflater.inflate(
            R.layout.list_item_single_shoice,
            parent, false
        )
        val productTypeKotlin = this.getItem(position)
        val text = convertView.findViewById<TextView>(R.id.tv_item)
        val imageView = convertView.findViewById<ImageView>(R.id.iv_icon)
        text.setText(productTypeKotlin.name)
        // -1 marks no selection: every row is drawn unmarked, even one whose name equals
        // selectedProductTypeName.
        if (this.selectedProductType == -1) {
            imageView.setVisibility(View.GONE)
            text.setTextColor(fetchSurfaceColor())
        } else {
            // The comparison uses names, so two types sharing the selected name would both be
            // marked.
            if ((productTypeKotlin.name == this.selectedProductTypeName)) {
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
     * Swaps the list wholesale and calls notifyDataSetChanged so the attached list view asks again
     * for the count and the rows.
     */
    fun setListItem(productTypes: ArrayList<ProductTypeKotlin>) {
        this.filteredList = productTypes
        notifyDataSetChanged()
    }

    //UTILITY METHOD SECTION BEGINS
    private fun fetchPrimaryColor(): Int {
        // Reads colorPrimary from the theme; an unresolved attribute yields 0, which is
        // transparent, and the TypedArray is recycled only after the read.
        val typedValue = TypedValue()
        val a = context.obtainStyledAttributes(typedValue.data, intArrayOf(R.attr.colorPrimary))
        @ColorInt val color: Int = a.getColor(0, 0)
        a.recycle()
        return color
    }

    /**
     * Used for unselected rows; same lookup as fetchPrimaryColor but for colorOnSurface.
     */
    private fun fetchSurfaceColor(): Int {
        val typedValue = TypedValue()
        val a = context.obtainStyledAttributes(typedValue.data, intArrayOf(R.attr.colorOnSurface))
        @ColorInt val color: Int = a.getColor(0, 0)
        a.recycle()
        return color
    }
    //UTILITY METHOD SECTION END
}
