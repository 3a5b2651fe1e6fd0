/*
 * Routes callbacks from the asset-loan list screen by the index it was built with. Index 0 handles
 * a picked filter state, 1 renders NetWorkResponseResource updates, 2 starts the add or return
 * screen, and any higher index opens a loan's details. Each branch casts its argument to the type
 * it expects, so a value of another type throws ClassCastException. Paging state lives in the
 * activity's viewModel: each successful page advances startIndex and isLastPage, and items holds
 * the rows shown so far.
 */
package app.asset.loan

import android.content.Intent

import com.calvodex.sdp.R
import com.calvodex.sdp.assets.sytabex.SytaBexListActivity
import com.calvodex.sdp.assets.sytabex.addloan.SytaBexAddAndReturnActivity
import com.calvodex.sdp.assets.sytabex.loandetail.SytaBexDetailActivity
import com.calvodex.sdp.assets.sytabex.model.SytaBex
import com.calvodex.sdp.assets.sytabex.model.SytaBexModel
import com.calvodex.sdp.base.model.SDPItemWithInternalName
import com.calvodex.sdp.rest.NetWorkResponseResource

import app.support.EmailValidator
import app.core.SessionHelper

/**
 * Implementing (Any?) -> Unit lets one class serve as every listener; index is fixed when the
 * handler is constructed.
 */
class SytaBexListHandler(private val activity: SytaBexListActivity, private val index: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (index) {
            // A null state skips the label update, but loans are still refreshed.
            0 -> {
                (p1 as SDPItemWithInternalName?)?.let { state ->
                    activity.binding.textView.text = state.name ?: activity.getString(R.string.available)
                }
                activity.viewModel.refreshLoans()
            }

            1 -> {
                p1 as NetWorkResponseResource
                // Matching on the ordinal ties each number to the declaration order of
                // ResourceState's constants, so reordering them changes which branch runs.
                when (p1.state.ordinal) {
                    0 -> {
                        activity.setLoadingVisibility(true)
                        activity.handleResourceState(false, null)
                    }

                    1 -> {
                        activity.footerAdapter.submitList(listOf(p1))
                    }

                    2 -> {
                        activity.setLoadingVisibility(false)
                        activity.viewModel.isLastPage = !p1.hasMoreRows
                        val resourceModel = p1.data as SytaBexModel
                        // The next request starts after this page, for example startIndex 1 with
                        // rowCount 20 gives 21.
                        activity.viewModel.startIndex =
                            resourceModel.listInfo.rowCount + (p1.data as SytaBexModel).listInfo.startIndex
                        val newLoans = (p1.data as SytaBexModel).assetLoans ?: emptyList()
                        val allLoans = ArrayList<SytaBex>()
                        // A fresh load clears both adapters and items, so allLoans ends up holding
                        // only the new page. A load-more keeps items and shows this resource in
                        // the footer.
                        if (!p1.isLoadMore) {
                            activity.footerAdapter.submitList(null)
                            activity.sytaBexAdapter.submitList(null)
                            activity.viewModel.items = arrayListOf()
                        } else {
                            activity.footerAdapter.submitList(listOf(p1))
                        }
                        allLoans.addAll(activity.viewModel.items)
                        // With the expired filter selected, only new loans matching "expired" are
                        // appended, which keeps the rows consistent with how fetchAssetLoans
                        // counted them.
                        if (activity.viewModel.selectedItem.value?.internalName == "expired") {
                            val filteredLoans = ArrayList<SytaBex>()
                            for (item in newLoans) {
                                val status = item.status
                                if (EmailValidator.isEqual(status, "expired")) {
                                    filteredLoans.add(item)
                                }
                            }
                            allLoans.addAll(filteredLoans)
                        } else {
                            allLoans.addAll(newLoans)
                        }
                        // items is replaced only in the commit callback, so it always matches what
                        // the adapter has shown; the count footer then counts them.
                        activity.sytaBexAdapter.submitList(allLoans) {
                            activity.viewModel.items = allLoans
                            activity.updateFooter()
                        }
                    }

                    3 -> {
                        activity.setLoadingVisibility(false)
                        activity.handleResourceState(true, p1)
                    }

                    4 -> {
                        activity.setLoadingVisibility(false)
                        val errorMessage = p1.exception?.message ?: activity.getString(R.string.something_went_wrong)
                        // An auth error also opens a session dialog before the error state is
                        // rendered.
                        if (activity.sdpUtil.isAuthError(p1.exception)) {
                            SessionHelper.showMessageDialog(activity.sdpUtil, activity, false, errorMessage)
                        }
                        activity.handleResourceState(true, p1)
                    }

                    5 -> {
                        activity.footerAdapter.submitList(listOf(p1))
                    }
                }
            }

            2 -> {
                p1 as String
                if (p1 == "add_asset_loan") {
                    val intent = Intent(activity, SytaBexAddAndReturnActivity::class.java)
                    intent.putExtra("is_return_loan_asset", false)
                    // Request codes 103 and 102 tell the add and return results apart; any other
                    // string does nothing.
                    activity.launchForResult(intent, 103)
                } else if (p1 == "return_asset_loan") {
                    val intent = Intent(activity, SytaBexAddAndReturnActivity::class.java)
                    intent.putExtra("is_return_loan_asset", true)
                    activity.launchForResult(intent, 102)
                }
            }

            else -> {
                // Every index above 2 expects an SytaBex and opens its detail screen.
                p1 as SytaBex

                val intent = Intent(activity, SytaBexDetailActivity::class.java)
                intent.putExtra("loan_id", p1.id)
                activity.launcherOther.launch(intent)
            }
        }

    }
}
