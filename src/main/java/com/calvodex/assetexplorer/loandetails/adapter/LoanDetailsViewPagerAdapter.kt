/*
 * Supplies a two-page ViewPager: page 0 shows the loan details layout and page 1 shows the loaned
 * assets layout, each with its own tab title. instantiateItem inflates the page, adds it to the
 * container and stores its binding in a lateinit field, so the owner can reach that page's views
 * only after the pager has created it. Because the page view itself is returned as the key,
 * isViewFromObject is a plain identity check.
 */
package com.calvodex.assetexplorer.loandetails.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.databinding.LayoutLoanDetailBinding
import com.calvodex.assetexplorer.databinding.LayoutLoanedAssetDetailsBinding

class LoanDetailsViewPagerAdapter(val context: Context) : PagerAdapter() {
    lateinit var viewBinding: LayoutLoanDetailBinding
    lateinit var loanedAssetsBinding: LayoutLoanedAssetDetailsBinding
    override fun getCount(): Int {
        return 2
    }

    override fun getPageTitle(position: Int): CharSequence {
        when (position) {
            0 -> {
                return context.getString(R.string.loan_details_tab_title)
            }
            1 -> {
                return context.getString(R.string.asset_tab_title)
            }
            else -> return ""
        }

    }

    /**
     * Works because instantiateItem returns the inflated view itself as the page key.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object` as View
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        when (position) {
            0 -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_loan_detail, container, false)
                viewBinding = LayoutLoanDetailBinding.bind(view)
                container.addView(view)
                return view
            }
            1 -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_loaned_asset_details, container, false)
                loanedAssetsBinding = LayoutLoanedAssetDetailsBinding.bind(view)
                container.addView(view)
                return view
            }
        }
        // Not reached for positions 0 and 1, and getCount limits the pager to those two positions.
        return super.instantiateItem(container, position)
    }
}
