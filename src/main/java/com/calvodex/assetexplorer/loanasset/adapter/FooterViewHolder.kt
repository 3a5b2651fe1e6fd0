/*
 * Holds the loading-footer row at the end of the loan list and exposes its progress bar so the
 * adapter can show or hide it.
 */
package com.calvodex.assetexplorer.loanasset.adapter

import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.calvodex.assetexplorer.databinding.LayoutItemLoadingLoanRegistryBinding

class FooterViewHolder(var viewBinding: LayoutItemLoadingLoanRegistryBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {
    val progressBar: ProgressBar = viewBinding.progressBar
}
