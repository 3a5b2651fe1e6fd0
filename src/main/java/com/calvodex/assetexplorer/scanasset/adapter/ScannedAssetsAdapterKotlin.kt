/*
 * Shows either scanned strings as chips or loan assets with name and barcode in a RecyclerView.
 * The constructor used fixes the mode, because isLoan decides both which row layout is created and
 * which list is counted. Each row's remove control only reports its position and mode to the
 * listener; the adapter leaves changing the list to that listener.
 */
package com.calvodex.assetexplorer.scanasset.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.assetexplorer.databinding.LoanAssetChipViewBinding
import com.calvodex.assetexplorer.databinding.RowScannedItemBinding
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin

/**
 * The no-argument constructor is private, so callers must use one of the secondary constructors,
 * and each of them sets only one of the two lists.
 */
class ScannedAssetsAdapterKotlin private constructor() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var scannedValues: ArrayList<String>? = null
    private var dataChangeListener: IOnScannedItemsDataChange? = null
    private var assets: ArrayList<AssetKotlin>? = null
    /**
     * The string constructor leaves this false, so that mode reads scannedValues and never assets.
     */
    private var isLoan: Boolean = false


    constructor(scannedValues: ArrayList<String>) : this() {
        this.scannedValues = scannedValues
    }

    constructor(assets: ArrayList<AssetKotlin>, isLoan: Boolean) : this() {
        this.assets = assets
        this.isLoan = isLoan
    }

    /**
     * The viewType argument is ignored; every row in one adapter uses the same layout, chosen by
     * isLoan.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (isLoan) {
            val itemBinding =
                LoanAssetChipViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ScannedLoanedAssetViewHolder(itemBinding)
        } else {
            val itemBinding =
                RowScannedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ScannedAssetViewHolder(itemBinding)
        }


    /**
     * Binding picks the branch by holder type and indexes with holder.adapterPosition instead of
     * the position parameter.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ScannedLoanedAssetViewHolder) {
            holder.binding.tvLoanAssetName.text = assets?.get(holder.adapterPosition)?.name
            // The barcode text is set only when it is non-null and non-empty. Otherwise the view
            // text is cleared.
            if (assets?.get(holder.adapterPosition)?.barcode != null
                && assets!![holder.adapterPosition].barcode != ""
            ) {
                holder.binding.tvLoanAssetBarcode.text = assets!![holder.adapterPosition].barcode
            } else {
                holder.binding.tvLoanAssetBarcode.text = ""
            }
            holder.binding.chipCloseIcon.setOnClickListener {
                // The position is read when the click happens, not when the row was bound, so it
                // matches the row's index at that moment.
                dataChangeListener?.onItemRemoved(holder.adapterPosition, true)
            }

        } else if (holder is ScannedAssetViewHolder) {
            holder.binding.chipScannedItem.text = scannedValues?.get(holder.adapterPosition)
            holder.binding.chipScannedItem.setOnCloseIconClickListener {
                dataChangeListener?.onItemRemoved(holder.adapterPosition, false)
            }
        }
    }

    /**
     * Throws when the list for the current mode is null; for example, constructor(assets, false)
     * sets isLoan false, reads the unset scannedValues, and throws.
     */
    override fun getItemCount(): Int =
        if (isLoan) {
            assets?.size ?: throw IllegalArgumentException("Required value was null.")
        } else {
            scannedValues?.size ?: throw IllegalArgumentException("Required value was null.")
        }

    inner class ScannedLoanedAssetViewHolder(binding: LoanAssetChipViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var binding: LoanAssetChipViewBinding

        init {
            this.binding = binding
        }
    }

    inner class ScannedAssetViewHolder(binding: RowScannedItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var binding: RowScannedItemBinding

        init {
            this.binding = binding
        }
    }

    /**
     * Passing null clears the listener, and remove clicks then do nothing.
     */
    fun setDataChangeListener(dataChangeListener: IOnScannedItemsDataChange?) {
        this.dataChangeListener = dataChangeListener
    }

    /**
     * The isLoan argument tells the receiver which list the position indexes.
     */
    interface IOnScannedItemsDataChange {
        fun onItemRemoved(position: Int, isLoan: Boolean)
    }
}
