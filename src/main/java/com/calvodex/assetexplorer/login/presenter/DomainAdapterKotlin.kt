/*
 * Supplies an ArrayAdapter over a list of domain strings, inflating one single-choice row per
 * entry. getView binds each row through a view binding. The row whose text equals the selected
 * domain shows its icon in the primary color; every other row hides the icon and uses the surface
 * color. setListItem swaps the backing list and triggers a redraw, so the rows always reflect the
 * list held at the time of the last notify.
 */
package com.calvodex.assetexplorer.login.presenter

import android.app.Activity
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.databinding.ListItemSingleShoiceBinding

/**
 * This class is for binding the list data to listview
 */
class DomainAdapterKotlin(
    context: Activity,
    private var domains: ArrayList<String>, private val selectedDomain:String
) : ArrayAdapter<String>(context, -1) {

    private val inflater: LayoutInflater = context.layoutInflater
    /**
     * Overwritten on every getView call, so it only ever refers to the row bound most recently.
     */
    private lateinit var viewBinding: ListItemSingleShoiceBinding

    /**
     * Resolves the colorOnSurface theme attribute, falling back to 0 when it cannot be read, and
     * recycles the TypedArray before returning.
     */
    private fun fetchSurfaceColor() : Int{
        val outValue = TypedValue()
        val attrs = intArrayOf(R.attr.colorOnSurface)
        val typedArray = context.obtainStyledAttributes(outValue.data, attrs)
        val color = typedArray.getColor(0,0)
        typedArray.recycle()
        return  color
    }

    private fun fetchPrimaryColor() : Int{
        val outValue = TypedValue()
        val attrs = intArrayOf(R.attr.colorPrimary)
        val typedArray = context.obtainStyledAttributes(outValue.data, attrs)
        val color = typedArray.getColor(0,0)
        typedArray.recycle()
        return  color
    }


    /**
     * Reads from domains rather than the superclass storage, which stays empty because the
     * constructor passes no objects.
     */
    override fun getItem(position: Int): String {
        return domains[position]
    }

    override fun getCount(): Int {
        return domains.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var cView = convertView
        if (cView == null) {
            cView = inflater.inflate(R.layout.list_item_single_shoice, parent, false)
        }
        // Both branches below set the icon visibility and the text color, so a recycled row never
        // keeps the highlight from its previous position.
        viewBinding = ListItemSingleShoiceBinding.bind(cView!!)
        val item = getItem(position)
        viewBinding.tvItem.text = item
        // This is an exact string match, so if the selection is "corp", a row reading "Corp" is
        // not highlighted.
        if(selectedDomain == item){
            viewBinding.ivIcon.visibility = View.VISIBLE
            viewBinding.tvItem.setTextColor(fetchPrimaryColor())
        }
        else{
            viewBinding.ivIcon.visibility = View.GONE
            viewBinding.tvItem.setTextColor(fetchSurfaceColor())
        }

        return cView
    }

    /**
     * Replaces the list reference, so later changes to the passed list appear on the next redraw.
     */
    fun setListItem(domain: ArrayList<String>){
        domains = domain
        notifyDataSetChanged()
    }

    /**
     * The id is the position itself, so the same domain gets a new id if the list order changes.
     */
    override fun getItemId(i: Int): Long {
        return i.toLong()
    }
}
