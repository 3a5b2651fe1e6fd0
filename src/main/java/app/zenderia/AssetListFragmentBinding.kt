/*
 * Inflates the asset list layout and gathers its nine views into one object that AssetListFragment
 * keeps after onCreateView. Each view is found once by id, so the fragment reaches the search bar,
 * chips, list, loading view and empty state through fields instead of repeated lookups.
 */
package app.zenderia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.calvodex.sdp.R
import com.calvodex.sdp.ui.SDPSearchView
import com.google.android.material.chip.ChipGroup

/** View binding of progb_zenderia_asset_list, the all-assets list of [AssetListFragment]. */
class AssetListFragmentBinding(
    val rootLayout: CoordinatorLayout,
    val searchView: SDPSearchView,
    val chipGroup: ChipGroup,
    val swipeRefresh: SwipeRefreshLayout,
    val recyclerView: RecyclerView,
    val loadingView: ProgressBar,
    val emptyState: RelativeLayout,
    val emptyImage: ImageView,
    val emptyMessage: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootLayout

    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?): AssetListFragmentBinding {
            // attachToRoot is false because the fragment returns this view from onCreateView and
            // the fragment manager attaches it; the container still supplies layout params.
            val view = inflater.inflate(R.layout.progb_zenderia_asset_list, container, false)
            return AssetListFragmentBinding(
                view as CoordinatorLayout,
                view.findViewById(R.id.progb_asset_list_search),
                view.findViewById(R.id.progb_asset_list_chips),
                view.findViewById(R.id.progb_asset_list_swipe),
                view.findViewById(R.id.progb_asset_list_recycler),
                view.findViewById(R.id.progb_asset_list_loading),
                view.findViewById(R.id.progb_asset_list_empty),
                view.findViewById(R.id.progb_asset_list_empty_image),
                view.findViewById(R.id.progb_asset_list_empty_message),
            )
        }
    }
}
