/*
 * Shows loan records as cards, followed by one loading footer row, and passes card taps and
 * empty-page signals to a LoanInterface. Rows arrive through updateList, which fills sytaBexList.
 * That list drives both the item count and the view types. getItemViewType marks the slot just
 * past the last record as the footer, and onCreateViewHolder and onBindViewHolder branch on that
 * type.
 */
package com.calvodex.assetexplorer.loanasset.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.databinding.LayoutItemLoadingLoanRegistryBinding
import com.calvodex.assetexplorer.databinding.LayoutItemLoanRegistryBinding
import com.calvodex.assetexplorer.loanasset.interfaces.LoanInterface
import com.calvodex.assetexplorer.loanasset.model.LoanRegistryResponse.SytaBex

class LoanRegistryAdapter(
    private val context: Context,
    private val loanInterface: LoanInterface,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Records in display order. updateList only appends to this list, so pages pile up here
     * instead of replacing each other.
     */
    val sytaBexList: ArrayList<SytaBex> = arrayListOf()
    /**
     * Read only when the footer binds: true shows the spinner and false hides it. Changing it does
     * not refresh the footer by itself.
     */
    var hasMoreRows: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 is the footer. Any other type, which is -1 from getItemViewType, inflates a loan
        // card.
        return if (viewType != 0) {
            val view = LayoutItemLoanRegistryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            LoanRegistryViewHolder(view)
        } else {
            val view = LayoutItemLoadingLoanRegistryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            FooterViewHolder(view)
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is LoanRegistryViewHolder) {

            holder.loanId.text = "# ${sytaBexList[position].customId}"

            val status = sytaBexList[position].status
            // Each of the two known statuses gets its own colour. Any other status keeps its text
            // but is shown in grey.
            if (status == "On Loan") {
                holder.assetStatus.text = sytaBexList[position].status
                holder.assetStatus.setTextColor(getColour(context, R.color.inUseColor))
            } else if (status == "Expired") {
                holder.assetStatus.text = sytaBexList[position].status
                holder.assetStatus.setTextColor(getColour(context, R.color.expiredColor))
            } else {
                holder.assetStatus.text = sytaBexList[position].status
                holder.assetStatus.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.text_color_grey
                    )
                )
            }
            holder.loanedUser.text = sytaBexList[position].loanedTo.name
            holder.loanedFromAndTo.text =
                "${sytaBexList[position].startTime.displayValue} - ${sytaBexList[position].extendedTo.displayValue}"

            // The tap reads the list at the position captured when the row was bound. The detail
            // call gets the record id, plus the customId, which falls back to the id when customId
            // is null.
            holder.cardview.setOnClickListener {
                val id = sytaBexList[position].id
                loanInterface.redirectToLoanDetail(
                    id,
                    sytaBexList[position].customId ?: sytaBexList[position].id
                )
            }

        } else if (holder is FooterViewHolder) {
            if (hasMoreRows) {
                holder.progressBar.visibility = View.VISIBLE
            } else {
                holder.progressBar.visibility = View.GONE
            }
        }
    }

    private fun getColour(ctx: Context, color: Int): Int {
        return ContextCompat.getColor(ctx, color)
    }

    override fun getItemCount(): Int {
        // An empty list shows nothing, not even the footer. Otherwise one extra row is added: for
        // example, 20 records give 21 rows, with the footer at position 20.
        return if (sytaBexList.size == 0) 0 else sytaBexList.size + 1
    }
    override fun getItemViewType(position: Int): Int {
        // The position equal to the list size is the trailing footer slot. Every record position
        // is below it.
        if (position == sytaBexList.size) {
            return 0
        } else {
            return -1
        }
    }

    /**
     * Appends a page unless it equals the current contents element by element, then redraws every
     * row. A non-empty page reports false to updateLoanResponseUi and an empty page reports true,
     * whatever rows are already shown.
     */
    fun updateList(list: ArrayList<SytaBex>) {
        if (list.size > 0) {
            if (this.sytaBexList != list) {
                this.sytaBexList.addAll(list)
                notifyDataSetChanged()
            }
            loanInterface.updateLoanResponseUi(false)
        } else {
            loanInterface.updateLoanResponseUi(true)
        }
    }

}
