/*
 * Lists the three loan status filters in a bottom sheet, ticking and highlighting the one
 * currently applied. Each row pairs a fixed status key with the localised label at the same index.
 * Tapping a different row passes its key to the bottom sheet's updateFilter and then dismisses the
 * sheet; tapping the current row only dismisses it. The highlight colours come from the theme
 * attributes colorPrimary and colorOnSurface.
 */
package com.calvodex.assetexplorer.loanasset.adapter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.databinding.LayoutLoanRegistryFilterBinding
import com.calvodex.assetexplorer.loanasset.interfaces.LoanRegistryFilterInterface
import com.calvodex.assetexplorer.loanasset.view.LoanRegistryFilterBottomSheet

class LoanRegistryFilterAdapter(
    private val context: Context,
    private val filterType: String,
    private val loanRegistryFilterBottomSheetInterface:
    LoanRegistryFilterBottomSheet.LoanRegistryFilterBottomSheetInterface,
    private val loanRegistryFilterInterface: LoanRegistryFilterInterface
) : RecyclerView.Adapter<LoanRegistryFilterAdapter.LoanRegistryFilterViewHolder>() {

    /**
     * Status keys passed to updateFilter and compared with filterType. They match the status
     * strings that LoanRegistryAdapter colours, and their order must line up with filterNameList.
     */
    private val filterList = arrayListOf("On Loan", "Expired", "Closed")
    private val filterNameList = arrayListOf(
        context.getString(R.string.loan_filter_on_loan),
        context.getString(R.string.loan_filter_expired),
        context.getString(R.string.loan_filter_closed)
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoanRegistryFilterViewHolder {
        val view = LayoutLoanRegistryFilterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LoanRegistryFilterViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The row count follows filterList, so filterNameList must be at least as long.
        return filterList.size
    }

    override fun onBindViewHolder(holder: LoanRegistryFilterViewHolder, position: Int) {
        holder.filter.text = filterNameList[position]

        // indexOf gives -1 when filterType is not one of the keys. In that case no row is ticked
        // and every row uses the surface colour.
        if (position == filterList.indexOf(filterType)) {
            holder.selectionTick.visibility = View.VISIBLE
            holder.filter.setTextColor(fetchPrimaryColor())
        } else {
            holder.selectionTick.visibility = View.GONE
            holder.filter.setTextColor(fetchSurfaceColor())
        }

        // Both branches dismiss the sheet. Only a changed selection calls updateFilter first.
        holder.filterLayout.setOnClickListener {
            if (filterType != filterList[position]) {
                // A different filter was selected
                val selectedFilter = filterList[position]
                loanRegistryFilterBottomSheetInterface.updateFilter(selectedFilter)
                loanRegistryFilterInterface.dismissBottomSheet()
            } else {
                // Filtering by same Loan option. No need to update the filter.
                loanRegistryFilterInterface.dismissBottomSheet()
            }
        }
    }

    /**
     * Reads colorPrimary through obtainStyledAttributes and returns 0 if no colour is found there.
     * The TypedArray is recycled straight after the read.
     */
    private fun fetchPrimaryColor(): Int {
        val typedValue = TypedValue()
        val array = context.obtainStyledAttributes(typedValue.data, intArrayOf(R.attr.colorPrimary))
        val color = array.getColor(0, 0)
        array.recycle()
        return color
    }

    /**
     * Same lookup as fetchPrimaryColor, but for colorOnSurface, which colours the unselected rows.
     */
    private fun fetchSurfaceColor(): Int {
        val typedValue = TypedValue()
        val array = context.obtainStyledAttributes(typedValue.data, intArrayOf(R.attr.colorOnSurface))
        val color = array.getColor(0, 0)
        array.recycle()
        return color
    }

    /**
     * Caches the tick icon, the label and the clickable layout of one filter row.
     */
    class LoanRegistryFilterViewHolder(var viewBinding: LayoutLoanRegistryFilterBinding) : RecyclerView.ViewHolder(
        viewBinding.root) {
        val selectionTick: ImageView = viewBinding.selectedIcon
        val filter: TextView = viewBinding.filter
        val filterLayout: LinearLayout = viewBinding.filterLayout
    }
}
