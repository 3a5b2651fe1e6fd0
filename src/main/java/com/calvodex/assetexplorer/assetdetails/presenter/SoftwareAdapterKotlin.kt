/*
 * Lists software entries in a RecyclerView and appends a loading footer while more data is
 * fetched. The list passed in is mutated in place: showLoading adds a null entry and hideLoading
 * removes it. getItemViewType sends null entries to the footer holder, and onBindViewHolder fills
 * only software rows. New entries should be added after hideLoading, since it looks for the footer
 * only at the end.
 */
package com.calvodex.assetexplorer.assetdetails.presenter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.assetdetails.model.SoftwareDataKotlin
import com.calvodex.assetexplorer.databinding.ListItemAssetLoadingFooterBinding
import com.calvodex.assetexplorer.databinding.ListItemSoftwareItemBinding

class SoftwareAdapterKotlin(private val softwareDataList: MutableList<SoftwareDataKotlin?>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Software rows use type 0 and the footer uses -1, so onCreateViewHolder can tell the two
     * apart.
     */
    private var itemViewTypeSoftware: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
       return if (viewType == itemViewTypeSoftware) {
            val itemBinding = ListItemSoftwareItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            SoftwareViewHolder(itemBinding)
        } else {
            val listItemAssetLoadingFooterBinding = ListItemAssetLoadingFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            FooterViewHolder(listItemAssetLoadingFooterBinding)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        if (getItemViewType(position) == itemViewTypeSoftware) {
            val softwareViewHolder = viewHolder as SoftwareViewHolder
            softwareViewHolder.binding.title.text = softwareDataList[position]?.software?.name
            // Only a version of exactly "-" is replaced by the not-available text; any other value
            // goes into the version format unchanged.
            val version = if(softwareDataList[viewHolder.getAdapterPosition()]?.version == "-") softwareViewHolder.itemView.context.getString(R.string.software_information_not_available) else softwareDataList[viewHolder.getAdapterPosition()]?.version
            softwareViewHolder.binding.tvVersion.text = String.format(softwareViewHolder.itemView.context.getString(R.string.software_adapter_version), version)
            // Here the placeholder is chosen on null instead, so a "-" key is shown as written.
            val licenseKey = if(softwareDataList[viewHolder.getAdapterPosition()]?.productKey == null) softwareViewHolder.itemView.context.getString(R.string.software_information_not_available) else softwareDataList[viewHolder.getAdapterPosition()]?.productKey
            softwareViewHolder.binding.tvLicenseKey.text = String.format(softwareViewHolder.itemView.context.getString(R.string.software_adapter_license_num), licenseKey)
        }
    }

    // A null entry stands for the loading footer
    override fun getItemViewType(position: Int): Int {
        return if (softwareDataList[position] == null) {
            -1
        } else itemViewTypeSoftware
    }

    override fun getItemCount(): Int {
        return softwareDataList.size
    }

    inner class SoftwareViewHolder(var binding: ListItemSoftwareItemBinding) : RecyclerView.ViewHolder(binding.root)

    inner class FooterViewHolder(var binding: ListItemAssetLoadingFooterBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The footer becomes the new last entry, e.g. 5 entries become 6 with the footer at index 5.
     */
    fun showLoading() {
        softwareDataList.add(null)
        notifyItemInserted(itemCount - 1)
    }

    fun hideLoading() {
        // Removes the last entry only when it is the footer, so a second call does nothing; the
        // list must not be empty, since index -1 fails on lookup.
        val lastPosition = itemCount - 1
        if (softwareDataList[lastPosition] == null) {
            softwareDataList.removeAt(lastPosition)
            notifyItemRemoved(lastPosition)
        }
    }

}
