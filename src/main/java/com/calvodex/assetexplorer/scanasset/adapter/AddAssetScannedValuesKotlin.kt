/*
 * Shows scanned string values as chips in a RecyclerView, with one extra scan-more chip at the end
 * only when isScanAsset is false and fewer than ten values are held. getItemCount and
 * getItemViewType must agree on that rule, because the extra row sits at index scannedValues.size.
 * The adapter never edits scannedValues itself. A tap on a close icon or on the scan-more chip is
 * passed to the listener from setDataChangeListener, and while that listener is null those taps do
 * nothing. Tapping a value chip opens one shared popup with the full value.
 */
package com.calvodex.assetexplorer.scanasset.adapter

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.Chip
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.databinding.RowScannedItemAddAssetBinding
import com.calvodex.assetexplorer.databinding.RowScannedItemAddNewAssetBinding

class AddAssetScannedValuesKotlin(
    private val scannedValues: ArrayList<String>,
    private val isScanAsset: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the popup currently or last shown. showPopup and the scan-more tap dismiss it first,
     * so at most one is open at a time.
     */
    private var mPopupWindow: PopupWindow? = null
    private var dataChangeListener: IOnScannedItemsDataChange? = null

    fun setDataChangeListener(dataChangeListener: IOnScannedItemsDataChange?) {
        this.dataChangeListener = dataChangeListener
    }

    private enum class VIEW_TYPES {
        SCANNED_VALUE,
        VIEW_MORE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the enum ordinal from getItemViewType, and any value other than
        // SCANNED_VALUE builds the scan-more row.
        return if (viewType == VIEW_TYPES.SCANNED_VALUE.ordinal) {
            val itemBinding = RowScannedItemAddAssetBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            AddAssetScannedValueViewHolder(itemBinding)
        } else {
            val itemBinding = RowScannedItemAddNewAssetBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            ScanMoreViewHolder(itemBinding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val context = holder.itemView.context

        if (holder is AddAssetScannedValueViewHolder) {
            // adapterPosition is read when each handler runs, not captured at bind time, so after
            // earlier rows are removed a chip still reports its current index.
            holder.binding.chipScannedItem.text = scannedValues[holder.adapterPosition]

            holder.binding.chipScannedItem.setOnCloseIconClickListener {

                // In scan-asset mode removal waits for a yes in a dialog that cannot be cancelled
                // by tapping outside; otherwise the listener hears of it at once.
                if (isScanAsset) {
                    MaterialAlertDialogBuilder(context)
                        .setMessage(R.string.scan_asset_discard_message)
                        .setPositiveButton(context.getString(android.R.string.yes)) { dialog, _ ->
                            dialog.dismiss()
                            // The listener owns the actual list change and the notify call that
                            // follows.
                            dataChangeListener?.onItemRemoved(holder.adapterPosition)
                        }
                        .setNegativeButton(context.getString(android.R.string.no)) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .setCancelable(false)
                        .show()
                } else {
                    dataChangeListener?.onItemRemoved(holder.adapterPosition)
                }
            }

            holder.binding.chipScannedItem.setOnClickListener {
                showPopup(context, holder.binding.chipScannedItem, scannedValues[holder.adapterPosition])
            }
        } else if (holder is ScanMoreViewHolder) {
            // Closes an open popup first so it is not left anchored to a chip while the next scan
            // starts.
            holder.binding.chipScanMore.setOnClickListener {
                if (mPopupWindow != null) {
                    if (mPopupWindow!!.isShowing) {
                        mPopupWindow?.dismiss()
                    }
                }
                dataChangeListener?.onAddMoreClicked()
            }
        }
    }

    private fun showPopup(context: Context, txtScannedValueChip: Chip, value: String) {
        if (mPopupWindow != null) {
            if (mPopupWindow!!.isShowing) {
                mPopupWindow?.dismiss()
            }
        }
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Inflated with no parent, so the root's own layout params are dropped and the popup's
        // WRAP_CONTENT size applies.
        val customView = inflater.inflate(R.layout.scanned_value_popup, null)

        mPopupWindow = PopupWindow(
            customView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // PopupWindow elevation is only available from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            mPopupWindow?.elevation = 5.0f
        }

        val closeButton = customView.findViewById<ImageButton>(R.id.btn_close)
        val tvBarcode = customView.findViewById<TextView>(R.id.tv_barcode)
        val parentLayout: LinearLayout = customView.findViewById(R.id.parent_lay)

        tvBarcode.text = value
        // Set a click listener for the popup window close button
        closeButton.setOnClickListener {
            // Dismiss the popup window
            mPopupWindow?.dismiss()
        }
        // A tap anywhere on the popup body closes it, the same as the close button.
        parentLayout.setOnClickListener {
            mPopupWindow?.dismiss()
        }

        // Finally, show the popup window below the scanned value chip
        mPopupWindow?.isOutsideTouchable = true
         // Anchors the popup at the chip's lower-left corner with no offset.
         mPopupWindow?.showAsDropDown(txtScannedValueChip, 0, 0)
    }

    /**
     * For example, with isScanAsset false, three values give four rows, the last being scan-more,
     * while ten values give ten rows and no way to add more from here. With isScanAsset true, the
     * row count always equals the value count.
     */
    override fun getItemCount(): Int {
        return if (isScanAsset) {
            scannedValues.size
        } else if (scannedValues.size < 10) {
            scannedValues.size + 1
        } else {
            scannedValues.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isScanAsset) {
            VIEW_TYPES.SCANNED_VALUE.ordinal
        } else {
            if (scannedValues.size < 10) {
                if (position == scannedValues.size) {
                    VIEW_TYPES.VIEW_MORE.ordinal
                } else {
                    VIEW_TYPES.SCANNED_VALUE.ordinal
                }
            } else {
                VIEW_TYPES.SCANNED_VALUE.ordinal
            }
        }
    }


    inner class AddAssetScannedValueViewHolder(var binding: RowScannedItemAddAssetBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class ScanMoreViewHolder(var binding: RowScannedItemAddNewAssetBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * onItemRemoved receives the adapter position of the chip whose close icon was tapped, after
     * confirmation in scan-asset mode. onAddMoreClicked comes from the scan-more chip.
     */
    interface IOnScannedItemsDataChange {
        fun onItemRemoved(position: Int)
        fun onAddMoreClicked()
    }
}
