/*
 * Backs a single-choice list of departments and marks the selected row by department id rather
 * than by its text. Each row shows the department name, followed by the site name when a site is
 * attached. The selected row shows the check icon in the primary color, while the others hide it
 * and use the on-surface color. getItem and getCount read the list held here, which setListItem
 * replaces before asking the list to redraw.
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
import com.calvodex.assetexplorer.searchasset.model.DepartmentKotlin

class DepartmentListAdapter(
    context: Activity,
    private var departmentList: ArrayList<DepartmentKotlin>,
    private val selectedDepartmentId: String
) :
    ArrayAdapter<DepartmentKotlin>(context, -1) {
    val inflater: LayoutInflater = context.layoutInflater
    override fun getItem(position: Int): DepartmentKotlin {
        return departmentList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return departmentList.size
    }

    override fun getView(parentPosition: Int, listItem: View?, parent: ViewGroup): View {
        var listItem = listItem
        // A recycled row keeps its old icon and color, which is why both branches below reset
        // both.
        listItem = listItem ?: inflater.inflate(R.layout.list_item_single_shoice, parent, false)
        val viewBinding = ListItemSingleShoiceBinding.bind(listItem)
        val departmentData = getItem(parentPosition)
        viewBinding.tvItem.text = departmentData.name
        // With a site named North, department Finance shows as "Finance, North"; with no site only
        // the name is shown.
        if (departmentData.site != null) viewBinding.tvItem.text = departmentData.name + ", " + departmentData.site!!.name
        if (selectedDepartmentId == departmentData.id) {
            viewBinding.ivIcon.visibility = View.VISIBLE
            viewBinding.tvItem.setTextColor(fetchPrimaryColor())
        } else {
            viewBinding.ivIcon.visibility = View.GONE
            viewBinding.tvItem.setTextColor(fetchSurfaceColor())
        }
        return viewBinding.root
    }

    fun setListItem(departmentList: ArrayList<DepartmentKotlin>) {
        this.departmentList = departmentList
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
        // Falls back to 0 when the theme has no value for the attribute.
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
