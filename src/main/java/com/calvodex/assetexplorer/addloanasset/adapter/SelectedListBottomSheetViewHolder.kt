/*
 * Holds the binding of one chip row so SelectedListBottomSheetAdapter can set its text and close
 * listener.
 */
package com.calvodex.assetexplorer.addloanasset.adapter

import androidx.recyclerview.widget.RecyclerView
import com.calvodex.assetexplorer.databinding.RowScannedItemBinding

class SelectedListBottomSheetViewHolder(var viewBinding: RowScannedItemBinding) : RecyclerView.ViewHolder(viewBinding.root)
