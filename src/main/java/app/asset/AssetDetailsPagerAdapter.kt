package app.asset

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.assets.ui3.AssetDetailsFragment
import app.assets.ui3.AssetSoftwareDetailsFragment
import com.calvodex.sdp.assets.assetdetails.AssetDetailsActivity

/**
 * Pages of the asset details screen: the details, and for a workstation its installed software
 * (AssetDetailsResultHandler names the tabs the same way).
 */
class AssetDetailsPagerAdapter(
    private val host: AssetDetailsActivity,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = if (host.viewModel.hasAttachmentSupport()) 2 else 1

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> AssetDetailsFragment()
        else -> AssetSoftwareDetailsFragment().apply {
            arguments = Bundle().apply { putString("asset_id", this@AssetDetailsPagerAdapter.host.viewModel.assetId) }
        }
    }
}
