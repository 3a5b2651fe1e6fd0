package app.forms

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.assets.ui.ResourceState
import com.calvodex.sdp.rest.NetWorkResponseResource

/**
 * The paging row under a list, placed after the list's own adapter in a ConcatAdapter. It shows the
 * state of the last page load it was given: a progress bar while a page loads, the error with a
 * retry button (when [showRetry] is set) after a failed load, the last-page text
 * (LAST_PAGE_COUNT_FOOTER carries it as data), and nothing after a successful load.
 */
class FooterAdapter : ListAdapter<NetWorkResponseResource, FooterAdapter.FooterViewHolder>(DIFF) {

    /** Whether the progress bar shows for a loading state. */
    @JvmField var showProgress: Boolean = true

    /** Whether a failed load offers the retry button. */
    @JvmField var showRetry: Boolean = false

    /** Run when the retry button is tapped. */
    @JvmField var retryAction: (() -> Any?)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FooterViewHolder {
        val context = parent.context
        val padding = (8 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
        }
        val progress = ProgressBar(context)
        val message = TextView(context).apply { gravity = Gravity.CENTER }
        val retry = Button(context).apply { text = "Retry" }
        root.addView(progress)
        root.addView(message)
        root.addView(retry)
        return FooterViewHolder(root, progress, message, retry)
    }

    override fun onBindViewHolder(holder: FooterViewHolder, position: Int) {
        val resource = getItem(position)
        holder.progress.visibility = View.GONE
        holder.message.visibility = View.GONE
        holder.retry.visibility = View.GONE
        when (resource.state) {
            ResourceState.LOADING, ResourceState.PROGRESS ->
                if (showProgress) holder.progress.visibility = View.VISIBLE

            ResourceState.ERROR -> {
                holder.message.text = resource.exception?.message
                holder.message.visibility = if (holder.message.text.isNullOrEmpty()) View.GONE else View.VISIBLE
                if (showRetry) {
                    holder.retry.visibility = View.VISIBLE
                    holder.retry.setOnClickListener { retryAction?.invoke() }
                }
            }

            ResourceState.LAST_PAGE_COUNT_FOOTER -> {
                holder.message.text = resource.data?.toString()
                holder.message.visibility = View.VISIBLE
            }

            ResourceState.SUCCESS, ResourceState.EMPTY -> {}
        }
    }

    class FooterViewHolder(
        view: View,
        val progress: ProgressBar,
        val message: TextView,
        val retry: Button,
    ) : RecyclerView.ViewHolder(view)

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<NetWorkResponseResource>() {
            override fun areItemsTheSame(oldItem: NetWorkResponseResource, newItem: NetWorkResponseResource) = true

            override fun areContentsTheSame(oldItem: NetWorkResponseResource, newItem: NetWorkResponseResource) = oldItem === newItem
        }
    }
}
