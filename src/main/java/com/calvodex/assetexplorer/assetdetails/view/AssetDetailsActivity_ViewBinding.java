/*
 * Binds the five view fields of the asset details activity by resource id and releases them again.
 * The one-argument constructor searches the activity's window decor view, so every id must exist
 * somewhere in that window.
 */
package com.calvodex.assetexplorer.assetdetails.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.calvodex.assetexplorer.R;

public class AssetDetailsActivity_ViewBinding implements Unbinder {

    private AssetDetailsActivity target;

    public AssetDetailsActivity_ViewBinding(AssetDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AssetDetailsActivity_ViewBinding(AssetDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if its id is missing or its view is not the
        // requested class, so the layout must provide all five views.
        target.fabEditAssetDetails = Utils.findRequiredViewAsType(source, R.id.fab_edit_asset_details, "field 'fabEditAssetDetails'", FloatingActionButton.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.parentLay = Utils.findRequiredViewAsType(source, R.id.lay_detail_asset, "field 'parentLay'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AssetDetailsActivity target = this.target;
        // A repeated unbind throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same five fields the constructor assigned, so the activity holds no view
        // references after unbinding.
        target.fabEditAssetDetails = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.toolbar = null;
        target.parentLay = null;
    }
}
