/*
 * Shows user-defined field names and values as rows, one per map key. The keys are copied into an
 * array once, at construction, so the row count and order are fixed from the map as it was then.
 */
package com.calvodex.assetexplorer.assetdetails.presenter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calvodex.assetexplorer.databinding.ListItemUdfFieldsBinding

class UdfAdapterKotlin(private val udfFields: Map<String, String>) : RecyclerView.Adapter<UdfAdapterKotlin.UdfViewHolder>() {

    private val keySet = udfFields.keys.toTypedArray()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UdfViewHolder {
        val itemBinding = ListItemUdfFieldsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UdfViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: UdfViewHolder, position: Int) {
        val itemBinding = holder.binding
        // The key is taken by adapter position, and its value is fetched from the map on each
        // bind.
        val title = keySet[holder.adapterPosition]
        itemBinding.tvUdfTitle.text = title
        itemBinding.tvUdfValue.text = udfFields[title]
    }

    inner class UdfViewHolder(var binding: ListItemUdfFieldsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return keySet.size
    }

}
