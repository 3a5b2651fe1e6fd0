/*
 * Reacts to recycler-view selection changes for several screens from one class, with kind choosing
 * the screen and the expected type of target. A target of another type makes the cast throw
 * ClassCastException. Clearing is handled only for kind 0. Changes are handled only for kinds 1 to
 * 3, which switch a view flipper to a count, rebuild an action bar, or pass the selection to the
 * managing activity.
 */
package d1

import androidx.recyclerview.selection.ResetManager
import app.zenderia.AssetListFragment
import androidx.recyclerview.selection.SelectionTracker
import com.calvodex.sdp.R
import com.calvodex.sdp.assets.sytabex.loandetail.SytaBexDetailActivity
import com.calvodex.sdp.assets.listing.AllAssetsActivity
import com.calvodex.sdp.assets.manageassets.ManageAssetsActivity

// kind selects which observer behaviour this instance carries for its target.
class SelectionChangeObserver(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : SelectionTracker.SelectionObserver<Any?>() {

    /**
     * Only kind 0 acts here. Each handler that reports a reset is required is then reset.
     */
    override fun onSelectionCleared() {
        if (kind == 0) {
            val source = target as ResetManager<*>
            for (handler in source.resetHandlers) {
                if (handler.isResetRequired) {
                    handler.reset()
                }
            }
        }
    }

    override fun onSelectionChanged() {
        when (kind) {
            1 -> {
                val activity = target as SytaBexDetailActivity
                if (activity.tracker.selection.isEmpty) {
                    // Child 0 is shown when nothing is selected, and child 1, with the count,
                    // otherwise.
                    activity.binding.flipper.setDisplayedChild(0)
                } else {
                    activity.binding.flipper.setDisplayedChild(1)
                    val count = activity.tracker.selection.size().toString()
                    // The count is passed as a string, so three selected items pass "3" as the
                    // format argument.
                    val message = activity.getString(R.string.asset_multi_selection_count_message, count)
                    activity.binding.countText.text = message
                }
            }
            2 -> fragment(target as AssetListFragment)
            // This AssetListFragment is a different class from the imported one used by kind 2.
            3 -> manage(target as assets.ui.AssetListFragment)
        }
    }

    private fun fragment(fragment: AssetListFragment) {
        val activity = fragment.activity
        // Nothing happens when the fragment is detached or is hosted by another activity.
        if (activity is AllAssetsActivity) {
            val selectedIds = fragment.multiSelectTracker.selection
            if (selectedIds.isEmpty()) {
                activity.updateToolbar()
            } else {
                // The ?. calls skip any menu item that is null.
                activity.editMenuItem?.isVisible = true
                activity.searchMenuItem?.isVisible = false
                activity.overflowMenuItem?.isVisible = false

                val delegate = activity.supportActionBar
                // Without an action bar, only the menu items change.
                if (delegate != null) {
                    delegate.setDisplayHomeAsUpEnabled(true)
                    delegate.setHomeAsUpIndicator(
                        activity.getDrawable(R.drawable.ic_arrow_back_select_mode)
                    )
                    delegate.setDisplayShowTitleEnabled(true)
                    delegate.setDisplayShowCustomEnabled(false)
                    delegate.setTitle(
                        String.format(
                            activity.getString(R.string.asset_multi_selection_count_message),
                            selectedIds.size().toString()
                        )
                    )
                }
            }
        }
    }

    private fun manage(fragment: assets.ui.AssetListFragment) {
        val host = fragment.activity
        if (host is ManageAssetsActivity) {
            host.updateSelectionMode(fragment.multiSelectTracker.selection)
        }
    }
}
