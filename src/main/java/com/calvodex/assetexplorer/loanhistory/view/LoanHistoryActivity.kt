/*
 * Shows a loan's history as a list grouped by day. onCreate starts the first load through the
 * presenter, and a swipe refresh repeats it. The presenter then calls back here to show the list
 * or a message. Entries are sorted newest first, and a header is inserted before the first entry
 * of each new day, so the adapter gets pairs where true marks a header and false a normal row.
 */
package com.calvodex.assetexplorer.loanhistory.view

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.basesetup.BaseActivityKotlin
import com.calvodex.assetexplorer.databinding.ActivityLoanHistoryBinding
import com.calvodex.assetexplorer.loanhistory.adapter.HistoryAdapter
import com.calvodex.assetexplorer.loanhistory.model.History
import com.calvodex.assetexplorer.loanhistory.presenter.LoanHistoryPresenter
import com.calvodex.assetexplorer.utils.AEDateUtils
import java.util.Date

class LoanHistoryActivity : BaseActivityKotlin(), ILoanHistoryView {

    /**
     * Lazy, so the presenter reads the intent when onCreate first uses it and not while the
     * activity's fields are being set up.
     */
    private val loanHistoryPresenter by lazy {
        LoanHistoryPresenter(
            this,
            this
        )
    }

    private lateinit var viewBinding: ActivityLoanHistoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityLoanHistoryBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setSupportActionBar(viewBinding.toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            // Prefers the custom_loan_id extra for the title and falls back to the required loan
            // id.
            actionBar.title = "# ${intent.getStringExtra("custom_loan_id") ?: loanHistoryPresenter.getLoanId()} - History"
        }
        actionBar?.setDisplayHomeAsUpEnabled(true)
        viewBinding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        actionBar!!.setHomeAsUpIndicator(
                ContextCompat.getDrawable(this, R.drawable.toolbar_backarrow)
        )
        loanHistoryPresenter.fetchHistoryDetail(false)
        viewBinding.loanHistoryRefreshLayout.setOnRefreshListener {
            loanHistoryPresenter.fetchHistoryDetail(true)
        }

    }

    override fun onDestroy() {
        loanHistoryPresenter.disposeDisposable()
        super.onDestroy()
    }

    override fun updateHistoryRecyclerView(history: List<History>) {
        // A new adapter and layout manager are made for every result, so a refresh replaces the
        // whole list.
        val historyAdapter = HistoryAdapter(this)
        historyAdapter.updateListItems(splitHeaderAndHistory(history))
        viewBinding.tvErrorMessage.visibility = View.GONE
        viewBinding.loanHistoryRecyclerView.adapter = historyAdapter
        viewBinding.loanHistoryRecyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.loanHistoryRecyclerView.visibility = View.VISIBLE
    }

    /**
     * Shows the message in the inline error text view and hides the list.
     */
    override fun showSnackBar(message: String) {
        viewBinding.loanHistoryRecyclerView.visibility = View.GONE
        viewBinding.tvErrorMessage.visibility = View.VISIBLE
        viewBinding.tvErrorMessage.text = message
    }

    override fun hideRefreshProgress() {
        viewBinding.loanHistoryRefreshLayout.isRefreshing = false
    }

    /**
     * The list must not be empty and each entry needs a time value, since index 0 is read directly
     * and the !! calls throw otherwise. The presenter only passes non-empty lists.
     */
    private fun splitHeaderAndHistory(histories: List<History>): MutableList<Pair<History, Boolean>> {
        // Newest entries first
        val loanHistories = histories.sortedWith { a, b ->
            val oldDate = Date(a.time!!.value!!.toLong())
            val newDate = Date(b.time!!.value!!.toLong())
            // Comparing b against a puts later timestamps first.
            return@sortedWith newDate.compareTo(oldDate)
        }

        val historyListItems: MutableList<Pair<History, Boolean>> = mutableListOf()
        // Starting position for first header record.
        historyListItems.add(Pair(loanHistories[0], true))
        // Starting position for first history record.
        historyListItems.add(Pair(loanHistories[0], false))

        for (i in 1 until loanHistories.size) {
            val currentMs = loanHistories[i].time!!.value!!.toLong()
            val previousMs = loanHistories[i - 1].time!!.value!!.toLong()

            val previousDate = AEDateUtils.convertMsToDateFormat(previousMs)
            val localDate = AEDateUtils.convertMsToDateFormat(currentMs)

            // A header is added whenever the formatted date differs from the previous entry's. For
            // example, day two 10:00, day two 09:00, day one 18:00 gives header, row, row, header,
            // row.
            if(previousDate != localDate) {
                historyListItems.add(Pair(loanHistories[i], true))
            }

            historyListItems.add(Pair(loanHistories[i], false))
        }

        return historyListItems
    }
}
