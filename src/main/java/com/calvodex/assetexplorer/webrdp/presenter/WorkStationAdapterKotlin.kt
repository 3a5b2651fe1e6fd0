/*
 * Shows workstation rows (name, state, product, site) in a RecyclerView and narrows them with a
 * text filter. The constructor list stays the full source. workstationsFiltered is what gets
 * counted and bound, and the filter swaps it in publishResults before redrawing. A row tap sends
 * the tapped item to the OnItemClicked callback.
 */
package com.calvodex.assetexplorer.webrdp.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.assetdetails.model.HardwareInformationKotlin
import com.calvodex.assetexplorer.databinding.ListItemAssetBinding

class WorkStationAdapterKotlin(
        private val workstations: List<HardwareInformationKotlin>,
        itemClicked: OnItemClicked
) : RecyclerView.Adapter<WorkStationAdapterKotlin.WorkstationViewHolder>(), Filterable {

    /**
     * Starts as the full list and is replaced only in publishResults.
     */
    private var workstationsFiltered: List<HardwareInformationKotlin> = workstations
    private val onItemClicked: OnItemClicked = itemClicked

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkstationViewHolder {
        val binding = ListItemAssetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WorkstationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WorkstationViewHolder, position: Int) {
        with(holder.binding){
            tvAssetName.text = workstationsFiltered[holder.adapterPosition].name
            tvAvailability.text = workstationsFiltered[holder.adapterPosition].state?.name
            tvProductName.text = workstationsFiltered[holder.adapterPosition].product?.name
            // The state name picks the colour resource. A null state falls through to
            // userDefinedState.
            tvAvailability.setTextColor(ContextCompat.getColor(holder.itemView.context, getStatusColor(workstationsFiltered[holder.adapterPosition].state?.name)))
            // A missing site, or a site without a name, shows the "not in any site" string
            // instead.
            if (workstationsFiltered[holder.adapterPosition].site != null && workstationsFiltered[holder.adapterPosition].site?.name != null) {
                tvSite.text = workstationsFiltered[holder.adapterPosition].site?.name!!
            } else {
                tvSite.setText(R.string.asset_details_not_in_any_site)
            }
        }


        // The item is looked up at tap time. getOrNull returns null for NO_POSITION (-1) after a
        // row is removed, so no callback fires.
        holder.binding.parentLay.setOnClickListener {
            with(onItemClicked){
                workstationsFiltered.getOrNull(holder.adapterPosition)?.let { askCommentDialog(it) }
            }
        }

    }

    inner class WorkstationViewHolder(var binding: ListItemAssetBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return workstationsFiltered.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * An empty query restores the full list. Otherwise the name is matched as a lowercase
             * substring, so "win" matches "WIN-PC01". Filter runs this on a worker thread and
             * publishResults on the UI thread.
             */
            override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
                val charString = charSequence.toString()
                val filtered = if (charString.isEmpty()) {
                    workstations
                } else {
                    val filteredList: MutableList<HardwareInformationKotlin> = ArrayList()
                    for (itemAsset in workstations) {
                        if (itemAsset.name?.lowercase()!!.contains(charString.lowercase()) || itemAsset.name!!.contains(charSequence)) {
                            filteredList.add(itemAsset)
                        }
                    }
                    filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // Every row is redrawn because the whole list is replaced.
                workstationsFiltered = filterResults.values as List<HardwareInformationKotlin>
                notifyDataSetChanged()
            }
        }
    }



    /**
     * "In Store" must match exactly, while the other states ignore case. So "in use" gives
     * inUseColor, but "in store" gives userDefinedState.
     */
    private fun getStatusColor(name: String?): Int {
        return when {
            name == "In Store" -> R.color.inStoreColor
            name.equals("In Use",true) -> R.color.inUseColor
            name.equals("In Repair",true) -> R.color.inRepairColor
            name.equals("Expired",true)  -> R.color.expiredColor
            name.equals("Disposed",true) -> R.color.disposedColor
            else -> R.color.userDefinedState
        }
    }


    /**
     * Receives the tapped workstation from the row click listener.
     */
    interface OnItemClicked{
        fun askCommentDialog(asset: HardwareInformationKotlin)
    }
}
