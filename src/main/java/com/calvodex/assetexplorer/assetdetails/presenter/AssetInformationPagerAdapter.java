/*
 * Supplies the asset detail tabs to a ViewPager. Server and workstation assets get two pages;
 * every other asset gets one. Page 0 receives the whole asset through a Bundle, while page 1
 * receives only its id under the same "asset_details" key. Titles come from string resources.
 */
package com.calvodex.assetexplorer.assetdetails.presenter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.assetdetails.view.AssetDetailFragment;
import com.calvodex.assetexplorer.assetdetails.view.OtherDetailsFragment;
import com.calvodex.assetexplorer.searchasset.model.Asset;

public class AssetInformationPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Used only to resolve page title strings.
     */
    private Context context;
    /**
     * The asset shown by every page. It must not be null, because getCount and getItem read it
     * directly.
     */
    private Asset assetDetails;

    /**
     * Constructor
     *
     * @param context
     * @param fragmentManager
     * @param assetDetails
     */
    public AssetInformationPagerAdapter(Context context, FragmentManager fragmentManager, Asset assetDetails) {
        super(fragmentManager);
        this.context = context;
        this.assetDetails = assetDetails;
    }

    @Override
    public Fragment getItem(int position) {
        // The first page gets the full asset as a Serializable, so AssetDetailFragment can draw it
        // without another fetch.
        if (position == 0) {
            AssetDetailFragment fragment = new AssetDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("asset_details", assetDetails);
            fragment.setArguments(bundle);
            return fragment;

        } else {
            Bundle bundle = new Bundle();
            // The same "asset_details" key holds a String id here instead of the asset, so the
            // receiving fragment must read it as a String.
            bundle.putString("asset_details", assetDetails.getId());
            OtherDetailsFragment fragment = new OtherDetailsFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public int getCount() {
        // The page count depends on getInternalName(), compared without regard to case. For
        // example, "Workstation" or "SERVER" gives 2 pages, while a null name or "printer" gives
        // 1. getProductType() must be non-null.
        if (assetDetails.getProductType().getInternalName()!=null && (assetDetails.getProductType().getInternalName().equalsIgnoreCase("server") ||
                assetDetails.getProductType().getInternalName().equalsIgnoreCase("workstation"))) {
            return 2;
        }
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return context.getString(R.string.asset_information_ci_info_title);
        } else if (position == 1) {
            return context.getString(R.string.asset_information_software_information_title);
        } else {
            // Reached for any position other than 0 and 1, though getCount never returns more than
            // 2.
            return context.getString(R.string.asset_information_hardware_info_title);
        }
    }
}
