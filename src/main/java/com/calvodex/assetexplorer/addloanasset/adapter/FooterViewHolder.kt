/*
 * Holds the binding of the footer row whose progress bar AssetListBottomSheetAdapter shows or
 * hides.
 */
package com.calvodex.assetexplorer.addloanasset.adapter

import androidx.recyclerview.widget.RecyclerView
import com.calvodex.assetexplorer.databinding.LayoutItemLoadingLoanRegistryBinding

class FooterViewHolder(var viewBinding: LayoutItemLoadingLoanRegistryBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {
}
