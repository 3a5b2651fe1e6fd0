package d1

import B0.o_2
import app.zenderia.AssetListFragment
import assets.ui.ManageAssetListFragment
import com.calvodex.sdp.R
import com.calvodex.sdp.assets.sytabex.loandetail.SytaBexDetailActivity
import com.calvodex.sdp.assets.listing.AllAssetsActivity
import com.calvodex.sdp.assets.manageassets.ManageAssetsActivity

// kind selects which observer behaviour this instance carries for its target.
class x_2(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : C_2() {

    /**
     * Only kind 0 acts here. Each handler whose c() returns true then gets e().
     */
    override fun c() {
        if (kind == 0) {
            val source = target as o_2
            for (handler in source.P_3 as ArrayList<y_2>) {
                if (handler.c()) {
                    handler.e()
                }
            }
        }
    }

    /**
     * Kinds 1 to 3 pick the screen type behind target. Any other kind does nothing.
     */
    override fun b() {
        when (kind) {
            1 -> {
                val activity = target as SytaBexDetailActivity
                // Child 0 is shown when nothing is selected. Child 1 is shown with the selection
                // count otherwise.
                if (activity.tracker.a.isEmpty()) {
                    activity.binding.viewFlipper.setDisplayedChild(0)
                } else {
                    activity.binding.viewFlipper.setDisplayedChild(1)
                    val count = activity.tracker.a.size().toString()
                    val message = activity.getString(R.string.asset_multi_selection_count_message, count)
                    activity.binding.tvSelectedCount.text = message
                }
            }
            2 -> fragment(target as AssetListFragment)
            3 -> manage(target as ManageAssetListFragment)
        }
    }

    private fun fragment(fragment: AssetListFragment) {
        val activity = fragment.h()
        // Only an AllAssetsActivity host is updated. Any other host, or none, leaves the screen
        // untouched.
        if (activity is AllAssetsActivity) {
            val selectedIds = fragment.multiSelectTracker.a
            if (selectedIds.isEmpty()) {
                // An empty selection hands the toolbar back to updateToolbar, undoing the menu
                // changes below.
                activity.updateToolbar()
            } else {
                // While items are selected, only the edit item stays visible.
                activity.editMenuItem?.isVisible = true
                activity.searchMenuItem?.isVisible = false
                activity.overflowMenuItem?.isVisible = false

                val delegate = activity.U()
                // With no delegate, the menu items still change but none of the calls below run.
                if (delegate != null) {
                    delegate.n(true)
                    delegate.r(
                        activity.getDrawable(R.drawable.ic_arrow_back_select_mode)
                    )
                    delegate.q(true)
                    delegate.o(false)
                    delegate.v(
                        String.format(
                            activity.getString(R.string.asset_multi_selection_count_message),
                            selectedIds.size().toString()
                        )
                    )
                }
            }
        }
    }

    private fun manage(fragment: ManageAssetListFragment) {
        val host = fragment.h()
        // The host receives the whole selection set, empty or not.
        if (host is ManageAssetsActivity) {
            host.updateSelectionMode(fragment.multiSelectTracker.a)
        }
    }
}
