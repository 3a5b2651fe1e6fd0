/*
 * Holds direct references to the text fields and the card of one loan row. LoanRegistryAdapter
 * fills in the id, dates, borrower and coloured status, and attaches the detail tap to the whole
 * card.
 */
package com.calvodex.assetexplorer.loanasset.adapter

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.calvodex.assetexplorer.databinding.LayoutItemLoanRegistryBinding

class LoanRegistryViewHolder (var viewBinding: LayoutItemLoanRegistryBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {
    val loanId: TextView =viewBinding.loanId
    val loanedFromAndTo: TextView = viewBinding.fromDateToDate
    val loanedUser: TextView =viewBinding.loanedUser
    val assetStatus: TextView = viewBinding.assetStatus
    val cardview: MaterialCardView = viewBinding.allLoansCardview
}
