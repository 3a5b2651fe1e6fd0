package app.callbacks

import androidx.viewpager2.widget.ViewPager2
import com.calvodex.sdp.assets.assetdetails.AssetDetailsActivity

/**
 * Page-change listener of the tabbed screens; [kind] 2 is the asset details pager, whose add
 * button belongs to the details page only.
 */
class PageChangeCallback(private val host: Any, private val kind: Int) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        when (kind) {
            2 -> (host as AssetDetailsActivity).setAddButtonVisibility(position == 0)
        }
    }
}
