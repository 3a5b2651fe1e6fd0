package com.calvodex.assetexplorer.loanhistory.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonElement
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.databinding.HistoryHeaderViewBinding
import com.calvodex.assetexplorer.databinding.HistoryListItemViewBinding
import com.calvodex.assetexplorer.loanhistory.model.Diff
import com.calvodex.assetexplorer.loanhistory.model.History
import com.calvodex.assetexplorer.utils.AEDateUtils

import java.text.DateFormat
import java.util.Date

import kotlin.Pair

/**
 * Loan history grouped by day. Each row pairs a history entry with a header flag: a header row
 * shows the day of its entry, any other row shows the entry itself.
 */
class HistoryAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val historyList = ArrayList<Pair<History, Boolean>>()

    override fun getItemCount(): Int {
        return historyList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (historyList[position].second) HEADER else ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == HEADER) {
            HeaderViewHolder(
                HistoryHeaderViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        } else {
            HistoryViewHolder(
                HistoryListItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val history = historyList[position].first
        val millis = history.time?.value?.toLongOrNull()
        if (holder is HeaderViewHolder) {
            holder.viewBinding.tvStickyHeader.text =
                if (millis != null) AEDateUtils.convertMsToDateFormat(millis) else history.time?.displayValue
        } else if (holder is HistoryViewHolder) {
            holder.viewBinding.tvHistorySubject.text = getOperationText(history.operation)
            val details = getDetails(history)
            if (details.isEmpty()) {
                holder.viewBinding.tvHistoryDescription.visibility = View.GONE
            } else {
                holder.viewBinding.tvHistoryDescription.visibility = View.VISIBLE
                holder.viewBinding.tvHistoryDescription.text = details
            }
            holder.viewBinding.tvBy.text = history.by?.name ?: ""
            // The day is in the header, so the row shows only the time of day.
            holder.viewBinding.tvCreatedTime.text =
                if (millis != null) DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(millis))
                else history.time?.displayValue ?: ""
        }
    }

    /**
     * Replaces the rows with the given list, which must already be sorted and carry its headers.
     */
    fun updateListItems(list: List<Pair<History, Boolean>>) {
        historyList.clear()
        historyList.addAll(list)
        notifyDataSetChanged()
    }

    private fun getOperationText(operation: String?): String {
        return when {
            operation.equals("created", true) -> context.getString(R.string.history_operation_created)
            operation.equals("Extended", true) -> context.getString(R.string.history_operation_extended)
            operation.equals("Closed", true) -> context.getString(R.string.history_operation_closed)
            operation.equals("loaned_asset_edit", true) -> context.getString(R.string.history_operation_loaned_asset_edit)
            else -> operation ?: ""
        }
    }

    /**
     * One line per changed field ("field : old -> new", or "field : new" when there was no old
     * value), then the description when it holds any text.
     */
    private fun getDetails(history: History): String {
        val lines = arrayListOf<String>()
        history.diff?.forEach { diff: Diff? ->
            if (diff != null) {
                val fieldName = diff.field?.name?.replace('_', ' ') ?: ""
                val current = formatValue(diff.currentValue)
                val previous = formatValue(diff.previousValue)
                lines.add(if (previous == "-") "$fieldName : $current" else "$fieldName : $previous -> $current")
            }
        }
        val description = history.description
        if (!description.isNullOrEmpty() && description != "null") {
            lines.add(description)
        }
        return lines.joinToString("\n")
    }

    /**
     * A user or other entity shows its name, a date its display value (or its millis formatted),
     * a plain value its text; anything missing shows "-".
     */
    private fun formatValue(jsonElement: JsonElement?): String {
        if (jsonElement == null || jsonElement.isJsonNull) return "-"
        if (jsonElement.isJsonObject) {
            val jsonObject = jsonElement.asJsonObject
            jsonObject.get("name")?.takeIf { !it.isJsonNull }?.let { return it.asString }
            jsonObject.get("display_value")?.takeIf { !it.isJsonNull }?.let { return it.asString }
            jsonObject.get("value")?.takeIf { !it.isJsonNull }?.asString?.toLongOrNull()?.let {
                return AEDateUtils.convertMsToDateFormat(it)
            }
            return "-"
        }
        if (jsonElement.isJsonArray) {
            return jsonElement.asJsonArray.joinToString(", ") { formatValue(it) }
        }
        return jsonElement.asString
    }

    class HeaderViewHolder(val viewBinding: HistoryHeaderViewBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    class HistoryViewHolder(val viewBinding: HistoryListItemViewBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    companion object {
        const val ITEM = 0
        const val HEADER = 1
    }
}
