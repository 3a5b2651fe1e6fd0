/*
 * Supplies a two-page ViewPager2 adapter in which every page is a new AssetListFragment, told
 * apart only by its "fragment_tag" string argument. The constructor used fixes variant. The
 * three-argument one sets 0, giving the added and failed-to-add tags. The two-argument one sets 1,
 * giving the available and unavailable tags. createFragment reads variant on each call to pick the
 * tag pair, and position picks within the pair.
 */
package app.assets.ui;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.fragment.app.FragmentManager;

import android.os.Bundle;

import com.calvodex.sdp.assets.addassets.AddAssetSummaryActivity;

import assets.ui.AssetListFragment;

import androidx.lifecycle.Lifecycle;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;

public final class AssetSummaryPagerAdapter extends FragmentStateAdapter {

    // 0: pages for the add-asset summary, 1: pages for asset availability
    public final int variant;

    public AssetSummaryPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.variant = 1;
    }

    public AssetSummaryPagerAdapter(AddAssetSummaryActivity context, FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.variant = 0;

        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
    }

    @Override
    public final int getItemCount() {
        // Both variants report two pages, so createFragment is only asked for positions 0 and 1.
        switch (variant) {
            case 0:
                return 2;

            default:
                return 2;
        }
    }

    @Override
    public final Fragment createFragment(int position) {
        switch (variant) {
            case 0:
                {
                    Fragment assetListFragment = new AssetListFragment();
                    Bundle bundle = new Bundle();
                    // Position 0 gets "added_assets"; any other position, for example 1, gets
                    // "failed_add_assets".
                    bundle.putString("fragment_tag", position == 0 ? "added_assets" : "failed_add_assets");
                    assetListFragment.setArguments(bundle);
                    return assetListFragment;
                }

            default:
                {
                    Fragment assetListFragment = new AssetListFragment();
                    Bundle bundle = new Bundle();
                    // The availability variant uses the same scheme: 0 maps to "available_assets",
                    // and anything else maps to "unavailable_assets".
                    bundle.putString("fragment_tag", position == 0 ? "available_assets" : "unavailable_assets");
                    assetListFragment.setArguments(bundle);
                    return assetListFragment;
                }
        }
    }
}
