/*
 * Holds the view binding of one asset row, letting AssetListBottomSheetAdapter reach its views
 * directly.
 */
package com.calvodex.assetexplorer.addloanasset.adapter

import androidx.recyclerview.widget.RecyclerView
import com.calvodex.assetexplorer.databinding.LayoutAssetsListViewBinding

class AssetListViewHolder (var viewBinding: LayoutAssetsListViewBinding) : RecyclerView.ViewHolder(viewBinding.root)
