package app.assets.ui;

import D1.g_2;

import S0.V_2;

import android.os.Bundle;

import com.calvodex.sdp.assets.addassets.AddAssetSummaryActivity;

import assets.ui.AssetListFragment;

import P4.e_2;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;

/**
 * Pager with exactly two pages of AssetListFragment; variant only decides which pair of
 * fragment_tag values those two pages receive.
 */
public final class AssetSummaryPagerAdapter extends g_2 {

    // 0: pages for the add-asset summary, 1: pages for asset availability
    public final int variant;

    /**
     * This constructor fixes variant to 1, so its pages use the available/unavailable tags.
     */
    public AssetSummaryPagerAdapter(V_2 fragmentManager, e_2 lifecycle) {
        super(fragmentManager, lifecycle);
        this.variant = 1;
    }

    /**
     * This constructor fixes variant to 0, so its pages use the added/failed-add tags.
     */
    public AssetSummaryPagerAdapter(AddAssetSummaryActivity context, V_2 fragmentManager, e_2 lifecycle) {
        super(fragmentManager, lifecycle);
        this.variant = 0;

        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
    }

    @Override
    public final int c() {
        // Both branches return 2, so w is expected to see positions 0 and 1.
        switch (variant) {
            case 0:
                return 2;

            default:
                return 2;
        }
    }

    @Override
    public final Fragment w(int position) {
        switch (variant) {
            case 0:
                {
                    Fragment assetListFragment = new AssetListFragment();
                    Bundle bundle = new Bundle();
                    // Position 0 is the added list; any other position gets the failed-add tag.
                    bundle.putString("fragment_tag", position == 0 ? "added_assets" : "failed_add_assets");
                    assetListFragment.a0(bundle);
                    return assetListFragment;
                }

            default:
                {
                    Fragment assetListFragment = new AssetListFragment();
                    Bundle bundle = new Bundle();
                    // Position 0 lists available assets; any other position gets the unavailable
                    // tag.
                    bundle.putString("fragment_tag", position == 0 ? "available_assets" : "unavailable_assets");
                    assetListFragment.a0(bundle);
                    return assetListFragment;
                }
        }
    }
}
